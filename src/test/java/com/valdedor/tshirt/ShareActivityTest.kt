/*
 * Opens ShareActivity with intents shaped the way CreateActivity's save builds them, using real
 * JPEG files written into the app's files folders. It checks the preview, the close on a missing
 * file, sharing through the FileProvider, the store link and the banner. Buttons are found by
 * their visible text, and started activities are read back from the Robolectric shadow.
 */
package com.valdedor.tshirt

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareActivityTest {

    /** A file where Save writes, as CreateActivity passes it. */
    private fun saved(folder: String, name: String): File {
        // The application's filesDir is the same folder the activity sees, so these paths match
        // what the provider serves.
        val dir = File(RuntimeEnvironment.getApplication().filesDir, folder)
        dir.mkdirs()
        val file = File(dir, name)
        FileOutputStream(file).use {
            // A blank 40 by 40 bitmap is enough, since the share check compares only bytes and the
            // preview only needs a decodable picture.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        return file
    }

    private fun open(intent: Intent) = Robolectric.buildActivity(ShareActivity::class.java, intent).setup().get()

    private fun button(activity: ShareActivity, text: String): View {
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // single throws unless exactly one view's text matches, so a duplicate or missing button
        // fails here.
        return found.single()
    }

    /** Taps Share and returns the intent inside the chooser, after checking its URI resolves to the file. */
    private fun share(activity: ShareActivity, file: File): Intent {
        button(activity, "Share").performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Reading the URI through the content resolver proves the provider maps it back to the
        // same file, byte for byte.
        val bytes = activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        assertArrayEquals(file.readBytes(), bytes)
        return send
    }

    @Test
    fun previewsTheSavedPicture() {
        val activity = open(Intent().putExtra("fileuri", saved("LogoMakerNew", "a.jpg").absolutePath))
        for (i in 0 until 250) {
            // The preview loads off the main thread; up to 250 rounds of a 20 ms sleep and a
            // looper idle wait for it.
            if (activity.imageView!!.drawable != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotNull(activity.imageView!!.drawable)
    }

    @Test
    fun withoutAFileTheScreenCloses() {
        val activity = open(Intent())
        // With no fileuri extra, the screen is expected to show this toast and finish during
        // setup.
        assertEquals("value not found", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sharesTheImageOrThePdfThroughTheProvider() {
        // FileProvider keeps the files folder of the first test that opens it, so both cases share one test.
        val image = saved("LogoMakerNew", "b.jpg")
        val jpeg = share(open(Intent().putExtra("fileuri", image.absolutePath)), image)
        assertEquals("image/jpeg", jpeg.type)
        // The URI is the provider authority followed by the files segment, the folder and the file
        // name.
        assertEquals("content://com.valdedor.tshirt.provider/files/LogoMakerNew/b.jpg", jpeg.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())

        val pdf = saved("LogoMakerNewPdf", "b.pdf")
        // The PDF intent still carries fileuri; with isPdf true, Share is expected to send the PDF
        // with type application/pdf instead.
        val intent = Intent().putExtra("fileuri", image.absolutePath).putExtra("fileuriPdf", pdf.absolutePath).putExtra("isPdf", true)
        val send = share(open(intent), pdf)
        assertEquals("application/pdf", send.type)
        assertEquals("content://com.valdedor.tshirt.provider/files/LogoMakerNewPdf/b.pdf", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
    }

    @Test
    fun rateUsOpensTheStorePage() {
        val activity = open(Intent().putExtra("fileuri", saved("LogoMakerNew", "d.jpg").absolutePath))
        button(activity, "Rate Us").performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The store link is expected to carry the app's package name as its id.
        assertEquals("https://play.google.com/store/apps/details?id=com.valdedor.tshirt", intent.dataString)
    }

    @Test
    fun showsABanner() {
        val activity = open(Intent().putExtra("fileuri", saved("LogoMakerNew", "e.jpg").absolutePath))
        val container = activity.findViewById<RelativeLayout>(R.id.addContainer)
        // The banner's unit id must come from the banner_id string resource, and back must still
        // finish the screen.
        assertEquals(activity.getString(R.string.banner_id), (container.getChildAt(0) as AdView).adUnitId)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
