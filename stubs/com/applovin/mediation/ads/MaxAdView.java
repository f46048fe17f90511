// Stand-in for AppLovin MAX: a banner view that shows nothing. Not the real SDK.
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.applovin.sdk.MaxStandIn;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    // Inflated from XML the view has no ad unit id, so its loads record null.
    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adUnitId = null;
    }

    // Records the request; the banner has no listener to answer.
    public void loadAd() {
        MaxStandIn.load(adUnitId, () -> { }, error -> { });
    }

    // The stand-in never refreshes.
    public void startAutoRefresh() {
    }
}
