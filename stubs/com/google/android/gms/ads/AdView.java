// Stand-in for the Google Mobile Ads SDK: a banner view that shows nothing. Not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    // Records the request; the banner has no listener to answer.
    public void loadAd(AdRequest request) {
        AdsStandIn.load(adUnitId, () -> { }, error -> { });
    }

    // The stand-in holds no web view, so there is nothing to release.
    public void destroy() {
    }
}
