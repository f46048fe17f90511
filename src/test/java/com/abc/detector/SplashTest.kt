/*
 * Tests how SplashActivity uses a Meta count from the database to decide whether the AdIds written
 * there replace the ids in MyAppConfig, and how its start button opens MainActivity with or
 * without an interstitial. Each test seeds the database, the config or AdsStandIn before starting
 * the activity. AdsStandIn posts its ad answers to the main looper, so the result of a shown ad
 * appears only after idle().
 */
package com.abc.detector

import android.view.View
import com.abc.detector.ads.utils.MyAppConfig
import com.google.android.gms.ads.AdsStandIn
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SplashTest : AppTest() {
    private val database get() = FirebaseDatabase.getInstance().reference

    private fun ids(config: MyAppConfig) = with(config) {
        // Same order as the keys in writeAdIds, so one list compare checks all five ids.
        listOf(realAppId, realInterstitialId, realNativeId, realBannerId, realAppOpenId)
    }

    private fun writeAdIds(version: String) = database.child("AdIds").setValue(
        mapOf("appId" to "app-$version", "intId" to "int-$version", "natId" to "nat-$version",
            "banId" to "ban-$version", "openId" to "open-$version"))

    @Test
    fun aHigherMetaCountStoresTheCountAndAdIdsForTheNextStart() {
        writeAdIds("2")
        database.child("Meta").setValue(mapOf("count" to 2, "version" to 1))
        start(SplashActivity::class.java)
        MyAppConfig.initInstance(app)
        assertEquals(2, MyAppConfig.getInstance().count)
        assertEquals(listOf("app-2", "int-2", "nat-2", "ban-2", "open-2"), ids(MyAppConfig.getInstance()))
    }

    @Test
    fun aMetaCountNotAboveTheStoredOneLeavesTheAdIds() {
        MyAppConfig.getInstance().count = 2
        writeAdIds("2")
        database.child("Meta").setValue(mapOf("count" to 2, "version" to 1))
        start(SplashActivity::class.java)
        // Meta count 2 equals the stored count 2, so the -1 ids in place before the start must
        // stay.
        assertEquals(listOf("app-1", "int-1", "nat-1", "ban-1", "open-1"), ids(MyAppConfig.getInstance()))
    }

    @Test
    fun letsStartOpensHomeAtOnceWithoutAnAd() {
        val splash = start(SplashActivity::class.java)
        splash.findViewById<View>(R.id.letStartBtn).performClick()
        assertEquals(MainActivity::class.java.name, next(splash))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun letsStartOpensHomeOnlyWhenTheInterstitialIsDismissed() {
        AdsStandIn.setFill(true)
        val splash = start(SplashActivity::class.java)
        splash.findViewById<View>(R.id.letStartBtn).performClick()
        assertEquals(listOf("int-1"), AdsStandIn.shown())
        assertNull(next(splash))
        idle()
        assertEquals(MainActivity::class.java.name, next(splash))
    }

    @Test
    fun letsStartOpensHomeWhenTheInterstitialFailsToShow() {
        AdsStandIn.setFill(true)
        AdsStandIn.setShowFails(true)
        val splash = start(SplashActivity::class.java)
        assertOpens(splash, mapOf(R.id.letStartBtn to MainActivity::class))
    }
}
