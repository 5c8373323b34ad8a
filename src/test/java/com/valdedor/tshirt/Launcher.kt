/*
 * Resolves the activity class from the launch intent's component by reflection and builds it with
 * a copy of that intent, so it sees the same extras and flags. Then it idles the looper and draws
 * the decor view into a bitmap.
 */
package com.valdedor.tshirt

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as the host does, through the manifest's launcher intent, and writes a screenshot
 * of the screen to target/editor.png. Run it with: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Launcher {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // This fails with a NullPointerException if the manifest declares no launcher activity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, Intent(launch)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // The qualifiers give a 360 by 640 dp screen, which is 720 by 1280 px at xhdpi's density
        // of 2.0, and that bounds the bitmap size.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        // The path is relative to the test's working directory; PNG is lossless, so the quality
        // argument has no effect.
        File("target/editor.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
