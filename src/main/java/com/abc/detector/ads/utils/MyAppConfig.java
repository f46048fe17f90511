/*
 * Wraps one private SharedPreferences file, "my_app_config", behind a process-wide instance, with
 * a getter and setter for each stored value. initInstance must run before getInstance is used,
 * because until then getInstance returns null. Calling initInstance again replaces the instance
 * but reads the same file. Each setter writes one key with apply(), so later reads see the change
 * at once while the disk write finishes in the background.
 */
package com.abc.detector.ads.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad unit ids that SplashActivity fetches and every ad screen reads, with the count of the
 * database's Meta they were fetched at; all kept in SharedPreferences, so they outlive the process.
 */
public class MyAppConfig {
    public static MyAppConfig instance;

    private final SharedPreferences preferences;

    private MyAppConfig(Context context) {
        preferences = context.getSharedPreferences("my_app_config", Context.MODE_PRIVATE);
    }

    public static void initInstance(Context context) {
        instance = new MyAppConfig(context);
    }

    public static MyAppConfig getInstance() {
        return instance;
    }

    public int getCount() {
        // Returns 0 while no count has been stored.
        return preferences.getInt("count", 0);
    }

    public void setCount(int count) {
        preferences.edit().putInt("count", count).apply();
    }

    public String getRealAppId() {
        // Each id getter returns null until its setter has stored a value.
        return preferences.getString("realAppId", null);
    }

    public void setRealAppId(String id) {
        preferences.edit().putString("realAppId", id).apply();
    }

    public String getRealInterstitialId() {
        return preferences.getString("realInterstitialId", null);
    }

    public void setRealInterstitialId(String id) {
        preferences.edit().putString("realInterstitialId", id).apply();
    }

    public String getRealNativeId() {
        return preferences.getString("realNativeId", null);
    }

    public void setRealNativeId(String id) {
        preferences.edit().putString("realNativeId", id).apply();
    }

    public String getRealBannerId() {
        return preferences.getString("realBannerId", null);
    }

    public void setRealBannerId(String id) {
        preferences.edit().putString("realBannerId", id).apply();
    }

    public String getRealAppOpenId() {
        return preferences.getString("realAppOpenId", null);
    }

    public void setRealAppOpenId(String id) {
        preferences.edit().putString("realAppOpenId", id).apply();
    }
}
