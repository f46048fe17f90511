/*
 * Drives the home screen through its buttons, native ad, interstitial, camera permission, drawer
 * and back button, and also the two screens it leads to. Robolectric records a started activity
 * without launching it, so started screens are checked by reading the queued intents. Each test
 * steers the ads with AdsStandIn's fill, show-failure and native ad settings.
 */
package com.abc.detector

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

class HomeTest : AppTest() {

    @Test
    fun eachHomeButtonOpensItsScreen() {
        // With no fill, no interstitial comes between a click and its screen, so each of the six
        // buttons opens its screen at once.
        val home = start(MainActivity::class.java)
        assertOpens(home, mapOf(
            R.id.ivEmf to ElectorMagneticActivity::class, R.id.ivMetal to MetalActivity::class,
            R.id.bedroomBtn to BedroomActivity::class, R.id.washroomBtn to WashroomActivity::class,
            R.id.changingRoom to ChangingroomActivity::class, R.id.outsideBtn to OutsideActivity::class,
        ))
    }

    @Test
    fun nativeAdShowsItsHeadlineAndHidesMissingAssets() {
        AdsStandIn.setFill(true)
        AdsStandIn.setNativeAd(NativeAd("Headline", null, null, "Body", null, null, "Install"))
        val home = start(MainActivity::class.java)
        val adView = home.findViewById<FrameLayout>(R.id.native_ad).getChildAt(0) as NativeAdView
        assertEquals("Headline", (adView.findViewById<TextView>(R.id.nativeHeadline)).text)
        // The ad carries no advertiser, so that view is hidden while the frame around the ad
        // becomes visible.
        assertEquals(View.GONE, adView.findViewById<View>(R.id.nativeAdvertiser).visibility)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.outerFrame).visibility)
    }

    @Test
    fun withAnInterstitialLoadedTheChosenScreenOpensWhenItIsDismissed() {
        AdsStandIn.setFill(true)
        AdsStandIn.setNativeAd(NativeAd("Headline", null, null, null, null, null, null))
        val home = start(MainActivity::class.java)
        home.findViewById<View>(R.id.ivMetal).performClick()
        // The click shows the loaded interstitial, with id "int-1", and starts nothing yet; the
        // screen opens only after idle().
        assertEquals(listOf("int-1"), AdsStandIn.shown())
        assertNull(next(home))
        idle()
        assertEquals(MetalActivity::class.java.name, next(home))
    }

    @Test
    fun anInterstitialThatFailsToShowIsDroppedAndTheChosenScreenOpens() {
        AdsStandIn.setFill(true)
        AdsStandIn.setShowFails(true)
        AdsStandIn.setNativeAd(NativeAd("Headline", null, null, null, null, null, null))
        val home = start(MainActivity::class.java)
        // assertOpens idles after the click, so the screen opens even though the show failed.
        assertOpens(home, mapOf(R.id.ivMetal to MetalActivity::class))
        // The failed ad is cleared, so it is not tried again.
        assertNull(home.mInterstitialAd)
    }

    @Test
    fun withoutFillThePlaceholderTakesTheAdsPlace() {
        val home = start(MainActivity::class.java)
        // With no native ad, the placeholder shows and the ad's frame stays gone, the reverse of
        // the native ad test.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.placeholder).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.outerFrame).visibility)
    }

    @Test
    fun searchCameraOpensOnlyWithTheCameraPermission() {
        val home = start(MainActivity::class.java)
        click(home, R.id.searchCameraBtn)
        assertEquals(Manifest.permission.CAMERA, shadowOf(home).lastRequestedPermission.requestedPermissions[0])
        // 1001 is the request code the result is delivered with; a denial shows a toast and starts
        // nothing.
        home.onRequestPermissionsResult(1001, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Need Camera Permission for this feature", ShadowToast.getTextOfLatestToast())
        assertNull(next(home))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        click(home, R.id.searchCameraBtn)
        assertEquals(SearchCameraActivity::class.java.name, next(home))
    }

    @Test
    fun searchCameraOpensItsThreeDetectorsAndGoesBack() {
        val search = start(SearchCameraActivity::class.java)
        assertOpens(search, mapOf(R.id.imgRadiation to RadiationActivity::class,
            R.id.imgGraph to GraphActivity::class, R.id.imgInfrared to InfraredActivity::class))
        click(search, R.id.backBtn)
        assertTrue(search.isFinishing)
    }

    @Test
    fun theMenuButtonOpensAndClosesTheDrawerOfFiveItems() {
        val home = start(MainActivity::class.java)
        val drawer = home.findViewById<DrawerLayout>(R.id.drawer)
        // The drawer slides as frames are drawn: step its animation as drawing would.
        val slide = {
            click(home, R.id.menuDrawer)
            repeat(40) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); drawer.computeScroll() }
        }
        // Each slide clicks the menu button and steps the animation 40 times by 16 ms, 640 ms in
        // all. The first slide opens the drawer and the second closes it.
        slide()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        slide()
        // isDrawerVisible is false only when no part of the drawer is on screen, so this checks
        // that the close ran to its end.
        assertFalse(drawer.isDrawerVisible(GravityCompat.START))
        val list = home.findViewById<ListView>(R.id.listDrawer)
        val words = (0 until list.adapter.count).map {
            // Rows are built straight from the adapter, one per position, so their icons and names
            // are checked without scrolling the list.
            val row = list.adapter.getView(it, null, list)
            assertNotNull(row.findViewById<ImageView>(R.id.imgIcon).drawable)
            row.findViewById<TextView>(R.id.tvName).text.toString()
        }
        assertEquals(listOf(R.string.rateapp, R.string.sharefriends, R.string.policy, R.string.moreapps,
            R.string.exitapp).map(home::getString), words)
    }

    private fun drawerItem(home: MainActivity, position: Int): Intent? {
        val list = home.findViewById<ListView>(R.id.listDrawer)
        // The click goes through the list's item listener with a fresh row for that position. The
        // intent is taken off the queue, and the result is null if the item started nothing.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        return nextIntent(home)
    }

    @Test
    fun theDrawerItemsRateShareShowThePolicyMoreAppsAndExit() {
        val home = start(MainActivity::class.java)
        val market = Uri.parse("market://details?id=${home.packageName}")
        // Rate first tries the market: scheme for this package.
        assertEquals(market, drawerItem(home, 0)!!.data)
        val share = drawerItem(home, 1)!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // Share wraps a send intent in a chooser, and the text of that intent ends with the store
        // path for this package.
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        assertTrue(text!!.endsWith("details?id=${home.packageName}"))
        assertNull(drawerItem(home, 2))
        assertEquals("privacy policy", ShadowToast.getTextOfLatestToast())
        assertEquals(Uri.parse(home.getString(R.string.more_apps_link)), drawerItem(home, 3)!!.data)
        drawerItem(home, 4)
        assertTrue(home.isFinishing)
    }

    @Test
    fun rateFallsBackToTheWebPageWhenNothingHandlesMarket() {
        val home = start(MainActivity::class.java)
        val web = Uri.parse("https://play.google.com/store/apps/details?id=${home.packageName}")
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        // Only the https page has a handler, and checkActivities(true) makes an unhandled intent
        // throw ActivityNotFoundException. So the market attempt fails, and the web intent is the
        // one recorded.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, web), browser)
        shadowOf(app).checkActivities(true)
        assertEquals(web, drawerItem(home, 0)!!.data)
    }

    @Test
    fun backOpensCloseWhoseExitClosesTheApp() {
        val home = start(MainActivity::class.java)
        // Back on the home screen opens CloseActivity instead of finishing.
        home.onBackPressed()
        assertEquals(CloseActivity::class.java.name, next(home))
        val close = start(CloseActivity::class.java)
        click(close, R.id.exitBtn)
        assertTrue(close.isFinishing)
    }
}
