/*
 * This activity shows three image buttons that each open another screen, plus a native ad that
 * loads while a shimmer animation plays. onCreate calls showNativeBannerAds, which looks up the
 * frame views, starts the shimmer and requests one native ad. On success, the forNativeAd callback
 * builds a NativeAdView through mapNativeAdToLayout and puts it in the native_ad container, and
 * the listener then swaps the shimmer for the ad frame. On failure, the placeholder layout is
 * shown instead. currentNativeAd holds the latest ad so it can be destroyed when replaced or when
 * the activity ends.
 */
package com.abc.detector

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.abc.detector.ads.utils.MyAppConfig
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class SearchCameraActivity : AppCompatActivity() {
    lateinit var nativeAdLayout: FrameLayout
    private lateinit var mShimmerViewContainer: ShimmerFrameLayout
    lateinit var outerFrame: FrameLayout
    lateinit var placeholder: LinearLayout
    /**
     * The only reference kept to a loaded ad; it is destroyed before being overwritten by a new ad
     * and again in onDestroy.
     */
    private var currentNativeAd: NativeAd? = null

    private fun showNativeBannerAds() {
       outerFrame = findViewById<FrameLayout>(R.id.outerFrame)

        placeholder = findViewById<LinearLayout>(R.id.placeholder)


        mShimmerViewContainer = findViewById(R.id.shimmer_view_container)
        mShimmerViewContainer.startShimmer()

        val adLoader = AdLoader.Builder(this, MyAppConfig.instance?.realNativeId!!)
            .forNativeAd { nativeAd ->
                currentNativeAd?.destroy()
                currentNativeAd = nativeAd

                // A fresh ad view is inflated for every delivered ad; the container is cleared
                // below so only one ad view is ever shown.
                val nativeAdView = layoutInflater.inflate(R.layout.native_mini, null) as NativeAdView
                mapNativeAdToLayout(nativeAd, nativeAdView)


                // nativeAdLayout is assigned only here, so onAdLoaded and any other reader rely on
                // this callback having run first.
                nativeAdLayout = findViewById(R.id.native_ad)
                nativeAdLayout.removeAllViews()
                nativeAdLayout.addView(nativeAdView)

            }
            .withAdListener(object : AdListener() {
                override fun onAdLoaded() {

                    super.onAdLoaded()

                    mShimmerViewContainer.stopShimmer()
                    // The shimmer becomes INVISIBLE, so it keeps its layout space, while a failed
                    // load hides outerFrame with GONE, which removes it from the layout.
                    mShimmerViewContainer.visibility = View.INVISIBLE
                    outerFrame.visibility = View.VISIBLE
                    nativeAdLayout.visibility = View.VISIBLE

                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    outerFrame.visibility = View.GONE

                    mShimmerViewContainer.stopShimmer()
                    mShimmerViewContainer.visibility = View.INVISIBLE
                    // The placeholder is shown only on failure; a successful load never changes
                    // its visibility.
                    placeholder.visibility = View.VISIBLE


                }
            })
            .build()
        adLoader.loadAd(AdRequest.Builder().build())

    }

    /**
     * Registers each asset view with the NativeAdView before filling it, then attaches the ad last
     * so the SDK sees the complete mapping. The headline is always set. Each optional asset is
     * either filled or hidden, so for an ad with no price the price view is set to GONE and its
     * text is left unchanged.
     */
    private fun mapNativeAdToLayout(nativeAd: NativeAd, nativeAdView: NativeAdView) {
        // Set the media view.
        nativeAdView.mediaView = nativeAdView.findViewById(R.id.nativeMedia)

        // Set other ad assets.
        nativeAdView.headlineView = nativeAdView.findViewById(R.id.nativeHeadline)
        nativeAdView.advertiserView = nativeAdView.findViewById(R.id.nativeAdvertiser)
        nativeAdView.iconView = nativeAdView.findViewById(R.id.nativeIcon)
        nativeAdView.bodyView = nativeAdView.findViewById(R.id.nativeBody)
        nativeAdView.priceView = nativeAdView.findViewById(R.id.nativePrice)
        nativeAdView.storeView = nativeAdView.findViewById(R.id.nativeStore)
        nativeAdView.callToActionView = nativeAdView.findViewById(R.id.nativeAction)

        (nativeAdView.headlineView as TextView).text = nativeAd.headline

        // Optional assets are hidden when the ad doesn't provide them.
        if (nativeAd.advertiser == null) {
            nativeAdView.advertiserView?.visibility = View.GONE
        } else {
            (nativeAdView.advertiserView as TextView).text = nativeAd.advertiser
        }

        if (nativeAd.icon == null) {
            nativeAdView.iconView?.visibility = View.GONE
        } else {
            (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
        }

        if (nativeAd.body == null) {
            nativeAdView.bodyView?.visibility = View.GONE
        } else {
            (nativeAdView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.price == null) {
            nativeAdView.priceView?.visibility = View.GONE
        } else {
            (nativeAdView.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) {
            nativeAdView.storeView?.visibility = View.GONE
        } else {
            (nativeAdView.storeView as TextView).text = nativeAd.store
        }

        if (nativeAd.callToAction == null) {
            nativeAdView.callToActionView?.visibility = View.GONE
        } else {
            (nativeAdView.callToActionView as Button).text = nativeAd.callToAction
        }

        // Associate the NativeAd object with the NativeAdView
        nativeAdView.nativeAd = nativeAd
    }
    /**
     * The ad request starts before the click listeners are set, and it runs in parallel with the
     * rest of this setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_camera)
        val imgRadiation = findViewById<ImageView>(R.id.imgRadiation)
        val imgGraph = findViewById<ImageView>(R.id.imgGraph)
        val imgInfrared = findViewById<ImageView>(R.id.imgInfrared)
        val backBtn: ImageView = findViewById(R.id.backBtn)

        showNativeBannerAds()
        backBtn.setOnClickListener {

            finish()
        }
        imgRadiation.setOnClickListener {
            val myIntent = Intent(this, RadiationActivity::class.java)
            startActivity(myIntent)

        }

        imgGraph.setOnClickListener {
            val myIntent = Intent(this, GraphActivity::class.java)
            startActivity(myIntent)

        }

        imgInfrared.setOnClickListener {
            val myIntent = Intent(this, InfraredActivity::class.java)
            startActivity(myIntent)
        }


    }

    /**
     * Only the most recent ad needs releasing here, because each earlier one was destroyed when it
     * was replaced.
     */
    override fun onDestroy() {
        currentNativeAd?.destroy()
        super.onDestroy()
    }
}
