/*
 * Reads the device's magnetic field sensor and turns each reading into numbers, a status message,
 * a gauge position and a beep, while also loading a native ad and an interstitial ad. onCreate
 * binds the views and helpers through declareVar, then starts both ad loads. onResume and onPause
 * register and unregister the activity as the sensor listener, so readings arrive only while it is
 * in the foreground. onSensorChanged computes the field magnitude and updates the text views and
 * the gauge from it. The interstitial is tied to back navigation: a loaded ad is shown on the
 * first back press, and its callbacks then complete the exit.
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
import com.github.anastr.speedviewlib.TubeSpeedometer
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdError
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

class MetalActivity : AppCompatActivity(), SensorEventListener {
    private var valueTv: TextView? = null
    private var valueSmall: TextView? = null
    private var goldDetectorTv: TextView? = null
    private var tubeSpeedometer: TubeSpeedometer? = null

    private var manager: SensorManager? = null

    /**
     * Last magnitude, used as the start angle of the RotateAnimation built on the next sensor
     * event.
     */
    private var lastAngle = 0f
    /**
     * Built in declareVar and null until then, so onSensorChanged depends on declareVar having run
     * in onCreate.
     */
    private var format: DecimalFormat? = null

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Single beep resource, read at index 0 both when declareVar creates the player and when
     * onSensorChanged recreates it.
     */
    private val beepSound = intArrayOf(R.raw.beep)
    /**
     * Most recently received native ad. Ads it replaces are destroyed in the load callback, and
     * the last one is destroyed in onDestroy.
     */
    private var currentNativeAd: NativeAd? = null
    /**
     * Non-null only from a successful load until the ad is shown or fails to show. onBackPressed
     * checks it to choose between showing the ad and leaving.
     */
    var mInterstitialAd: InterstitialAd? = null

    // Add Ads
    lateinit var outerFrame: FrameLayout
    lateinit var nativeAdLayout: FrameLayout
    /**
     * Made visible only when the native ad fails to load.
     */
    lateinit var placeholder: LinearLayout
    /**
     * Loading animation that runs from showNativeBannerAds until the native ad either loads or
     * fails.
     */
    private lateinit var mShimmerViewContainer: ShimmerFrameLayout

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_metal)

        // Must run before onResume and before the first sensor event, because both dereference the
        // fields it assigns with !!.
        declareVar()

        showNativeBannerAds()
        initInterstitialAd()
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]
            // Length of the field vector, which Android reports in microtesla. Example: values
            // (30, 40, 0) give 50, so valueTv shows 50, valueSmall shows 16.67, the status is WEAK
            // METAL DETECTED and no beep plays.
            val magnitude = sqrt((x * x + y * y + z * z).toDouble())
            valueSmall!!.text = format!!.format(magnitude / 2)
            // toInt truncates toward zero, so any magnitude below 1.0, such as 0.8, gives 0 and
            // selects the not-found text.
            val i = magnitude.toInt()
            if (i == 0) {
                valueSmall!!.setText("not found sensor")
                valueSmall!!.textSize = 15f
                valueSmall!!.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                valueSmall!!.textSize = 25f
                // Shows a third of the magnitude. The pattern drops a zero integer digit, so a
                // magnitude of 2 displays as .67.
                valueSmall!!.text = format!!.format(magnitude / 3)
            }
            val str = i.toString()
            valueTv!!.setTextColor(Color.WHITE)
            valueTv!!.textSize = 40f
            valueTv!!.text = "$str " + this.resources.getString(R.string._45_0)
            val rotateAnimation = RotateAnimation(
                lastAngle, magnitude.toFloat(), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
            rotateAnimation.fillAfter = true
            rotateAnimation.duration = 210
            lastAngle = magnitude.toFloat()
            // Beeps on each event whose magnitude lies strictly between 70 and 140, so a value of
            // exactly 140 is labelled high potential but stays silent.
            if (magnitude > 70.0 && magnitude < 140.0) {
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(this, beepSound[0])
                }
                mediaPlayer!!.start()
            }
            // The bands are: below 45, 45 to 70, over 70 to 120, over 120 to 140, and over 140.
            if (magnitude < 45) {
                goldDetectorTv!!.text = this.resources.getString(R.string.no_camera_detected)
            } else if (magnitude >= 45.0 && magnitude <= 70.0) {
                goldDetectorTv!!.text = "WEAK METAL DETECTED"
            } else if (magnitude > 70.0 && magnitude <= 120.0) {
                goldDetectorTv!!.text = "POTENTIAL METAL DETECTED"
            } else if (magnitude > 120.0 && magnitude <= 140.0) {
                goldDetectorTv!!.text = "HIGH POTENTIAL METAL DETECTED"
            } else if (magnitude > 140.0) {
                goldDetectorTv!!.text = "EXTREMELY HIGH METAL DETECTED"
            }

            // The fraction is dropped before the value reaches the gauge, so 73.9 moves the needle
            // to 73.
            tubeSpeedometer!!.speedTo(magnitude.toLong().toFloat())


        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    override fun onPause() {
        super.onPause()
        // Stops readings while the activity is in the background; this pairs with the registration
        // in onResume.
        manager!!.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Re-registers at SENSOR_DELAY_NORMAL on every resume, undoing the unregister in onPause.
        manager!!.registerListener(
            this, manager!!.getDefaultSensor(
                Sensor.TYPE_MAGNETIC_FIELD
            ), SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    fun declareVar() {
        valueTv = findViewById(R.id.valueTv)
        valueSmall = findViewById(R.id.tvSmall)

        manager = (getSystemService(SENSOR_SERVICE) as SensorManager)
        goldDetectorTv = findViewById(R.id.goldDetectorTv)

        //speedometer
        tubeSpeedometer = findViewById(R.id.tubeSpeedometer)


//        sound
        // MediaPlayer.create returns null on failure. onSensorChanged retries the creation in that
        // case.
        mediaPlayer = MediaPlayer.create(this@MetalActivity, beepSound[0])


        //value
        val otherSymbols = DecimalFormatSymbols(Locale.US)

        // US symbols with an explicit '.' separator keep readings the same whatever the device
        // locale.
        otherSymbols.decimalSeparator = '.'

        // Always prints two decimals, using DecimalFormat's default half-even rounding; for
        // example, 16.666 prints as 16.67.
        format = DecimalFormat("#.00", otherSymbols)


    }

    /**
     * Shows a shimmer while a native ad loads, then swaps in either the ad or, on failure, the
     * placeholder.
     */
    private fun showNativeBannerAds() {
        outerFrame = findViewById(R.id.outerFrame)
        placeholder = findViewById(R.id.placeholder)
        //Shimmer
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container)
        mShimmerViewContainer.startShimmer()
        //Adloader
        // The !! throws if MyAppConfig has no instance or no native id, so MyApplication must
        // initialise it first.
        val builder: AdLoader.Builder =
            AdLoader.Builder(this, MyAppConfig.instance?.realNativeId!!)
        builder.forNativeAd { nativeAd ->
            currentNativeAd?.destroy()
            currentNativeAd = nativeAd
            val unifiedLayout = layoutInflater.inflate(R.layout.native_mini, null) as NativeAdView
            mapNativeAdToLayout(nativeAd, unifiedLayout)
            // nativeAdLayout is a lateinit first assigned here. onAdLoaded also reads it, and
            // reading it before this assignment throws UninitializedPropertyAccessException.
            nativeAdLayout = findViewById(R.id.native_ad)
            nativeAdLayout.removeAllViews()
            nativeAdLayout.addView(unifiedLayout)
        }
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                mShimmerViewContainer.stopShimmer()
                mShimmerViewContainer.visibility = View.INVISIBLE
                outerFrame.visibility = View.VISIBLE
                nativeAdLayout.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)

                // GONE collapses the ad frame's space, whereas the shimmer is only made INVISIBLE
                // and keeps its space.
                outerFrame.visibility = View.GONE
                mShimmerViewContainer.stopShimmer()
                mShimmerViewContainer.visibility = View.INVISIBLE
                placeholder.visibility = View.VISIBLE
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Registers each asset view from native_mini with the NativeAdView, fills the assets the ad
     * provides and hides the others. setNativeAd comes last, after every view is set.
     */
    private fun mapNativeAdToLayout(adFromGoogle: NativeAd, myAdView: NativeAdView) {
        // Set the media view.
        myAdView.mediaView = myAdView.findViewById(R.id.nativeMedia)

        // Set other ad assets.
        myAdView.headlineView = myAdView.findViewById(R.id.nativeHeadline)
        myAdView.advertiserView = myAdView.findViewById(R.id.nativeAdvertiser)
        myAdView.iconView = myAdView.findViewById(R.id.nativeIcon)
        myAdView.bodyView = myAdView.findViewById(R.id.nativeBody)
        myAdView.priceView = myAdView.findViewById(R.id.nativePrice)
        myAdView.storeView = myAdView.findViewById(R.id.nativeStore)
        myAdView.callToActionView = myAdView.findViewById(R.id.nativeAction)

        // The headline is guaranteed to be in every NativeAd.
        (myAdView.headlineView as TextView).text = adFromGoogle.headline

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (adFromGoogle.advertiser == null) {
            // The safe call allows for a layout without that view, because findViewById returns
            // null when the id is absent.
            myAdView.advertiserView?.visibility = View.GONE
        } else {
            (myAdView.advertiserView as TextView).text = adFromGoogle.advertiser
        }
        if (adFromGoogle.icon == null) {
            myAdView.iconView?.visibility = View.GONE
        } else {
            (myAdView.iconView as ImageView).setImageDrawable(
                adFromGoogle.icon?.drawable
            )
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

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        myAdView.setNativeAd(adFromGoogle)
    }

    /**
     * Loads a single interstitial when the activity is created. Nothing here loads another, so
     * after it is shown or fails, back presses leave directly.
     */
    private fun initInterstitialAd() {
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            this,
            MyAppConfig.instance?.realInterstitialId!!,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    mInterstitialAd!!.setFullScreenContentCallback(object :
                        FullScreenContentCallback() {
                        // onAdShowedFullScreenContent has already set mInterstitialAd to null, so
                        // this onBackPressed falls through to super and leaves instead of showing
                        // the ad again.
                        override fun onAdDismissedFullScreenContent() {
                            onBackPressed()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // Called when ad fails to show: drop it and leave, as on dismissal.
                            Log.d("mylog", "The ad failed to show.")
                            mInterstitialAd = null
                            onBackPressed()
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            mInterstitialAd = null
                            Log.d("mylog", "The ad was shown.")
                        }
                    })
                    Log.i("mylog", "onAdLoaded")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.i("mylog", loadAdError.message)
                    // With no ad held, onBackPressed leaves immediately.
                    mInterstitialAd = null
                }
            })
    }

    /**
     * While an interstitial is loaded, the first back press shows it instead of leaving. Leaving
     * happens when the ad is dismissed or fails to show.
     */
    override fun onBackPressed() {
        if (mInterstitialAd != null) {
            mInterstitialAd!!.show(this)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Releases the player and the last native ad before teardown; both are nullable, so any
        // that was never created is skipped.
        mediaPlayer?.release()
        currentNativeAd?.destroy()
        super.onDestroy()
    }
}
