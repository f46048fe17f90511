/*
 * Watches every activity of the application through callbacks that the constructor registers, so
 * creating one manager is enough to start it. startedActivities counts activities that have
 * started and not yet stopped, and only a start that finds it at zero counts as coming to the
 * foreground. At that moment a held ad is taken out of the field and shown, so each loaded ad is
 * shown once. With no ad and no load in flight, a load starts instead, and its ad waits for the
 * next foreground.
 */
package com.abc.detector.ads.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * App-open ads: each time the app comes to the foreground (its first started activity), shows
 * the ad loaded earlier, or else loads one with MyAppConfig's app-open id for the next time.
 */
public class OpenAppAdManager implements Application.ActivityLifecycleCallbacks {
    private final Application application;
    private AppOpenAd appOpenAd;
    private boolean loading;
    private int startedActivities;

    public OpenAppAdManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old value: when one screen opens another, the new start
        // comes while the old screen is still started, sees 1 and returns.
        if (startedActivities++ > 0) {
            return;
        }
        if (appOpenAd != null) {
            AppOpenAd ad = appOpenAd;
            appOpenAd = null;
            ad.show(activity);
        } else if (!loading) {
            loadAd();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    private void loadAd() {
        // loading blocks a second request until a callback clears it, whether the load succeeded
        // or failed.
        loading = true;
        AppOpenAd.load(application, MyAppConfig.getInstance().getRealAppOpenId(),
                new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        loading = false;
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        loading = false;
                    }
                });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
