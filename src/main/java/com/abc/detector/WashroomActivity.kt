/*
 * Shows the washroom screen with a back button and an adaptive banner ad sized to the screen
 * width. onCreate builds the AdView with the banner ID from MyAppConfig, adds it to the container,
 * then sets its size and loads it. onDestroy releases the AdView.
 */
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

class WashroomActivity : AppCompatActivity() {

    private var adView: AdView? = null
    private var adContainerView: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_washroom)

        findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            finish()
        }
        initBannerAd()

    }

    private fun initBannerAd(){
        adContainerView = findViewById(R.id.adaptive_banner_frame)
        adView = AdView(this)
        // Expects MyAppConfig to hold a banner ID before this screen opens; a null ID throws here
        // and onCreate fails.
        adView!!.adUnitId = MyAppConfig.getInstance()?.realBannerId!!
        adContainerView?.addView(adView)

        loadBanner()
    }

    private fun loadBanner() {
        // Create an ad request.
        val adRequest = AdRequest.Builder().build()

        // Get the adaptive ad size.
        val adSize = getAdSize()
        // The size is set before loadAd, since the banner needs its size when it loads.
        adView?.setAdSize(adSize)

        // Start loading the ad in the background.
        adView?.loadAd(adRequest)

    }
    private fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        // Converts the pixel width to density-independent units, which the adaptive size call
        // takes; for example, 1080 px at density 3.0 gives 360.
        val adWidth = (outMetrics.widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    override fun onDestroy() {
        // Destroying the ad view before super releases its resources while the activity is being
        // torn down.
        adView?.destroy()
        super.onDestroy()
    }
}
