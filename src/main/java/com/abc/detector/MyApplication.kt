/*
 * Sets up MyAppConfig, then an OpenAppAdManager, when the application process starts.
 */
package com.abc.detector

import android.app.Application

import com.abc.detector.ads.utils.MyAppConfig
import com.abc.detector.ads.utils.OpenAppAdManager

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        MyAppConfig.initInstance(this)
        OpenAppAdManager(this)
    }
}
