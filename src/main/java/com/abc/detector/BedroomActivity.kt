/*
 * Shows a room-tips layout picked by the constructor argument, with a back button that finishes
 * the screen. It also shows an anchored adaptive banner, built in code from MyAppConfig's stored
 * banner id. The banner is kept in a field so that onDestroy can destroy it.
 */
package com.abc.detector

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.abc.detector.ads.utils.MyAppConfig
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/** Tips for checking a bedroom, with an adaptive banner; ChangingroomActivity shows its own layout. */
open class BedroomActivity(private val layout: Int = R.layout.activity_bedroom) : AppCompatActivity() {
    private lateinit var adView: AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)

        findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            finish()
        }

        adView = AdView(this)
        // A null MyAppConfig instance or a missing stored banner id both end here in a
        // NullPointerException.
        adView.adUnitId = MyAppConfig.getInstance()?.realBannerId!!
        findViewById<FrameLayout>(R.id.adaptive_banner_frame).addView(adView)
        // Adaptive banners take their width in dp.
        val metrics = resources.displayMetrics
        // For example, 1080 px at density 3.0 gives a width of 360 dp.
        val adWidth = (metrics.widthPixels / metrics.density).toInt()
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth))
        adView.loadAd(AdRequest.Builder().build())
    }

    override fun onDestroy() {
        adView.destroy()
        super.onDestroy()
    }
}
