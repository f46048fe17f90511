/*
 * Checks InfraredActivity's camera preview through its surface callbacks, the room tip screens'
 * banners and back buttons, GuideActivity's tips, and the app-open ad cycle. The camera is read
 * from the activity's cameraDef field by reflection and read again once the surface comes back,
 * when a camera is opened anew.
 */
package com.abc.detector

import android.graphics.PixelFormat
import android.hardware.Camera
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdsStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers

class ScreensTest : AppTest() {

    @Test
    fun pushOpensTheCameraPreviewShowsTheHintAndHidesTheButton() {
        val infrared = start(InfraredActivity::class.java)
        click(infrared, R.id.pushBtn)
        val camera = shadowOf(ReflectionHelpers.getField<Camera>(infrared, "cameraDef"))
        assertTrue(camera.isPreviewing)
        // The preview draws into the holder of the surfacePreview view.
        assertEquals(infrared.findViewById<SurfaceView>(R.id.surfacePreview).holder, camera.previewDisplay)
        assertEquals(View.VISIBLE, infrared.findViewById<View>(R.id.tvDesc).visibility)
        assertEquals(View.GONE, infrared.findViewById<View>(R.id.pushBtn).visibility)
    }

    @Test
    fun thePreviewGoesOnWhenTheSurfaceChangesAndWhenTheScreenComesBack() {
        val infrared = start(InfraredActivity::class.java)
        click(infrared, R.id.pushBtn)
        val holder = infrared.findViewById<SurfaceView>(R.id.surfacePreview).holder
        val camera = ReflectionHelpers.getField<Camera>(infrared, "cameraDef")
        // A new surface size of 480x800 in RGBA_8888 must not stop the preview.
        infrared.surfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800)
        assertTrue(shadowOf(camera).isPreviewing)
        infrared.surfaceDestroyed(holder)
        // Losing the surface releases the camera; creating the surface again opens a camera and
        // starts its preview.
        assertTrue(shadowOf(camera).isReleased)
        infrared.surfaceCreated(holder)
        assertTrue(shadowOf(ReflectionHelpers.getField<Camera>(infrared, "cameraDef")).isPreviewing)
    }

    @Test
    @Config(shadows = [CameraInUse::class])
    fun pushWhileAnotherAppHoldsTheCameraOpensNothing() {
        val infrared = start(InfraredActivity::class.java)
        click(infrared, R.id.pushBtn)
        // CameraInUse makes Camera.open() throw; the click must get through that and leave
        // cameraDef null.
        assertNull(ReflectionHelpers.getField<Camera>(infrared, "cameraDef"))
    }

    @Test
    fun roomTipScreensShowTheBannerAndGoBack() = listOf(BedroomActivity::class.java,
        WashroomActivity::class.java, ChangingroomActivity::class.java, OutsideActivity::class.java).forEach {
        val room = start(it)
        val banner = room.findViewById<FrameLayout>(R.id.adaptive_banner_frame).getChildAt(0) as AdView
        // The banner id is the one stored in AppTest's setup, read back through MyAppConfig.
        assertEquals("ban-1", banner.adUnitId)
        click(room, R.id.backBtn)
        assertTrue(room.isFinishing)
    }

    @Test
    fun theGuideShowsItsTips() {
        val guide = start(GuideActivity::class.java)
        val found = ArrayList<View>()
        // The string comes from the R class of com.example.hidden.camera.detector, and exactly one
        // shown view must carry it.
        guide.window.decorView.findViewsWithText(found, guide.getString(com.example.hidden.camera.detector.R.string.tips_general), View.FIND_VIEWS_WITH_TEXT)
        assertTrue(found.single().isShown)
    }

    @Test
    fun comingToTheForegroundShowsTheLoadedAppOpenAdElseLoadsOne() {
        AdsStandIn.setFill(true)
        val first = Robolectric.buildActivity(GuideActivity::class.java).setup()
        idle()
        // The first start finds no started activity and no held ad, so it requests one with the
        // app-open id; idle() lets the filled load complete.
        assertEquals(listOf("open-1"), AdsStandIn.requests())
        val second = Robolectric.buildActivity(GuideActivity::class.java).setup()
        // A second start while the first screen is still started is not a foreground, so nothing
        // is shown.
        assertEquals(listOf<String>(), AdsStandIn.shown())
        first.pause().stop()
        second.pause().stop()
        // Once both screens stop, the count is zero again, so this start shows the ad held since
        // the first load.
        Robolectric.buildActivity(GuideActivity::class.java).setup()
        assertEquals(listOf("open-1"), AdsStandIn.shown())
    }
}

/** A camera that another app holds: opening it fails as on a device. */
@Implements(Camera::class)
class CameraInUse {
    companion object {
        @JvmStatic
        @Implementation
        fun open(): Camera = throw RuntimeException("Fail to connect to camera service")
    }
}
