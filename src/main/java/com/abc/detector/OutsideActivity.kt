package com.abc.detector

import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.abc.detector.ads.utils.MyAppConfig
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class OutsideActivity : AppCompatActivity() {
    private var adContainerView: FrameLayout? = null

    private var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_outside)

        findViewById<ImageView>(R.id.backBtn).setOnClickListener {

            finish()
        }
        // Must run after setContentView, since initBannerAd looks up the banner container in this
        // layout.
        initBannerAd()
    }

    /** Creates the banner ad view, adds it to its container and loads it. */
    private fun initBannerAd() {
        adContainerView = findViewById(R.id.adaptive_banner_frame)

        // Create the banner ad view.
        adView = AdView(this)


        // Throws if MyAppConfig.instance or its banner id is null, so the config must be set
        // before this activity opens.
        adView!!.adUnitId = MyAppConfig.instance?.realBannerId!!
        adContainerView?.addView(adView)
        loadBanner()
    }

    /**
     * Sets the adaptive size on the ad view and starts loading the banner.
     */
    private fun loadBanner() {
        val adRequest: AdRequest = AdRequest.Builder().build()


        // The getter recomputes the size from the current display on each read.
        // Set the adaptive ad size to the ad view.
        adView?.setAdSize(adSize)

        // Start loading the ad in the background.
        adView?.loadAd(adRequest)
    }

    /**
     * Anchored adaptive banner size for the current screen width.
     */
    private val adSize: AdSize
        get() {
            // Determine the screen width (less decorations) to use for the ad width.
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density

            // Adaptive banners take their width in dp: a 1080 px wide screen at density 2.625
            // gives 411 dp.
            val adWidth = (widthPixels / density).toInt()

            // Get adaptive ad size

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    override fun onDestroy() {
        adView?.destroy()
        super.onDestroy()
    }
}
