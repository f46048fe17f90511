/*
 * Runs the home screen, where two image buttons open ObjectDetector and InfraredActivity, and
 * AppLovin MAX shows a banner and, on some clicks, an interstitial first. Each click is counted
 * with AdCounter. When an interstitial is ready and AdCounter allows one, the ad is shown instead
 * of navigating, and the clicked view is kept in lastClickedView. onAdHidden, also reached through
 * onAdDisplayFailed, replays that click once the ad closes. After a failed load, the interstitial
 * is reloaded after a growing delay through retryHandler, and onDestroy drops any pending retry.
 */
package com.abc.hidden.abc;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.abc.detector.InfraredActivity;
import com.abc.detector.R;

import java.util.concurrent.TimeUnit;

public class MainHome extends AppCompatActivity implements MaxAdListener{
    private final String tag = MainHome.class.getSimpleName();
    ImageView camera1Button;
    ImageView camera2Button;

    /**
     * Shared by onCreate, the click listeners and every ad callback. It is replaced when the SDK
     * finishes initializing, so each use reads whichever instance is current.
     */
    private MaxInterstitialAd interstitialAd;
    /**
     * Counts load failures since the last successful load and is the exponent of the retry delay.
     */
    private int retryCount;
    /**
     * Created with the activity on the main thread, so delayed retries also run on that thread.
     */
    private final Handler retryHandler = new Handler();
    private MaxAdView bannerAd;
    /**
     * Holds the button clicked last, which onAdHidden clicks again. Both listeners set it, whether
     * or not an ad was shown.
     */
    private ImageView lastClickedView;

    /**
     * Starts an ACTION_SEND intent whose plain text holds this app's store page, built from the
     * package name. It needs a context that can start activities, and startActivity throws
     * ActivityNotFoundException if no app accepts the send.
     */
    public static void shareApp(Context context) {
        String packageName = context.getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + packageName);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    /**
     * Rate, Share and Tips take a View, the shape a layout onClick attribute needs.
     */
    public void Rate (View v){rateApp();}

    public void Share (View v){shareApp(this);}

    public void Tips (View v){
        Intent intent = new Intent(this, Tips.class);
        startActivity(intent);
    }

    /**
     * Creates an interstitial, makes this activity its listener and starts the first load.
     * onCreate calls this right after starting SDK initialization, and onSdkInitialized later
     * destroys and replaces that instance.
     */
    void loadInterstitial() {
        interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    /**
     * Tries the market: scheme first, which opens the store app. If nothing handles it, the catch
     * opens the store web page instead.
     */
    public void rateApp()
    {
        final String packageName = getPackageName();
        try
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        }
        catch (ActivityNotFoundException anfe)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public void onAdLoaded(final MaxAd ad)
    {
        // A successful load restarts the backoff, so the next failure waits 2 seconds again.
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
        // Loads the next interstitial after every close, whether or not a click was replayed.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        // Retry with exponential backoff, capped at 64 seconds
        retryCount++;
        // The delay is 2^min(6, retryCount) seconds: the first failure waits 2000 ms, the third
        // waits 8000 ms, and the sixth and later wait 64000 ms.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));
        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                // Reloads whichever interstitial the field holds when the timer fires.
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Set before initializeSdk is called, so it is in place when initialization starts.
        AppLovinSdk.getInstance(this).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // Destroys the instance that loadInterstitial created before replacing it, so only
                // the new one keeps loading with this activity as listener.
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", MainHome.this);
                interstitialAd.setListener(MainHome.this);
                interstitialAd.loadAd();
                bannerAd = new MaxAdView("YOUR_BANNER_AD_UNIT_ID", MainHome.this);
                // The banner that is used is the MaxAdView in the layout with the id
                // showBannerMax. It is given a white background, loaded, shown and set to refresh
                // itself.
                bannerAd = findViewById(R.id.showBannerMax);
                bannerAd.setBackgroundColor(ContextCompat.getColor(MainHome.this, R.color.white));
                bannerAd.loadAd();
                bannerAd.setVisibility(View.VISIBLE);
                bannerAd.startAutoRefresh();
            }
        });
        loadInterstitial();

        camera1Button = findViewById(R.id.btn_Came1);
        camera2Button = findViewById(R.id.btn_Cam2);

        camera1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is counted before the check, so it takes part in AdCounter's decision.
                AdCounter.countClick();
                // When the ad is shown, ObjectDetector is not started here; onAdHidden starts it
                // by replaying the click.
                if(interstitialAd.isReady() && AdCounter.shouldShowAd()){
                    interstitialAd.showAd();
                    AdCounter.resetCount();
                }else{
                    Intent i = new Intent(MainHome.this, ObjectDetector.class);
                    startActivity(i);
                    // Loads another interstitial while the next screen is open.
                    interstitialAd.loadAd();
                }
                lastClickedView = (ImageView) v;
            }
        });

        // Follows the same flow as the first button, but opens InfraredActivity.
        camera2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdCounter.countClick();
                if(interstitialAd.isReady() && AdCounter.shouldShowAd()){
                    interstitialAd.showAd();
                    AdCounter.resetCount();
                }else{
                    Intent i = new Intent(MainHome.this, InfraredActivity.class);
                    startActivity(i);
                    interstitialAd.loadAd();
                }
                lastClickedView = (ImageView) v;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes pending retries, so none runs after the interstitial is destroyed.
        retryHandler.removeCallbacksAndMessages(null);
        interstitialAd.destroy();
        super.onDestroy();
    }
}
