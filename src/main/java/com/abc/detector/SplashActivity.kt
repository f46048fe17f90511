/*
 * Shows a splash screen whose start button opens MainActivity, with an interstitial ad shown first
 * if one has loaded. On creation it loads an ad using the ad IDs MyAppConfig already holds. It
 * then listens on the database node "Meta": when that node's count rises above the stored count,
 * it reads the node "AdIds", copies those IDs into MyAppConfig and loads the ad again. The
 * mInterstitialAd field links the load callback, the ad's full-screen callbacks and the button: a
 * non-null value means an ad is ready to show.
 */
package com.abc.detector

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.abc.detector.ads.model.AdIds
import com.abc.detector.ads.model.Meta
import com.abc.detector.ads.model.Test
import com.abc.detector.ads.utils.MyAppConfig
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class SplashActivity : AppCompatActivity() {

    /**
     * Set by the load callback and cleared when loading fails, when the ad shows or when it fails
     * to show, so each loaded ad is shown at most once.
     */
    var mInterstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Runs before any database data arrives, so the first load uses the IDs MyAppConfig
        // already holds; the database listeners may start later reloads.
        changeApplicationId()

        // Registers the "Meta" listener, which drives every later update of the ad IDs.
        getCurrentVersion()
        // With an ad loaded, navigation waits for the ad to close or fail to show; with none, the
        // tap navigates at once.
        findViewById<ImageView>(R.id.letStartBtn).setOnClickListener {
            if (mInterstitialAd != null) {
                mInterstitialAd?.show(this)
            } else {
                navToMain()
            }
        }
    }


    /**
     * Finishing the splash keeps it off the back stack, so Back from MainActivity does not return
     * here.
     */
    fun navToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Each call starts a new load, and the latest successful load replaces mInterstitialAd. It is
     * reached only through changeApplicationId, whose catch of NullPointerException also covers a
     * null interstitial ID hitting the !! below.
     */
    private fun initInterstitialAd() {
        val interstitialAdRequest = AdRequest.Builder().build()


        InterstitialAd.load(
            this,
            MyAppConfig.getInstance()?.realInterstitialId!!,
            interstitialAdRequest,
            object : InterstitialAdLoadCallback() {
                // On failure the field stays null, so the start button navigates directly.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.i("mylog", adError.message)
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    // The callback is attached before the field can be used by the button, so any
                    // ad the button shows already has its navigation handlers.
                    mInterstitialAd!!.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            // Navigation happens only after the user closes the ad, or it fails to
                            // show.
                            override fun onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                navToMain()

                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                // Called when fullscreen content failed to show: go on without it.
                                Log.d("mylog", "The ad failed to show.")
                                mInterstitialAd = null
                                navToMain()
                            }

                            // Clearing the field here drops the used ad; the dismiss handler still
                            // navigates, because it belongs to the ad object and not to the field.
                            override fun onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                mInterstitialAd = null
                                Log.d("mylog", "The ad was shown.")
                            }
                        }
                    Log.i("mylog", "onAdLoaded")
                }
            })
    }


    private fun getTestIds() {
        val firebaseDatabase = FirebaseDatabase.getInstance()
        val reference = firebaseDatabase.reference

        reference.child("Test").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.exists()) {
                    snapshot.getValue(Test::class.java).apply {
                        val appId = this?.appId
                        val intId = this?.intId
                        val naId = this?.natId
                        val baId = this?.banId
                        val opeId = this?.openId

                        MyAppConfig.getInstance()?.realAppId = appId
                        MyAppConfig.getInstance()?.realInterstitialId = intId
                        MyAppConfig.getInstance()?.realNativeId = naId
                        MyAppConfig.getInstance()?.realBannerId = baId
                        MyAppConfig.getInstance()?.realAppOpenId = opeId


                        Log.d("Test", "AppID: ${this?.appId}")
                        Log.d("Test", "Interstitial: ${this?.intId}")
                        Log.d("Test", "BannerId: ${this?.banId}")
                        Log.d("Test", "NativeId: ${this?.natId}")
                        Log.d("Test", "OpeID: ${this?.openId}")
                        changeApplicationId()
                    }
                }
            }

            override fun onCancelled(error: DatabaseError) {

            }

        })
    }

    private fun getRealIds() {
        val firebaseDatabase = FirebaseDatabase.getInstance()
        val reference = firebaseDatabase.reference

        // addValueEventListener keeps listening, so every later change to "AdIds" copies the IDs
        // into MyAppConfig again and starts another ad load.
        reference.child("AdIds").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.exists()) {
                    snapshot.getValue(AdIds::class.java).apply {
                        val appId = this?.appId
                        val intId = this?.intId
                        val naId = this?.natId
                        val baId = this?.banId
                        val opeId = this?.openId

                        MyAppConfig.getInstance()?.realAppId = appId
                        MyAppConfig.getInstance()?.realInterstitialId = intId
                        MyAppConfig.getInstance()?.realNativeId = naId
                        MyAppConfig.getInstance()?.realBannerId = baId
                        MyAppConfig.getInstance()?.realAppOpenId = opeId


                        Log.d("Others", "AppID: ${this?.appId}")
                        Log.d("Others", "Interstitial: ${this?.intId}")
                        Log.d("Others", "BannerId: ${this?.banId}")
                        Log.d("Others", "NativeId: ${this?.natId}")
                        Log.d("Others", "OpeID: ${this?.openId}")
                        // Starts another interstitial load, so the next ad uses the interstitial
                        // ID just stored.
                        changeApplicationId()
                    }
                }
            }

            override fun onCancelled(error: DatabaseError) {

            }

        })
    }

    /**
     * Treats Meta.count as a version number compared with MyAppConfig's stored count. For example,
     * a stored 3 and a remote 4 set the stored count to 4 and fetch "AdIds", while a remote 3 or 2
     * does nothing. The listener stays attached, so each later increase repeats this.
     */
    private fun getCurrentVersion() {
        val firebaseDatabase = FirebaseDatabase.getInstance()
        val reference = firebaseDatabase.reference

        reference.child("Meta").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.exists()) {
                    snapshot.getValue(Meta::class.java).apply {

                        val count = this?.count

                        // A missing count in the node leaves the stored IDs and count as they are.
                        if (count != null) {
                            if (count > MyAppConfig.getInstance()?.count!!) {
                                MyAppConfig.getInstance()?.count = count
                                getRealIds()
                            }
                        }

                    }
                }
            }

            override fun onCancelled(error: DatabaseError) {

            }

        })
    }

    /**
     * Puts MyAppConfig's app ID under the ad SDK's application-id key in the package meta-data
     * bundle, then loads an interstitial. Both catches end the method silently, so any failure
     * before initInterstitialAd skips the load.
     */
    private fun changeApplicationId() {
        try {
            val appInfo = packageManager
                .getApplicationInfo(packageName, PackageManager.GET_META_DATA)

            // metaData is null when the manifest declares no meta-data; putString then throws and
            // initInterstitialAd is skipped.
            val bundle = appInfo.metaData
            bundle.putString(
                "com.google.android.gms.ads.APPLICATION_ID",
                MyAppConfig.getInstance()?.realAppId
            )

            initInterstitialAd()
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NullPointerException) {
        }
    }
}
