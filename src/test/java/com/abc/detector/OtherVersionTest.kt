/*
 * Checks which screens the buttons open, the rate, share and tips links, and how interstitials are
 * timed by AdCounter and by MaxStandIn's fill and request log.
 */
package com.abc.detector

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.abc.hidden.abc.AdCounter
import com.abc.hidden.abc.MainHome
import com.abc.hidden.abc.ObjectDetector
import com.abc.hidden.abc.Tips
import com.applovin.sdk.MaxStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** MainHome and Tips, the screens joined from another version. */
class OtherVersionTest : AppTest() {

    private fun clickText(activity: Activity, word: String): Intent? {
        val found = ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the word, ignoring case, and
        // single() throws unless exactly one view matches.
        activity.window.decorView.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
        return nextIntent(activity)
    }

    @Test
    fun mainHomeOpensItsDetectorsRatesSharesAndShowsTips() {
        val home = start(MainHome::class.java)
        assertOpens(home, mapOf(R.id.btn_Came1 to ObjectDetector::class, R.id.btn_Cam2 to InfraredActivity::class))
        assertEquals(Uri.parse("market://details?id=${home.packageName}"), clickText(home, "Rate")!!.data)
        assertTrue(clickText(home, "Share")!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(home.packageName))
        assertEquals(Tips::class.java.name, clickText(home, "Tips")!!.component!!.className)
    }

    @Test
    fun theThirdCountedClickShowsTheReadyAdAndTheClickGoesOnWhenItIsHidden() {
        MaxStandIn.setFill(true)
        val home = start(MainHome::class.java)
        // With AdCounter reset in AppTest, the first two counted clicks stay below three and open
        // the screen at once.
        repeat(2) {
            home.findViewById<View>(R.id.btn_Came1).performClick()
            assertEquals(ObjectDetector::class.java.name, next(home))
        }
        // The third click reaches three, so the ready ad is shown, and the screen waits until
        // idling runs what follows the hidden ad.
        home.findViewById<View>(R.id.btn_Cam2).performClick()
        assertNull(next(home))
        idle()
        assertEquals(InfraredActivity::class.java.name, next(home))
    }

    @Test
    fun aFailedInterstitialLoadIsRetriedAfterTheBackOff() {
        start(MainHome::class.java)
        // Counts the load requests that MaxStandIn logged for the interstitial unit id MainHome
        // uses.
        val loads = { MaxStandIn.requests().count { it == "YOUR_INTERSTITIAL_AD_UNIT_ID" } }
        val before = loads()
        // With no fill the first load fails; there is no retry by 1500 ms but one by 2500 ms, so
        // the back-off lies between the two.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        assertEquals(before, loads())
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        assertEquals(before + 1, loads())
    }

    @Test
    fun tipsOpensTheRoomScreensAndItsFourthButtonNeverShowsAnAd() {
        val tips = start(Tips::class.java)
        assertOpens(tips, mapOf(R.id.btn_1 to BedroomActivity::class, R.id.btn_2 to WashroomActivity::class,
            R.id.btn_3 to ChangingroomActivity::class))
        MaxStandIn.setFill(true)
        val ready = start(Tips::class.java)
        // The counter is forced to three so an ad is due, yet the fourth button opens
        // OutsideActivity with no ad, as next() shows without idling.
        repeat(3) { AdCounter.countClick() }
        ready.findViewById<View>(R.id.btn_4).performClick()
        assertEquals(OutsideActivity::class.java.name, next(ready))
    }
}
