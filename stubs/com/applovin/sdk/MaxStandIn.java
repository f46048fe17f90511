// Test hook of the AppLovin MAX stand-in: turns fill on or off and records loads. Not part of
// the real SDK.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public final class MaxStandIn {
    private static final List<String> REQUESTS = new ArrayList<>();
    private static boolean fill;

    private MaxStandIn() {
    }

    public static void setFill(boolean on) {
        fill = on;
    }

    public static void reset() {
        fill = false;
        REQUESTS.clear();
    }

    // Ad unit ids of every loadAd (interstitial and banner), in order.
    public static List<String> requests() {
        return Collections.unmodifiableList(REQUESTS);
    }

    // For the stand-in classes: records a load and posts its answer, onFill with fill, else
    // onNoFill with a no-fill error.
    public static void load(String adUnitId, Runnable onFill, Consumer<MaxError> onNoFill) {
        REQUESTS.add(adUnitId);
        if (fill) {
            post(onFill);
        } else {
            MaxError error = () -> "No fill";
            post(() -> onNoFill.accept(error));
        }
    }

    // For the stand-in classes: runs on the main looper later, as the SDK answers.
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
