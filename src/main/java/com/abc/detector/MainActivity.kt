/*
 * Home screen that builds a side-drawer menu, starts one interstitial ad load and one native ad
 * load, and routes taps on seven tiles to feature screens. Each tile writes its destination code
 * into navigateTo and then either shows the loaded interstitial or, when none is held, starts the
 * target activity directly. The interstitial's full-screen callback reads navigateTo after the ad
 * is dismissed or fails to show, and starts the matching activity. The camera tile first goes
 * through the CAMERA permission check and only continues down the same ad-or-direct path once the
 * permission is granted. While the native ad loads, a shimmer container is shown; on success the
 * ad fills a native ad frame, and on failure a placeholder is shown instead.
 */
package com.abc.detector

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.abc.detector.ads.utils.MyAppConfig
import com.facebook.shimmer.ShimmerFrameLayout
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

class MainActivity : AppCompatActivity() {

    private lateinit var arrayList: ArrayList<NavDrawerModel>
    private var adapter: NavDrawerAdapter? = null
    lateinit var nativeAdLayout: FrameLayout
    lateinit var placeholder: LinearLayout
    /**
     * Null until a load succeeds, and set back to null after a load failure, a failed show or a
     * successful show; every tile tests it to choose between showing the ad and navigating
     * directly.
     */
    var mInterstitialAd: InterstitialAd? = null
    /**
     * Holds one of the Navigation codes and starts as SEARCH_CAMERA; the interstitial's dismiss
     * callback reads it to decide which screen to start.
     */
    var navigateTo: Int = Navigation.SEARCH_CAMERA
    lateinit var outerFrame: FrameLayout
    private lateinit var mShimmerViewContainer: ShimmerFrameLayout
    /**
     * Request code passed to requestPermissions by the camera tile and matched again in
     * onRequestPermissionsResult.
     */
    private val CAMERA_CODE = 1001
    /**
     * Holds the native ad currently on screen, so it can be destroyed when a newer ad replaces it
     * and again in onDestroy.
     */
    private var currentNativeAd: NativeAd? = null

    /**
     * Plain Int codes 1 to 7 are used instead of an enum; they are only compared inside the when
     * block of onAdDismissedFullScreenContent.
     */
    interface Navigation {
        companion object {
            const val SEARCH_CAMERA = 1
            const val EMF = 2
            const val METAL = 3
            const val BEDROOM = 4
            const val BATHROOM = 5
            const val CHANGING_ROOM = 6
            const val OUTSIDE = 7
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)


        arrayList = ArrayList()

        val listDrawer = findViewById<ListView>(R.id.listDrawer)

        // The order of these rows fixes the positions handled by the item click listener below (0
        // rate, 1 share, 2 privacy, 3 more apps, 4 exit), so inserting a row shifts every branch.
        arrayList.add(NavDrawerModel(R.drawable.rate_icon, R.string.rateapp))
        arrayList.add(NavDrawerModel(R.drawable.share_icon, R.string.sharefriends))
        arrayList.add(NavDrawerModel(R.drawable.privacy_icon, R.string.policy))
        arrayList.add(NavDrawerModel(R.drawable.more_icon, R.string.moreapps))
        arrayList.add(NavDrawerModel(R.drawable.exit_icon, R.string.exitapp))

        adapter = NavDrawerAdapter(this, arrayList)
        listDrawer.adapter = adapter

        // Both loads are asynchronous and both look up views, so they must run after
        // setContentView; a tile tapped before the interstitial arrives takes the direct-start
        // branch.
        initInterstitialAd()
        showNativeBannerAds()

        val drawer = findViewById<DrawerLayout>(R.id.drawer)
        val menuDrawer = findViewById<ImageView>(R.id.menuDrawer)
        val searchCamera = findViewById<LinearLayout>(R.id.searchCameraBtn)
        val emf = findViewById<LinearLayout>(R.id.ivEmf)
        val metal = findViewById<LinearLayout>(R.id.ivMetal)
        val bedroom = findViewById<LinearLayout>(R.id.bedroomBtn)
        val washroom = findViewById<LinearLayout>(R.id.washroomBtn)
        val changingRoom = findViewById<LinearLayout>(R.id.changingRoom)
        val outside = findViewById<LinearLayout>(R.id.outsideBtn)

        // Any position outside 0 to 4 falls through the when and does nothing; position 4 calls
        // finishAffinity, which finishes this activity and the activities below it in the task
        // that share its affinity.
        listDrawer.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, i, l ->
            when (i) {
                0 ->
                    rateApp()
                1 ->
                    shareApp()

                2 -> Toast.makeText(this, "privacy policy", Toast.LENGTH_SHORT).show()
                3 ->
                    moreApps()
                4 ->
                    finishAffinity()
            }
        }

        // The same image toggles the drawer attached to the start edge, closing it when it is
        // visible and opening it otherwise.
        menuDrawer.setOnClickListener {
            if (drawer.isDrawerVisible(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START)
            } else {
                drawer.openDrawer(GravityCompat.START)
            }
        }

        // Unlike the other tiles, the ad-or-direct choice for this tile happens inside
        // askPermission, and it runs only when the permission is already held or is granted.
        searchCamera.setOnClickListener {
            navigateTo = Navigation.SEARCH_CAMERA
            askPermission(android.Manifest.permission.CAMERA, CAMERA_CODE)
        }

        // Every remaining tile follows one pattern. For example, a tap on Metal while an ad is
        // held sets navigateTo to 3, shows the ad, and on dismissal when(3) starts MetalActivity.
        // With no ad held, MetalActivity starts at once.
        emf.setOnClickListener {
            navigateTo = Navigation.EMF
            if (mInterstitialAd != null) {
                mInterstitialAd!!.show(this@MainActivity)
            } else {
                startActivity(Intent(this@MainActivity, ElectorMagneticActivity::class.java))
            }
        }


        metal.setOnClickListener {
            navigateTo = Navigation.METAL
            if (mInterstitialAd != null) {
                mInterstitialAd!!.show(this@MainActivity)
            } else {
                startActivity(Intent(this@MainActivity, MetalActivity::class.java))
            }
        }

        bedroom.setOnClickListener {
            navigateTo = Navigation.BEDROOM
            if (mInterstitialAd != null) {
                mInterstitialAd!!.show(this@MainActivity)
            } else {
                startActivity(Intent(this@MainActivity, BedroomActivity::class.java))
            }
        }

        changingRoom.setOnClickListener {
            navigateTo = Navigation.CHANGING_ROOM
            if (mInterstitialAd != null) {
                mInterstitialAd!!.show(this@MainActivity)
            } else {
                startActivity(Intent(this@MainActivity, ChangingroomActivity::class.java))
            }
        }

        outside.setOnClickListener {
            navigateTo = Navigation.OUTSIDE
            if (mInterstitialAd != null) {
                mInterstitialAd!!.show(this@MainActivity)
            } else {
                startActivity(Intent(this@MainActivity, OutsideActivity::class.java))
            }
        }

        washroom.setOnClickListener {
            navigateTo = Navigation.BATHROOM
            if (mInterstitialAd != null) {
                mInterstitialAd!!.show(this@MainActivity)
            } else {
                startActivity(Intent(this@MainActivity, WashroomActivity::class.java))
            }
        }
    }


    /**
     * Sends a text/plain share with the app name as the subject and a store text built from
     * packageName, shown through a chooser; any exception is only logged.
     */
    private fun shareApp() {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            shareIntent.putExtra(Intent.EXTRA_TEXT, "link  https://play.google.com/store/apps/details?id=$packageName")
            startActivity(Intent.createChooser(shareIntent, "choose one"))
        } catch (e: Exception) {
            Log.d("exc", e.localizedMessage)
        }
    }

    /**
     * Opens the address held in the more_apps_link string resource with ACTION_VIEW.
     */
    private fun moreApps() {

        val moreAppIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps_link)))
        startActivity(moreAppIntent)
    }

    /**
     * Tries the market: scheme first. If startActivity throws because nothing handles it, the code
     * opens the https store page for the same packageName instead.
     */
    private fun rateApp() {
        try {
            val rateIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            startActivity(rateIntent)
        } catch (e: Exception) {
            val rateIntent = Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
            startActivity(rateIntent)
        }

    }

    /**
     * super is not called, so this activity is not finished here; CloseActivity is started on top
     * of it.
     */
    override fun onBackPressed() {
        startActivity(Intent(this@MainActivity, CloseActivity::class.java))
    }

    /**
     * Destroys the native ad before super so the ad's resources are released with the activity.
     */
    override fun onDestroy() {
        currentNativeAd?.destroy()
        super.onDestroy()
    }

    /**
     * Loads a single interstitial, and the only call is from onCreate. MyAppConfig.getInstance()
     * must be non-null here, or the !! throws.
     */
    private fun initInterstitialAd() {
        val adRequest: AdRequest = AdRequest.Builder().build()

        InterstitialAd.load(this, MyAppConfig.getInstance()!!.realInterstitialId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {

                Log.i("mylog", adError.message)
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
                // The callback is attached at load time, so every show() call across the tiles and
                // the permission paths gets the same navigateTo routing.
                mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // navigateTo is read only after the ad closes or fails to show, so every
                        // click handler must set it before calling show(), or the previous target
                        // opens.
                        when (navigateTo) {

                            // A navigateTo value outside 1 to 7 matches no branch, so dismissing
                            // the ad would then start nothing.
                            Navigation.SEARCH_CAMERA -> startActivity(Intent(this@MainActivity, SearchCameraActivity::class.java))
                            Navigation.EMF -> startActivity(Intent(this@MainActivity, ElectorMagneticActivity::class.java))
                            Navigation.METAL -> startActivity(Intent(this@MainActivity, MetalActivity::class.java))
                            Navigation.BEDROOM -> startActivity(Intent(this@MainActivity, BedroomActivity::class.java))
                            Navigation.BATHROOM -> startActivity(Intent(this@MainActivity, WashroomActivity::class.java))
                            Navigation.CHANGING_ROOM -> startActivity(Intent(this@MainActivity, ChangingroomActivity::class.java))
                            Navigation.OUTSIDE -> startActivity(Intent(this@MainActivity, OutsideActivity::class.java))
                        }
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when ad fails to show: drop it and open the chosen screen anyway.
                        Log.d("mylog", "The ad failed to show.")
                        mInterstitialAd = null
                        onAdDismissedFullScreenContent()
                    }

                    // Clearing the field at show time means that, after one ad has been seen,
                    // later taps in this activity instance take the direct-start branch.
                    override fun onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        mInterstitialAd = null
                        Log.d("mylog", "The ad was shown.")
                    }
                }
                Log.i("mylog", "onAdLoaded")
            }
        })
    }

    /**
     * Finds the frames, starts the shimmer, then loads the native ad asynchronously; the result
     * arrives through the forNativeAd block and the AdListener below.
     */
    private fun showNativeBannerAds() {
        outerFrame = findViewById(R.id.outerFrame)
        placeholder = findViewById(R.id.placeholder)

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container)
        mShimmerViewContainer.startShimmer()


        val builder = AdLoader.Builder(this, MyAppConfig.getInstance()!!.realNativeId)

        val adLoader = builder.forNativeAd { nativeAd ->
            currentNativeAd?.destroy()
            currentNativeAd = nativeAd
            // The view is inflated with no parent and filled by mapNativeAdToLayout before it is
            // added, so it is complete when it appears in the frame.
            val nativeAdView = layoutInflater.inflate(R.layout.native_mini, null) as NativeAdView
            mapNativeAdToLayout(nativeAd, nativeAdView)
            // nativeAdLayout is assigned only here, and onAdLoaded below reads it.
            nativeAdLayout = findViewById(R.id.native_ad)
            nativeAdLayout.removeAllViews()
            nativeAdLayout.addView(nativeAdView)

        }.withAdListener(object : AdListener() {

            override fun onAdLoaded() {
                super.onAdLoaded()
                mShimmerViewContainer.stopShimmer()
                // INVISIBLE hides the shimmer but keeps its space in the layout, while the ad
                // frames are made visible.
                mShimmerViewContainer.visibility = View.INVISIBLE
                outerFrame.visibility = View.VISIBLE
                nativeAdLayout.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                // GONE removes the outer ad frame from the layout entirely, and the placeholder
                // takes its place.
                outerFrame.visibility = View.GONE
                mShimmerViewContainer.stopShimmer()
                mShimmerViewContainer.visibility = View.INVISIBLE
                placeholder.visibility = View.VISIBLE
            }


        }).build()

        adLoader.loadAd(AdRequest.Builder().build())

    }

    /**
     * Registers each asset view with the NativeAdView first, then fills it. The headline is
     * written without a null check, while each optional asset (advertiser, icon, body, price,
     * store, action) is hidden with GONE when the ad lacks it. The view is freshly inflated for
     * each ad, so hidden views never need to be shown again.
     */
    private fun mapNativeAdToLayout(nativeAd: NativeAd, nativeAdView: NativeAdView) {

        nativeAdView.mediaView = nativeAdView.findViewById(R.id.nativeMedia)
        nativeAdView.headlineView = nativeAdView.findViewById(R.id.nativeHeadline)
        nativeAdView.advertiserView = nativeAdView.findViewById(R.id.nativeAdvertiser)
        nativeAdView.iconView = nativeAdView.findViewById(R.id.nativeIcon)
        nativeAdView.bodyView = nativeAdView.findViewById(R.id.nativeBody)
        nativeAdView.priceView = nativeAdView.findViewById(R.id.nativePrice)
        nativeAdView.storeView = nativeAdView.findViewById(R.id.nativeStore)
        nativeAdView.callToActionView = nativeAdView.findViewById(R.id.nativeAction)


        (nativeAdView.headlineView as TextView).text = nativeAd.headline



        if (nativeAd.advertiser == null) nativeAdView.advertiserView?.visibility = View.GONE else {
            (nativeAdView.advertiserView as TextView).text = nativeAd.advertiser
        }


        if (nativeAd.icon == null) nativeAdView.iconView?.visibility = View.GONE else {
            (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
        }

        if (nativeAd.body == null) nativeAdView.bodyView?.visibility = View.GONE else {
            (nativeAdView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.price == null) nativeAdView.priceView?.visibility = View.GONE else {
            (nativeAdView.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) nativeAdView.storeView?.visibility = View.GONE else {
            (nativeAdView.storeView as TextView).text = nativeAd.store
        }

        if (nativeAd.callToAction == null) nativeAdView.callToActionView?.visibility = View.GONE else {
            (nativeAdView.callToActionView as Button).text = nativeAd.callToAction
        }

        // Assigned last, after every asset view is registered and filled, so the ad is bound to
        // the fully prepared view.
        nativeAdView.nativeAd = nativeAd


    }


    /**
     * The direct branch always starts SearchCameraActivity whatever permission is passed, while
     * the ad branch depends on navigateTo. Callers must therefore set navigateTo before calling
     * this.
     */
    fun askPermission(permission: String, requestCode: Int) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd!!.show(this@MainActivity)
            } else {
                startActivity(Intent(this@MainActivity, SearchCameraActivity::class.java))
            }
        }
    }

    /**
     * grantResults can be empty when the permission dialog is interrupted, which is why isNotEmpty
     * is checked before index 0 is read.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (mInterstitialAd != null) {
                    mInterstitialAd!!.show(this@MainActivity)
                } else {
                    startActivity(Intent(this@MainActivity, SearchCameraActivity::class.java))
                }
            } else {
                // On denial, only a toast is shown, no navigation happens, and the interstitial
                // stays loaded for the next tap.
                Toast.makeText(this, "Need Camera Permission for this feature", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
