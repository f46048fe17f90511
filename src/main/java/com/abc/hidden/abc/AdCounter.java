package com.abc.hidden.abc;

/**
 * Counts the clicks that may lead to an interstitial: one is due once CLICKS_PER_AD clicks were
 * counted since the last reset.
 */
public class AdCounter {
    private static final int CLICKS_PER_AD = 3;
    private static int clicks;

    public static void countClick() {
        clicks++;
    }

    public static boolean shouldShowAd() {
        return clicks >= CLICKS_PER_AD;
    }

    public static void resetCount() {
        clicks = 0;
    }
}
