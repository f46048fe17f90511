// Stand-in for the Google Mobile Ads SDK: a native ad's assets. Not the real SDK.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class NativeAd {
    private final String headline;
    private final String advertiser;
    private final Image icon;
    private final String body;
    private final String price;
    private final String store;
    private final String callToAction;

    public NativeAd(String headline, String advertiser, Image icon, String body, String price,
            String store, String callToAction) {
        // Public here so tests can build an ad; the SDK's NativeAd is abstract and comes only from
        // a load.
        this.headline = headline;
        this.advertiser = advertiser;
        this.icon = icon;
        this.body = body;
        this.price = price;
        this.store = store;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public Image getIcon() {
        return icon;
    }

    public String getBody() {
        return body;
    }

    public String getPrice() {
        return price;
    }

    public String getStore() {
        return store;
    }

    public String getCallToAction() {
        return callToAction;
    }

    // The stand-in holds only its texts, so there is nothing to release.
    public void destroy() {
    }

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
