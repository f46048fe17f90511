/*
 * Subclasses get this @Before ahead of each of their tests and share its helpers. The helpers
 * build activities through Robolectric and idle the main looper after each start or click, so
 * callbacks posted by ads, loads and clicks have run before anything is asserted. next and
 * nextIntent take from the same queue of started intents, so each started screen can be checked
 * only once.
 */
package com.abc.detector

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.abc.detector.ads.utils.MyAppConfig
import com.abc.hidden.abc.AdCounter
import com.applovin.sdk.MaxStandIn
import com.google.android.gms.ads.AdsStandIn
import com.google.firebase.database.DatabaseStandIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import kotlin.reflect.KClass

/** Shared start of every test: stand-ins with no fill, an empty database, ids in MyAppConfig. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startClean() {
        AdsStandIn.reset()
        MaxStandIn.reset()
        // AdCounter keeps its count in a static field, so without this a test could inherit clicks
        // from the one before.
        AdCounter.resetCount()
        DatabaseStandIn.reset()
        // Every media source reports a 200 ms duration and no preparation delay, so screens can
        // prepare their players without real audio.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        // An instance must already exist here. The property syntax calls the Java setters, each
        // writing one key, and tests later compare against these ids, for example "int-1".
        MyAppConfig.getInstance().apply {
            realAppId = "app-1"
            realInterstitialId = "int-1"
            realNativeId = "nat-1"
            realBannerId = "ban-1"
            realAppOpenId = "open-1"
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun <T : Activity> start(type: Class<T>): T = Robolectric.buildActivity(type).setup().get().also { idle() }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /** Clicks each button of [activity] and checks the screen that it opens. */
    fun assertOpens(activity: Activity, screens: Map<Int, KClass<out Activity>>) = screens.forEach { (button, screen) ->
        click(activity, button)
        // next() takes the intent off the queue, so each button is checked only against the screen
        // it started itself; a button that starts nothing gives null and fails.
        assertEquals(screen.java.name, next(activity))
    }

    /** The class of the next activity that [activity] started, or null. */
    fun next(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    fun nextIntent(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
}
