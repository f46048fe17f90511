// Test hook of the Google Mobile Ads stand-in: turns fill on or off and records loads and shows.
// Not part of the real SDK.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public final class AdsStandIn {
    private static final List<String> REQUESTS = new ArrayList<>();
    private static final List<String> SHOWN = new ArrayList<>();
    private static boolean fill;
    private static boolean showFails;
    private static NativeAd nativeAd;

    private AdsStandIn() {
    }

    public static void setFill(boolean on) {
        fill = on;
    }

    // With this on, a loaded full-screen ad fails to show, as when the app is in the background.
    public static void setShowFails(boolean on) {
        showFails = on;
    }

    // The ad a native load hands out while fill is on.
    public static void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }

    public static void reset() {
        fill = false;
        showFails = false;
        nativeAd = null;
        REQUESTS.clear();
        SHOWN.clear();
    }

    // Ad unit ids of every load (interstitial, native, banner, app-open), in order.
    public static List<String> requests() {
        return Collections.unmodifiableList(REQUESTS);
    }

    // Ad unit ids of every full-screen ad shown, in order.
    public static List<String> shown() {
        return Collections.unmodifiableList(SHOWN);
    }

    // For the stand-in classes: the native ad set by the test.
    public static NativeAd nativeAd() {
        return nativeAd;
    }

    // For the stand-in classes: records a load and posts its answer, onFill with fill, else
    // onNoFill with a no-fill error.
    public static void load(String adUnitId, Runnable onFill, Consumer<LoadAdError> onNoFill) {
        REQUESTS.add(adUnitId);
        if (fill) {
            post(onFill);
        } else {
            LoadAdError error = new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
            post(() -> onNoFill.accept(error));
        }
    }

    // For the stand-in classes: records a shown full-screen ad, reports it shown at once and
    // posts its dismissal, as when the user closes it; with setShowFails it posts the failure.
    public static void show(String adUnitId, FullScreenContentCallback callback) {
        if (showFails) {
            AdError error = new AdError(0, "The ad can't be shown.", "com.google.android.gms.ads");
            if (callback != null) {
                post(() -> callback.onAdFailedToShowFullScreenContent(error));
            }
            return;
        }
        SHOWN.add(adUnitId);
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            post(callback::onAdDismissedFullScreenContent);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
