package com.abc.detector

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.Assert.assertEquals
import org.junit.Test

class HomeTest : AppTest() {

    @Test
    fun eachHomeButtonOpensItsScreen() {
        val home = start(MainActivity::class.java)
        mapOf(
            R.id.ivEmf to ElectorMagneticActivity::class, R.id.ivMetal to MetalActivity::class,
            R.id.bedroomBtn to BedroomActivity::class, R.id.washroomBtn to WashroomActivity::class,
            R.id.changingRoom to ChangingroomActivity::class, R.id.outsideBtn to OutsideActivity::class,
        ).forEach { (button, screen) ->
            click(home, button)
            assertEquals(screen.java.name, next(home))
        }
    }

    @Test
    fun nativeAdShowsItsHeadlineAndHidesMissingAssets() {
        AdsStandIn.setFill(true)
        AdsStandIn.setNativeAd(NativeAd("Headline", null, null, "Body", null, null, "Install"))
        val home = start(MainActivity::class.java)
        val adView = home.findViewById<FrameLayout>(R.id.native_ad).getChildAt(0) as NativeAdView
        assertEquals("Headline", (adView.findViewById<TextView>(R.id.nativeHeadline)).text)
        assertEquals(View.GONE, adView.findViewById<View>(R.id.nativeAdvertiser).visibility)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.outerFrame).visibility)
    }
}
