/*
 * Reads the device magnetometer and shows each reading's field strength as numeric text, a gauge
 * needle, a strength label and a beep inside a middle band, while also loading a native ad and an
 * interstitial ad. onCreate binds the views and helpers, then starts both ad loads. The sensor
 * listener is registered in onResume and removed in onPause, so readings arrive only while the
 * screen is in the foreground. A loaded interstitial takes over the back press: back shows the ad,
 * and the ad's dismissal or failure calls back again to actually leave.
 */
package com.abc.detector

import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.abc.detector.ads.utils.MyAppConfig
import com.facebook.shimmer.ShimmerFrameLayout
import com.github.anastr.speedviewlib.SpeedView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.sqrt

class ElectorMagneticActivity : AppCompatActivity(), SensorEventListener {
    /**
     * Non-null only after a successful load and before the ad is shown or fails to show, and
     * onBackPressed decides between showing and leaving by this field alone.
     */
    var mInterstitialAd: InterstitialAd? = null
    private val soundBeep = intArrayOf(R.raw.beep)
    private var speedView: SpeedView? = null
    private var valueSmall: TextView? = null
    private var manager: SensorManager? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Magnitude of the previous reading, used as the start angle of the next rotation so each
     * animation continues from where the last one ended.
     */
    private var lastAngle = 0f
    private var goldDetectorTv: TextView? = null
    private var noSensorTv: TextView? = null
    /**
     * Built in declareVar; the pattern "#.00" always prints two decimals and allows no leading
     * digit, so 0.5 prints as ".50".
     */
    private var format: DecimalFormat? = null
    /**
     * Kept so the previous ad can be destroyed when a new one arrives and when the activity is
     * destroyed.
     */
    private var currentNativeAd: NativeAd? = null
    private lateinit var mShimmerViewContainer: ShimmerFrameLayout
    lateinit var nativeAdLayout: FrameLayout
    lateinit var outerFrame: FrameLayout
    lateinit var placeholder: LinearLayout
    /**
     * declareVar must run before any sensor event, because onSensorChanged dereferences every view
     * field with !!; the listener is only registered later, in onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_electromagnetic)
        declareVar()
        showNativeBannerAds()
        initInterstitialAd()
    }


    /**
     * Worked example: values (30, 40, 0) give total 50, small text 50 / 3 = "16.67", large text
     * "50" followed by the unit string, label "WEAK METAL DETECTED", gauge at 50 and no beep.
     */
    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            val x_axis = event.values[0]
            val y_axis = event.values[1]
            val z_axis = event.values[2]
            // magnitude of the magnetic field vector
            val total = sqrt(
                ((x_axis * x_axis) +
                        (y_axis * y_axis) +
                        (z_axis * z_axis)).toDouble()
            )
            valueSmall!!.text = format!!.format(total / 2)
            // toInt truncates, so any magnitude below 1, such as 0.8, counts as zero and shows the
            // no-sensor message.
            if (total.toInt() == 0) {
                valueSmall!!.text = "not found sensor!"
                valueSmall!!.textSize = 15f
                valueSmall!!.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                valueSmall!!.textSize = 25f
                // The small text shows a third of the magnitude, so 90 displays as "30.00".
                valueSmall!!.text = format!!.format(total / 3)
            }
            // Integer part only, truncated: 87.9 shows as "87".
            val str = total.toInt().toString()
            noSensorTv!!.setTextColor(Color.WHITE)
            noSensorTv!!.textSize = 40f
            noSensorTv!!.text = str + " " + resources.getString(R.string._45_0)
            val rotateAnimation = RotateAnimation(
                lastAngle,
                total.toFloat(), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
            rotateAnimation.fillAfter = true
            rotateAnimation.duration = 210L
            // The beep band excludes both ends, so readings of exactly 70 or 140 stay silent; the
            // player is created here only if the create call in declareVar left it null.
            if (total > 70.0 && total < 140.0) {
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(this, soundBeep[0])
                }
                mediaPlayer!!.start()
            }
            lastAngle = total.toFloat()
            // Readings up to 70, where the beep starts, are weak.
            if (total < 45.0) {
                goldDetectorTv!!.text = resources.getString(R.string.no_camera_detected)
            } else if (total >= 45.0 && total <= 70.0) {
                goldDetectorTv!!.text = "WEAK METAL DETECTED"
            } else if (total > 70.0 && total <= 120.0) {
                goldDetectorTv!!.text = "POTENTIAL METAL DETECTED"
            } else if (total > 120.0 && total <= 140.0) {
                goldDetectorTv!!.text = "HIGH POTENTIAL METAL DETECTED"
            } else if (total > 140.0) {
                goldDetectorTv!!.text = "EXTREMELY HIGH METAL DETECTED"
            }
            // toLong truncates toward zero before the gauge moves, so 87.9 moves the needle to 87.
            speedView!!.speedTo(total.toLong().toFloat())
        }
    }

    /**
     * Accuracy changes are ignored; every reading is used as it arrives.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    override fun onPause() {
        super.onPause()
        // Pairs with registration in onResume so no readings are delivered, and no views touched,
        // while paused.
        manager!!.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Registered again on every resume at the normal sensor rate, with this activity as the
        // listener.
        manager!!.registerListener(
            this,
            manager!!.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    /**
     * Binds the views, gets the sensor manager, creates the beep player and builds the formatter.
     */
    fun declareVar() {
        valueSmall = findViewById(R.id.valueTv)
        speedView = findViewById(R.id.speedView)
        manager =
            getSystemService(SENSOR_SERVICE) as SensorManager
        goldDetectorTv = findViewById(R.id.goldDetectorTv)
        noSensorTv = findViewById(R.id.noSensorTv)
        // US symbols with '.' as the separator keep the decimal point the same whatever the device
        // locale.
        val decimalFormatSymbols = DecimalFormatSymbols(
            Locale.US
        )
        mediaPlayer = MediaPlayer.create(this, soundBeep[0])
        decimalFormatSymbols.setDecimalSeparator('.')
        format = DecimalFormat("#.00", decimalFormatSymbols)
    }
    /**
     * Shows a shimmer while the native ad loads, then swaps the placeholder views according to
     * whether loading succeeded.
     */
    private fun showNativeBannerAds() {
        outerFrame = findViewById(R.id.outerFrame)
        placeholder = findViewById(R.id.placeholder)
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container)
        mShimmerViewContainer.startShimmer()
        // The !! throws if the config instance or its native ad id is null.
        val adLoader = AdLoader.Builder(this, MyAppConfig.getInstance()?.realNativeId!!)
            .forNativeAd { ad: NativeAd ->
                currentNativeAd?.destroy()
                currentNativeAd = ad
                val adView = layoutInflater
                    .inflate(R.layout.native_mini, null) as NativeAdView
                mapNativeAdToLayout(ad, adView)
                // Assigned inside the ad callback rather than in onCreate; because it is lateinit,
                // reading it before this line runs throws.
                nativeAdLayout = findViewById(R.id.native_ad)
                nativeAdLayout.removeAllViews()
                nativeAdLayout.addView(adView)
            }
            .withAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()

                    mShimmerViewContainer.stopShimmer()
                    mShimmerViewContainer.visibility = View.INVISIBLE
                    outerFrame.visibility = View.VISIBLE
                    nativeAdLayout.visibility = View.VISIBLE
                }

                // On failure the ad frame is removed from layout and the static placeholder is
                // shown instead of the shimmer.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    outerFrame.visibility = View.GONE
                    mShimmerViewContainer.stopShimmer()
                    mShimmerViewContainer.visibility = View.INVISIBLE
                    placeholder.visibility = View.VISIBLE
                }
            })
            .build()
        adLoader.loadAd(AdRequest.Builder().build())

    }

    /**
     * Registers each asset view with the NativeAdView, fills the ones the ad provides and hides
     * those whose asset is null. The headline is always set without a null check, and setNativeAd
     * comes last so the registered views are tied to the ad.
     */
    private fun mapNativeAdToLayout(adFromGoogle: NativeAd, myAdView: NativeAdView) {
        myAdView.mediaView = myAdView.findViewById(R.id.nativeMedia)
        myAdView.headlineView = myAdView.findViewById(R.id.nativeHeadline)
        myAdView.advertiserView = myAdView.findViewById(R.id.nativeAdvertiser)
        myAdView.iconView = myAdView.findViewById(R.id.nativeIcon)
        myAdView.bodyView = myAdView.findViewById(R.id.nativeBody)
        myAdView.priceView = myAdView.findViewById(R.id.nativePrice)
        myAdView.storeView = myAdView.findViewById(R.id.nativeStore)
        myAdView.callToActionView = myAdView.findViewById(R.id.nativeAction)
        (myAdView.headlineView as TextView).text = adFromGoogle.headline
        if (adFromGoogle.advertiser == null) {
            myAdView.advertiserView?.visibility = View.GONE
        } else {
            (myAdView.advertiserView as TextView).text = adFromGoogle.advertiser
        }
        if (adFromGoogle.icon == null) {
            myAdView.iconView?.visibility = View.GONE
        } else {
            (myAdView.iconView as ImageView).setImageDrawable(adFromGoogle.icon?.drawable)
        }
        if (adFromGoogle.body == null) {
            myAdView.bodyView?.visibility = View.GONE
        } else {
            (myAdView.bodyView as TextView).text = adFromGoogle.body
        }
        if (adFromGoogle.price == null) {
            myAdView.priceView?.visibility = View.GONE
        } else {
            (myAdView.priceView as TextView).text = adFromGoogle.price
        }
        if (adFromGoogle.store == null) {
            myAdView.storeView?.visibility = View.GONE
        } else {
            (myAdView.storeView as TextView).text = adFromGoogle.store
        }
        if (adFromGoogle.callToAction == null) {
            myAdView.callToActionView?.visibility = View.GONE
        } else {
            (myAdView.callToActionView as Button).text = adFromGoogle.callToAction
        }
        myAdView.setNativeAd(adFromGoogle)
    }

    /**
     * Loads one interstitial; when it arrives, a content callback is attached that clears the
     * field once the ad shows, so back navigation leaves normally afterwards.
     */
    private fun initInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            MyAppConfig.getInstance()?.realInterstitialId!!,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    mInterstitialAd!!.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                // By now onAdShowedFullScreenContent has cleared mInterstitialAd,
                                // so this call reaches super.onBackPressed and leaves the screen.
                                onBackPressed()
                            }

                            // A failed show drops the ad and leaves, as a dismissal does.
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                Log.d("mylog", "The ad failed to show.")
                                mInterstitialAd = null
                                onBackPressed()
                            }

                            override fun onAdShowedFullScreenContent() {
                                // Cleared on show so the same ad is never shown twice.
                                mInterstitialAd = null
                                Log.d("mylog", "The ad was shown.")
                            }
                        }
                    Log.i("mylog", "onAdLoaded")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.i("mylog", loadAdError.message)
                    // With no ad, the next back press leaves at once.
                    mInterstitialAd = null
                }
            })
    }


    override fun onBackPressed() {
        // While an interstitial is loaded, back shows the ad and does not leave. Leaving happens
        // when the ad is dismissed or fails to show.
        if (mInterstitialAd != null) {
            mInterstitialAd!!.show(this)
        } else {
            // Also taken when back is pressed before the interstitial has finished loading.
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Releases the player and the current native ad before the activity goes away.
        mediaPlayer?.release()
        currentNativeAd?.destroy()
        super.onDestroy()
    }
}
