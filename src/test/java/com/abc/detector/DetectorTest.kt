/*
 * Runs the same checks on five detector screens, each described by a Screen entry. Readings are
 * sent as magnetometer events with z set to 0, and the expected values follow the vector length:
 * (30, 40) reads 50. The back-button tests use two of the screens with AppTest's ad ids to cover
 * an interstitial that is shown, one that fails to show, and none at all.
 */
package com.abc.detector

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.widget.TextView
import com.abc.hidden.abc.ObjectDetector
import com.github.anastr.speedviewlib.Gauge
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.nativead.NativeAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.util.ReflectionHelpers

class DetectorTest : AppTest() {
    /** A detector screen: where it shows a third of the reading, the whole reading and its label. */
    class Screen(val type: Class<out Activity>, val third: Int, val whole: Int, val label: Int,
                 val gauge: Int, val player: String = "mediaPlayer",
                 val nothing: Int = R.string.no_camera_detected)

    private val screens = listOf(
        Screen(ElectorMagneticActivity::class.java, R.id.valueTv, R.id.noSensorTv, R.id.goldDetectorTv, R.id.speedView),
        Screen(MetalActivity::class.java, R.id.tvSmall, R.id.valueTv, R.id.goldDetectorTv, R.id.tubeSpeedometer),
        Screen(GraphActivity::class.java, R.id.valueSmall, R.id.valueTv, R.id.goldDetectorTv, R.id.gauge),
        Screen(RadiationActivity::class.java, R.id.valueSmall, R.id.noSensorTv, R.id.goldDetectorTv, R.id.pointerSpeedometer),
        Screen(ObjectDetector::class.java, R.id.value_small, R.id.value, R.id.banner_txt, R.id.awesomeSpeedometer,
            "beepPlayer", R.string.no_potential_camera_detected),
    )

    private val sensors get() = app.getSystemService(SensorManager::class.java)
    private val magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)

    @Before
    fun addMagnetometer() = shadowOf(sensors).addSensor(magnetometer)

    /**
     * Reaches only listeners that are already registered, so it must follow a screen's setup; for
     * example, feed(100f) sends (100, 0, 0).
     */
    private fun feed(x: Float, y: Float = 0f) = shadowOf(sensors).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(floatArrayOf(x, y, 0f)).build())

    /**
     * Each screen is built fresh and paused once it has been checked, before the next one is
     * built; no screen is destroyed here.
     */
    private fun eachScreen(check: (Screen, Activity) -> Unit) = screens.forEach { screen ->
        val controller = Robolectric.buildActivity(screen.type).setup()
        check(screen, controller.get())
        controller.pause()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aReadingShowsItsThirdItsWholeValueItsBandAndMovesTheGauge() = eachScreen { screen, activity ->
        feed(30f, 40f)
        // A reading of 50 divided by 3 is 16.666…, shown to two decimals as 16.67; the gauge gets
        // the whole 50, which lies in the 45 to 70 band.
        assertEquals("16.67", activity.text(screen.third))
        assertEquals("50 µT", activity.text(screen.whole))
        assertEquals("WEAK METAL DETECTED", activity.text(screen.label))
        assertEquals(50f, activity.findViewById<Gauge>(screen.gauge).speed, 0f)
    }

    @Test
    fun aReadingBelowOneShowsThatNoSensorWasFound() = eachScreen { screen, activity ->
        feed(0.8f)
        // 0.8 is below 1, where the third view names the sensor instead of showing a number.
        assertTrue(activity.text(screen.third).lowercase().contains("sensor"))
    }

    @Test
    fun onlyTheMiddleBandBeepsAndTheBandEdgesPickTheLabels() = eachScreen { screen, activity ->
        val player = { ReflectionHelpers.getField<MediaPlayer>(activity, screen.player) }
        feed(70f)
        feed(140f)
        // Neither 70, the top of the weak band, nor 140, in the high band, starts the beep; 100,
        // in the potential band, must.
        assertFalse(player().isPlaying)
        feed(100f)
        assertTrue(player().isPlaying)
        val none = activity.getString(screen.nothing)
        // Each edge is tried on both sides: a reading equal to a band's top keeps that band's
        // label, so 70 is weak and 70.5 is potential. The final 65 checks that the label falls
        // back after a higher reading.
        listOf(44.9f to none, 45f to "WEAK METAL DETECTED", 60f to "WEAK METAL DETECTED",
            70f to "WEAK METAL DETECTED", 70.5f to "POTENTIAL METAL DETECTED",
            120f to "POTENTIAL METAL DETECTED", 120.5f to "HIGH POTENTIAL METAL DETECTED",
            140f to "HIGH POTENTIAL METAL DETECTED", 140.5f to "EXTREMELY HIGH METAL DETECTED",
            65f to "WEAK METAL DETECTED",
        ).forEach { (reading, label) ->
            feed(reading)
            assertEquals("$reading on ${screen.type.simpleName}", label, activity.text(screen.label))
        }
    }

    @Test
    fun closingTheScreenReleasesItsBeepPlayer() = screens.forEach { screen ->
        val controller = Robolectric.buildActivity(screen.type).setup()
        val player = ReflectionHelpers.getField<MediaPlayer>(controller.get(), screen.player)
        controller.pause().stop().destroy()
        // END is the state a released player reaches, so destroying each screen must release its
        // player.
        assertEquals(screen.type.simpleName, ShadowMediaPlayer.State.END, shadowOf(player).state)
    }

    @Test
    fun backShowsTheLoadedInterstitialAndClosesWhenItIsDismissed() {
        AdsStandIn.setFill(true)
        AdsStandIn.setNativeAd(NativeAd("Headline", null, null, null, null, null, null))
        listOf(ElectorMagneticActivity::class.java, MetalActivity::class.java).forEach {
            val screen = start(it)
            screen.onBackPressed()
            // Back only shows the ad: the screen is not finishing until idle() runs the work that
            // follows the ad.
            assertFalse(screen.isFinishing)
            idle()
            assertTrue(screen.isFinishing)
        }
        // One show per screen, each using the interstitial id stored in AppTest's setup.
        assertEquals(listOf("int-1", "int-1"), AdsStandIn.shown())
    }

    @Test
    fun backClosesWhenTheInterstitialFailsToShow() {
        AdsStandIn.setFill(true)
        AdsStandIn.setShowFails(true)
        AdsStandIn.setNativeAd(NativeAd("Headline", null, null, null, null, null, null))
        listOf(ElectorMagneticActivity::class.java, MetalActivity::class.java).forEach {
            val screen = start(it)
            screen.onBackPressed()
            idle()
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun backWithoutAnInterstitialClosesAtOnce() = listOf(ElectorMagneticActivity::class.java, MetalActivity::class.java)
        .forEach {
            val screen = start(it)
            screen.onBackPressed()
            // With no fill nothing loads, so back finishes the screen at once, without idling.
            assertTrue(screen.isFinishing)
        }
}
