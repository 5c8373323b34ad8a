/*
 * Drives CreateActivity under Robolectric with native graphics. Each test presses the bottom bar,
 * sub-menu entries and list items as a user would, then checks the stickers, the base picture, the
 * saved files and the ads. Each test gets a fresh activity from open. The helpers tap a view and
 * then idle the main looper, so posted work runs before the asserts. State is read through
 * CreateActivity's companion fields, which the latest onCreate sets. The selected sticker is what
 * the sub-menus act on.
 */
package com.valdedor.tshirt

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.valdedor.tshirt.AdsLib.AdmobAds
import com.valdedor.tshirt.AdsLib.NativerecylerAdpter
import com.valdedor.tshirt.adapters.ColorAdapter
import com.valdedor.tshirt.adapters.FontsAdapter
import com.valdedor.tshirt.adapters.ItemsAdapter
import com.valdedor.tshirt.adapters.TextItemsAdapter
import com.valdedor.tshirt.utils.OnlineAdapterAll
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.TextSticker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateActivityTest {
    private lateinit var activity: CreateActivity

    @Before
    fun open() {
        // setup drives the activity through create, start and resume and makes it visible, so
        // views are laid out before any tap.
        activity = Robolectric.buildActivity(CreateActivity::class.java).setup().get()
    }

    /**
     * Returns the i-th child of a menu LinearLayout. Sub-menus and the bottom bar are addressed by
     * position, so reordering their children breaks these tests.
     */
    private fun entry(menu: Int, i: Int): View = activity.findViewById<LinearLayout>(menu).getChildAt(i)

    private fun tap(menu: Int, i: Int) {
        entry(menu, i).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Idles the main looper until the condition holds, for about five seconds at most. */
    private fun waitFor(condition: () -> Boolean): Boolean {
        // The sleep lets background loader threads finish, and the idle runs what they post to the
        // main thread. A final check after the loop decides the result.
        for (i in 0 until 250) {
            if (condition()) return true
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return condition()
    }

    private fun item(list: RecyclerView, position: Int): View {
        // Scrolling first makes the RecyclerView bind a holder for positions off screen; the !!
        // fails the test if none is bound after the idle.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the shared list's item; adapters that show a picture listen on its image. */
    private fun tapItem(position: Int) {
        val view = item(CreateActivity.recyclerView, position)
        (view.findViewById<View>(R.id.itemadded) ?: view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun addText(text: String): AlertDialog {
        tap(R.id.text_sub_menu_layout, 0)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText(text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    private fun textSticker() = CreateActivity.stickerView.currentSticker as TextSticker

    private fun addItem(): DrawableSticker {
        // The cast below relies on the newly added sticker becoming the selection.
        tap(R.id.logo_sub_menu_layout, 0)
        tapItem(0)
        return CreateActivity.stickerView.currentSticker as DrawableSticker
    }

    @Test
    fun bottomBarShowsOneSubMenu() {
        val menus = listOf(R.id.bg_sub_menu_layout, R.id.logo_sub_menu_layout, R.id.text_sub_menu_layout)
        // Counting down from 2 starts on the text menu, away from the background menu that
        // onCreate shows, so every tap changes which menu is visible. Entry i of the bar maps to
        // menus[i].
        for (i in 2 downTo 0) {
            tap(R.id.bottom_bar, i)
            menus.forEachIndexed { m, menu ->
                assertEquals(if (m == i) View.VISIBLE else View.GONE, activity.findViewById<View>(menu).visibility)
            }
        }
    }

    @Test
    fun addTextAddsABlackTextSticker() {
        addText("Hello")
        assertEquals("Hello", textSticker().getText())
        // A new text sticker is expected to be black before any colour is chosen.
        assertEquals(Color.BLACK, textSticker().paint.color)
    }

    @Test
    fun addTextRules() {
        // Confirming an empty text closes the dialog without adding a sticker.
        assertFalse(addText("").isShowing)
        assertNull(CreateActivity.stickerView.currentSticker)

        tap(R.id.text_sub_menu_layout, 0)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Cancel likewise closes the dialog and adds nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertNull(CreateActivity.stickerView.currentSticker)
    }

    @Test
    fun fontGivesTheTextItsTypeface() {
        addText("Font")
        val before = textSticker().paint.typeface
        tap(R.id.text_sub_menu_layout, 1)
        assertTrue(CreateActivity.recyclerView.adapter is FontsAdapter)
        tapItem(0)
        assertNotNull(textSticker().paint.typeface)
        // Only a change is checked, since the font at index 0 depends on the asset listing.
        assertTrue(textSticker().paint.typeface != before)
    }

    @Test
    fun textMaskRules() {
        addText("Mask")
        tap(R.id.text_sub_menu_layout, 3)
        assertTrue(CreateActivity.recyclerView.adapter is TextItemsAdapter)
        // Three masks are listed. The first is expected to leave the paint without a shader, so
        // that wait runs its full time and returns false; the second is expected to set a shader.
        assertEquals(3, CreateActivity.recyclerView.adapter!!.itemCount)
        tapItem(0)
        assertFalse(waitFor { textSticker().paint.shader != null })
        tapItem(1)
        assertTrue(waitFor { textSticker().paint.shader != null })
    }

    @Test
    fun colourColoursTheText() {
        addText("Red")
        tap(R.id.text_sub_menu_layout, 5)
        assertTrue(CreateActivity.recyclerView.adapter is ColorAdapter)
        // Swatch 3 is Color.RED in ColorAdapter's fixed order.
        tapItem(3)
        assertEquals(Color.RED, textSticker().paint.color)
    }

    @Test
    fun textSettingsApplyToTheSelectedText() {
        addText("Style")
        tap(R.id.text_sub_menu_layout, 6)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.text_setting_layout).visibility)
        // The expected mappings are: opacity progress 100 becomes paint alpha 100, stroke 5
        // becomes a stroke width of 5, shadow 4 becomes a radius of 4, and letter spacing 50
        // becomes 0.5.
        activity.findViewById<SeekBar>(R.id.opacity_text).progress = 100
        activity.findViewById<SeekBar>(R.id.stroke_text).progress = 5
        activity.findViewById<SeekBar>(R.id.shadow_seek).progress = 4
        activity.findViewById<SeekBar>(R.id.letter_space).progress = 50
        // Touching at 0.4 of the bar's width lands in the fourth of nine equal blocks, which spans
        // 0.333 to 0.444 of the width.
        for (id in listOf(R.id.stroke_color, R.id.shadow_color)) {
            val bar = activity.findViewById<View>(id)
            // The fourth of nine colour blocks is red.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.width * 0.4f, 1f, 0))
        }
        // Each style toggle is clicked once and is expected to be on afterwards.
        for (id in listOf(R.id.bold_text, R.id.itelic_text, R.id.underline_text, R.id.strike_text)) {
            activity.findViewById<View>(id).performClick()
        }

        val paint = textSticker().paint
        assertEquals(100, paint.alpha)
        assertEquals(5f, textSticker().strokePaint.strokeWidth)
        // OR-ing in 0xFF shl 24 sets full alpha, so whatever alpha the stroke paint carries is
        // ignored and only its RGB is compared with Color.RED.
        assertEquals(Color.RED, textSticker().strokePaint.color or (0xFF shl 24))
        assertEquals(4f, paint.shadowLayerRadius)
        assertEquals(Color.RED, paint.shadowLayerColor)
        assertEquals(0.5f, paint.letterSpacing)
        // Italic is checked through a non-zero skew rather than a typeface style.
        assertTrue(paint.isFakeBoldText && paint.textSkewX != 0f && paint.isUnderlineText && paint.isStrikeThruText)
    }

    @Test
    fun textSettingsLeaveOtherStickersAlone() {
        val item = addItem()
        tap(R.id.text_sub_menu_layout, 6)
        activity.findViewById<SeekBar>(R.id.opacity_text).progress = 10
        // With a picture selected, the text opacity bar must leave the picture's alpha at the full
        // 255.
        assertEquals(255, item.drawable.alpha)
    }

    @Test
    fun itemsAddAPictureSticker() {
        tap(R.id.logo_sub_menu_layout, 1)
        assertTrue(CreateActivity.recyclerView.adapter is ItemsAdapter)
        for (i in 0..3) {
            // Tapping logo entry 1 should grey that entry with LTGRAY and leave entries 0, 2 and 3
            // white.
            val grey = if (i == 1) Color.LTGRAY else Color.WHITE
            assertEquals(grey, (entry(R.id.logo_sub_menu_layout, i).background as ColorDrawable).color)
        }
        tapItem(2)
        assertTrue(CreateActivity.stickerView.currentSticker is DrawableSticker)
    }

    @Test
    fun itemColourTintsThePicture() {
        val item = addItem()
        tap(R.id.logo_sub_menu_layout, 2)
        tapItem(3)
        assertEquals(PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), item.drawable.colorFilter)
    }

    @Test
    fun itemOpacitySetsThePicturesAlpha() {
        val item = addItem()
        tap(R.id.logo_sub_menu_layout, 3)
        activity.findViewById<SeekBar>(R.id.opacity_logo).progress = 80
        assertEquals(80, item.drawable.alpha)
    }

    @Test
    fun catalogCardsFillTheGridWithAnAdInEverySixthSlot() {
        tap(R.id.bg_sub_menu_layout, 0)
        assertEquals(View.VISIBLE, CreateActivity.mainViewLayout.visibility)
        // Sixty-one catalog cards are expected; card 60, the last one, opens the shapes grid.
        assertEquals(61, activity.findViewById<LinearLayout>(R.id.cards_layout).childCount)
        tap(R.id.cards_layout, 60)
        val grid = activity.findViewById<RecyclerView>(R.id.all_item_recyclerview)
        assertTrue(grid.adapter is OnlineAdapterAll)
        // The grid has exactly as many slots as OnlineData.shapes, six, so the ad at position 5
        // takes up a slot rather than adding one.
        assertEquals(OnlineData.shapes.size, grid.adapter!!.itemCount)
        val ad = item(grid, 5)
        // The ad slot hides the cb view and hosts a nested list with the native ad adapter, while
        // position 4 is a normal picture with cb visible.
        assertEquals(View.GONE, ad.findViewById<View>(R.id.cb).visibility)
        assertTrue(ad.findViewById<RecyclerView>(R.id.nativeRecyclerView).adapter is NativerecylerAdpter)
        assertEquals(View.VISIBLE, item(grid, 4).findViewById<View>(R.id.cb).visibility)
        ad.performClick()
        // Tapping the ad must not close the catalog.
        assertEquals(View.VISIBLE, CreateActivity.mainViewLayout.visibility)
    }

    @Test
    fun catalogPickAddsASticker() {
        tap(R.id.logo_sub_menu_layout, 4)
        tap(R.id.cards_layout, 3)
        // A pick from a card opened through logo entry 4 closes the catalog and adds a picture
        // sticker asynchronously, while the base picture stays empty.
        item(activity.findViewById(R.id.all_item_recyclerview), 0).performClick()
        assertEquals(View.GONE, CreateActivity.mainViewLayout.visibility)
        assertTrue(waitFor { CreateActivity.stickerView.currentSticker is DrawableSticker })
        assertNull(CreateActivity.stickerImage.drawable)
    }

    @Test
    fun templatesAndBackgroundsReplaceTheBasePicture() {
        for (card in 0..1) {
            tap(R.id.bg_sub_menu_layout, 0)
            tap(R.id.cards_layout, card)
            // Clearing the base picture first means the wait sees only the drawable that this pick
            // loads.
            CreateActivity.stickerImage.setImageDrawable(null)
            item(activity.findViewById(R.id.all_item_recyclerview), 0).performClick()
            assertTrue(waitFor { CreateActivity.stickerImage.drawable != null })
        }
        // Neither template picks nor background picks add a sticker.
        assertNull(CreateActivity.stickerView.currentSticker)
    }

    @Test
    fun saveWritesTheDesignAndOpensTheShareScreen() {
        addText("Save")
        tap(R.id.bottom_bar, 3)
        // nextStartedActivity pops the intent, so the second save below reads its own intent.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, intent.component!!.className)
        val image = File(intent.getStringExtra("fileuri")!!)
        // Only the folder is checked, because the file name carries the current time in
        // milliseconds.
        assertEquals(File(activity.filesDir, "LogoMakerNew"), image.parentFile)
        assertTrue(image.length() > 0)
        assertFalse(intent.getBooleanExtra("isPdf", false))

        tap(R.id.bottom_bar, 4)
        val pdfIntent = shadowOf(activity).nextStartedActivity
        val pdf = File(pdfIntent.getStringExtra("fileuriPdf")!!)
        assertEquals(File(activity.filesDir, "LogoMakerNewPdf"), pdf.parentFile)
        // The PDF is read as text, and only its header is checked.
        assertTrue(pdf.readText().startsWith("%PDF"))
        assertTrue(pdfIntent.getBooleanExtra("isPdf", false))
    }

    @Test
    fun adsLoadOnOpenAndShowOnSave() {
        // onCreate's showFbInterstitialAd call is expected to leave interstitialAdFb set.
        assertNotNull(AdmobAds.interstitialAdFb)
        var shown = 0
        // A fake ad counts its show calls. It replaces a shared field on the AdmobAds object, so
        // the finally block clears it for later tests.
        AdmobAds.mInterstitialAd = object : InterstitialAd() {
            override fun show(activity: android.app.Activity) {
                shown++
            }
        }
        try {
            tap(R.id.bottom_bar, 3)
            tap(R.id.bottom_bar, 3)
        } finally {
            AdmobAds.mInterstitialAd = null
        }
        // A shown ad is spent: the second save must not show it again.
        assertEquals(1, shown)
    }
}
