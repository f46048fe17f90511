/*
 * Runs a menu screen of four image buttons that open BedroomActivity, WashroomActivity,
 * ChangingroomActivity and OutsideActivity, with a MAX banner and an interstitial. The first three
 * buttons follow the same flow: count the click with AdCounter, show the interstitial instead of
 * navigating when it is ready and allowed, and let onAdHidden replay the stored click when the ad
 * closes. The fourth button always navigates at once. Failed loads are retried after growing
 * delays through retryHandler, and onDestroy cancels those retries and destroys the interstitial.
 */
package com.abc.hidden.abc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.abc.detector.BedroomActivity;
import com.abc.detector.ChangingroomActivity;
import com.abc.detector.OutsideActivity;
import com.abc.detector.R;
import com.abc.detector.WashroomActivity;

import java.util.concurrent.TimeUnit;

public class Tips extends AppCompatActivity implements MaxAdListener {

    /**
     * Read by the click listeners and the ad callbacks, and replaced when SDK initialization
     * completes.
     */
    private MaxInterstitialAd interstitialAd;
    /**
     * Counts failures since the last successful load and is the exponent of the retry delay.
     */
    private int retryCount;
    private final Handler retryHandler = new Handler();
    private MaxAdView bannerAd;
    /**
     * Holds the last ad-gated button clicked; the fourth button never sets it.
     */
    private ImageView lastClickedView;
    ImageView button1;
    ImageView button2;
    ImageView button3;
    ImageView button4;

    /**
     * Creates and loads the interstitial that is used until onSdkInitialized destroys and replaces
     * it.
     */
    void loadInterstitial() {
        interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(final MaxAd ad)
    {
        // Resets the backoff, so the next failure waits 2 seconds.
        retryCount =0;
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
    {
        // Goes on as when the ad is hidden: the interrupted click is replayed and an ad reloaded.
        onAdHidden(ad);
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {}

    @Override
    public void onAdClicked(final MaxAd ad) {}

    @Override
    public void onAdHidden(final MaxAd ad)
    {
        // Continue the click that was interrupted by the interstitial
        if (lastClickedView != null) {
            lastClickedView.performClick();
            lastClickedView = null;
            // The replay counted the click a second time; counting starts again from the ad.
            AdCounter.resetCount();
        }
        // Starts a new load after every close.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        // Retry with exponential backoff, capped at 64 seconds
        retryCount++;
        // A retryCount of 1 gives 2000 ms, 4 gives 16000 ms, and 6 or more gives 64000 ms.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));
        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain showBannerMax and btn_1 to btn_4, because the lookups that
        // follow use these ids without checking for null.
        setContentView(R.layout.activity_sub__menu);
        AppLovinSdk.getInstance(this).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // Destroys the instance that loadInterstitial created before replacing it.
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", Tips.this);
                interstitialAd.setListener(Tips.this);
                interstitialAd.loadAd();
                bannerAd = new MaxAdView("YOUR_BANNER_AD_UNIT_ID", Tips.this);
                // The banner in use is the MaxAdView from the layout.
                bannerAd = findViewById(R.id.showBannerMax);
                bannerAd.setBackgroundColor(ContextCompat.getColor(Tips.this, R.color.white));
                bannerAd.loadAd();
                bannerAd.setVisibility(View.VISIBLE);
                bannerAd.startAutoRefresh();
            }
        });
        loadInterstitial();

        button1 = findViewById(R.id.btn_1);
        button2 = findViewById(R.id.btn_2);
        button3 = findViewById(R.id.btn_3);
        button4 = findViewById(R.id.btn_4);

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is counted before the check, so it takes part in AdCounter's decision.
                AdCounter.countClick();
                if(interstitialAd.isReady() && AdCounter.shouldShowAd()){
                    // Nothing is opened here; onAdHidden replays the click to open
                    // BedroomActivity.
                    interstitialAd.showAd();
                    AdCounter.resetCount();
                }else{
                    Intent i = new Intent(Tips.this, BedroomActivity.class);
                    startActivity(i);
                    // Loads the next interstitial while BedroomActivity is open.
                    interstitialAd.loadAd();
                }
                // Stored in both branches, so onAdHidden replays whichever button was clicked
                // last.
                lastClickedView = (ImageView) v;
            }
        });
        // Follows the same flow, but opens WashroomActivity.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdCounter.countClick();
                if(interstitialAd.isReady() && AdCounter.shouldShowAd()){
                    interstitialAd.showAd();
                    AdCounter.resetCount();
                }else {
                    Intent i = new Intent(Tips.this, WashroomActivity.class);
                    startActivity(i);
                    interstitialAd.loadAd();
                }
                lastClickedView = (ImageView) v;
            }
        });
        // Follows the same flow, but opens ChangingroomActivity.
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdCounter.countClick();
                if(interstitialAd.isReady() && AdCounter.shouldShowAd()){
                    interstitialAd.showAd();
                    AdCounter.resetCount();
                }else {
                    Intent i = new Intent(Tips.this, ChangingroomActivity.class);
                    startActivity(i);
                    interstitialAd.loadAd();
                }
                lastClickedView = (ImageView) v;
            }
        });
        // Has no count and no interstitial: OutsideActivity always opens at once, and
        // lastClickedView is left unchanged.
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Tips.this, OutsideActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels pending retries before destroying the interstitial they would reload.
        retryHandler.removeCallbacksAndMessages(null);
        interstitialAd.destroy();
        super.onDestroy();
    }
}
