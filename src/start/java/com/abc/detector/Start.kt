// The start command of the program under Robolectric (mvn -B -Pstart test), not a test.
package com.abc.detector

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.database.FirebaseDatabase
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Launches the manifest's launcher activity as Android would, prints its texts, saves a PNG. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class Start {
    @Test
    fun start() {
        // Meta and AdIds are written before anything launches, so the launched screen finds a
        // count and ids when it reads the database.
        val db = FirebaseDatabase.getInstance().reference
        db.child("Meta").setValue(mapOf("count" to 1, "version" to 1))
        db.child("AdIds").setValue(mapOf(
            "appId" to "ca-app-pub-3940256099942544~3347511713",
            "intId" to "ca-app-pub-3940256099942544/1033173712",
            "natId" to "ca-app-pub-3940256099942544/2247696110",
            "banId" to "ca-app-pub-3940256099942544/6300978111",
            "openId" to "ca-app-pub-3940256099942544/9257395921"))
        val app = RuntimeEnvironment.getApplication()
        // Found from the manifest's launcher entry rather than a fixed class; the !! fails if the
        // package declares no launcher.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java)
        // setup() takes the activity through create, start, resume and becoming visible, as a real
        // launch would.
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Runs the work that startup posted to the main looper, so the printed texts and the image
        // show its results.
        shadowOf(Looper.getMainLooper()).idle()
        println("Activity: ${activity.javaClass.name} (application ${app.javaClass.name})")
        val decor = activity.window.decorView
        // Depth-first walk that prints every shown TextView with text; buttons are included, since
        // Button extends TextView.
        fun texts(view: View) {
            if (view is TextView && view.isShown && view.text.isNotEmpty()) println("  text: ${view.text}")
            if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i))
        }
        texts(decor)
        // Uses the decor's laid-out size at the configured 360x640 dp screen; a zero width or
        // height would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File("target/start.png").absoluteFile
        // PNG is lossless, so the quality of 100 is ignored; use closes the stream even if
        // compress throws.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved: $png")
    }
}
