// Stand-in for AppLovin MAX: an interstitial ad. Not the real SDK.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.MaxStandIn;

public class MaxInterstitialAd {
    private final String adUnitId;
    private final MaxAd ad = new MaxAd() {
    };
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxStandIn.load(adUnitId, () -> {
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        }, error -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, error);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    // Shows only a ready ad: reports it displayed at once and posts onAdHidden, as when the user
    // closes it.
    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        if (listener != null) {
            listener.onAdDisplayed(ad);
            MaxStandIn.post(() -> {
                if (listener != null) {
                    listener.onAdHidden(ad);
                }
            });
        }
    }

    // A destroyed ad is no longer ready and reports to no listener.
    public void destroy() {
        listener = null;
        ready = false;
    }
}
