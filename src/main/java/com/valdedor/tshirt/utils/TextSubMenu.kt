/*
 * Builds the text tools row of the design screen, where each of its seven children either opens a
 * panel or fills the shared recycler view in CreateActivity. loadTextMenu must run first: it
 * stores the row in textSubMenuLayout and wires every child's click. Each click calls
 * initializeColorItem to highlight the chosen child, then shows the add-text dialog, swaps the
 * recycler view's adapter, or shows the text setting layout. Every edit goes to whatever sticker
 * CreateActivity.stickerView reports as current, but only if that sticker is a TextSticker. New
 * text enters through addTextDialog, which adds a TextSticker to that same view.
 */
package com.valdedor.tshirt.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import com.valdedor.tshirt.CreateActivity
import com.valdedor.tshirt.R
import com.valdedor.tshirt.adapters.ColorAdapter
import com.valdedor.tshirt.adapters.FontsAdapter
import com.valdedor.tshirt.adapters.TextItemsAdapter
import com.rtugeek.android.colorseekbar.ColorSeekBar
import com.xiaopo.flying.sticker.TextSticker

/**
 * Both the activity and the context are kept: the activity is used for findViewById lookups, while
 * the context builds adapters, dialogs and stickers.
 */
class TextSubMenu (private val activity: Activity,  private val context: Context){
    /**
     * Set only inside loadTextMenu; initializeColorItem reads it, so reading it before
     * loadTextMenu has run would throw UninitializedPropertyAccessException.
     */
    private lateinit var textSubMenuLayout:LinearLayout

    /**
     * Looks up the row and attaches one click handler per child by position (0 to 6), so the
     * layout must hold at least seven children in that order. Each handler passes
     * initializeColorItem its position plus one. Every handler except the last one hides
     * text_setting_layout, so that panel is visible only while the last child is selected.
     */
    fun loadTextMenu() {
        textSubMenuLayout = activity.findViewById(R.id.text_sub_menu_layout)
        // The first child opens the add-text dialog and does not touch the recycler view, which
        // keeps whatever adapter it had before.
        textSubMenuLayout.getChildAt(0).setOnClickListener {
            initializeColorItem(1)
            addTextDialog()
            activity.findViewById<LinearLayout>(R.id.text_setting_layout).visibility = View.GONE
        }
        textSubMenuLayout.getChildAt(1).setOnClickListener {
            initializeColorItem(2)
            // The old adapter is detached before the new one is built and attached, so the list
            // never shows the previous tab's items while the switch happens.
            CreateActivity.recyclerView.adapter = null
            val adapter = FontsAdapter(context)
            CreateActivity.recyclerView.adapter = adapter
            activity.findViewById<LinearLayout>(R.id.text_setting_layout).visibility = View.GONE

        }

        // The third, fourth and fifth children build the same TextItemsAdapter and differ only in
        // the argument to loadData (1, 2 and 3 in turn). Adding another such tab means one more
        // child, one more handler and one more branch in initializeColorItem.
        textSubMenuLayout.getChildAt(2).setOnClickListener {
            initializeColorItem(3)
            CreateActivity.recyclerView.adapter = null
            val adapter = TextItemsAdapter(context)
            adapter.loadData(1)
            CreateActivity.recyclerView.adapter = adapter
            activity.findViewById<LinearLayout>(R.id.text_setting_layout).visibility = View.GONE
        }
        textSubMenuLayout.getChildAt(3).setOnClickListener {
            initializeColorItem(4)
            CreateActivity.recyclerView.adapter = null
            val adapter = TextItemsAdapter(context)
            adapter.loadData(2)
            CreateActivity.recyclerView.adapter = adapter
            activity.findViewById<LinearLayout>(R.id.text_setting_layout).visibility = View.GONE
        }
        textSubMenuLayout.getChildAt(4).setOnClickListener {
            initializeColorItem(5)
            CreateActivity.recyclerView.adapter = null
            val adapter = TextItemsAdapter(context)
            adapter.loadData(3)
            CreateActivity.recyclerView.adapter = adapter
            activity.findViewById<LinearLayout>(R.id.text_setting_layout).visibility = View.GONE
        }
        textSubMenuLayout.getChildAt(5).setOnClickListener {
            initializeColorItem(6)
            CreateActivity.recyclerView.adapter = null
            // The second constructor argument, 2, is passed as given; this menu uses no other
            // value with ColorAdapter.
            val adapter = ColorAdapter(context, 2)
            CreateActivity.recyclerView.adapter = adapter
            activity.findViewById<LinearLayout>(R.id.text_setting_layout).visibility = View.GONE
        }
        // The last child does not replace the adapter. It shows the settings panel and rebinds
        // that panel's controls to the current sticker.
        textSubMenuLayout.getChildAt(6).setOnClickListener {
            initializeColorItem(7)
            initiateTextSettingLayout()
        }
        }

        /**
         * Runs on every click of the last child. Each call sets a new listener on the same views,
         * and SeekBar and View keep only one listener each, so repeated clicks replace the old
         * handlers rather than stacking them. Every control below acts on the sticker that is
         * current when it fires, not on the sticker that was current when the panel opened.
         */
        private fun initiateTextSettingLayout() {
            activity.findViewById<LinearLayout>(R.id.text_setting_layout).visibility = View.VISIBLE
            val seekOpacity = activity.findViewById<SeekBar>(R.id.opacity_text)
            val strokeSize = activity.findViewById<SeekBar>(R.id.stroke_text)
            val shadowSize = activity.findViewById<SeekBar>(R.id.shadow_seek)
            val letterSpacing = activity.findViewById<SeekBar>(R.id.letter_space)
            val colorSeekStroke = activity.findViewById<ColorSeekBar>(R.id.stroke_color)
            val colorSeekShadow = activity.findViewById<ColorSeekBar>(R.id.shadow_color)
            val styleBold = activity.findViewById<ImageView>(R.id.bold_text)
            val styleItelic = activity.findViewById<ImageView>(R.id.itelic_text)
            val styleUnderline = activity.findViewById<ImageView>(R.id.underline_text)
            val styleStrike = activity.findViewById<ImageView>(R.id.strike_text)


            // The handler does not check fromUser, so progress set from code also changes the
            // current sticker. The raw progress goes straight to setAlpha, with no scaling from
            // the seek bar's range.
            seekOpacity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    try {
                        // The type check makes every control a no-op when no sticker is selected
                        // or the selected one is not text, such as an image. Any exception from
                        // the sticker calls is printed and dropped, so it never leaves the
                        // listener. invalidate asks the view to redraw so the change shows at
                        // once.
                        if (CreateActivity.stickerView.currentSticker is TextSticker) {
                            val textSticker = CreateActivity.stickerView.currentSticker as TextSticker
                            textSticker.setAlpha(progress)
                            CreateActivity.stickerView.invalidate()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })

            // The size comes from strokeSize.progress, which is the same value as the progress
            // parameter inside this callback. The shadow and spacing bars below follow the same
            // pattern.
            strokeSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    try {
                        if (CreateActivity.stickerView.currentSticker is TextSticker) {
                            val textSticker = CreateActivity.stickerView.currentSticker as TextSticker
                            textSticker.setStrokeSize(strokeSize.progress)
                            CreateActivity.stickerView.invalidate()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })

            shadowSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    try {
                        if (CreateActivity.stickerView.currentSticker is TextSticker) {
                            val textSticker = CreateActivity.stickerView.currentSticker as TextSticker
                            textSticker.setShadowSize(shadowSize.progress)
                            CreateActivity.stickerView.invalidate()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })

            letterSpacing.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    try {
                        if (CreateActivity.stickerView.currentSticker is TextSticker) {
                            val textSticker = CreateActivity.stickerView.currentSticker as TextSticker
                            textSticker.setSpacing(letterSpacing.progress)
                            CreateActivity.stickerView.invalidate()

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}

            })


            // The first lambda parameter is ignored; only the color reaches the sticker. The
            // shadow color bar below works the same way.
            colorSeekStroke.setOnColorChangeListener { progress, color ->
                try {
                    if (CreateActivity.stickerView.currentSticker is TextSticker) {
                        val textSticker = CreateActivity.stickerView.currentSticker as TextSticker
                        textSticker.setStrokeColor(color)
                        CreateActivity.stickerView.invalidate()
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            colorSeekShadow.setOnColorChangeListener { progress, color ->
                try {
                    if (CreateActivity.stickerView.currentSticker is TextSticker) {
                        val textSticker = CreateActivity.stickerView.currentSticker as TextSticker
                        textSticker.setShadowColor(color)
                        CreateActivity.stickerView.invalidate()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // setStyleBold and setStyleItelic take no argument, so what a repeated click does is
            // up to TextSticker.
            styleBold.setOnClickListener {
                try {
                    if (CreateActivity.stickerView.currentSticker is TextSticker) {
                        val textSticker = CreateActivity.stickerView.currentSticker as TextSticker
                        textSticker.setStyleBold()
                        CreateActivity.stickerView.invalidate()

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            styleItelic.setOnClickListener {
                try {
                    if (CreateActivity.stickerView.currentSticker is TextSticker) {
                        val textSticker = CreateActivity.stickerView.currentSticker as TextSticker
                        textSticker.setStyleItelic()
                        CreateActivity.stickerView.invalidate()

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // true is passed on every click, so this control and the strike control below only
            // ever request the effect and never request that it be removed.
            styleUnderline.setOnClickListener {
                try {
                    if (CreateActivity.stickerView.currentSticker is TextSticker) {
                        val textSticker = CreateActivity.stickerView.currentSticker as TextSticker
                        textSticker.setUnderLineText(true)
                        CreateActivity.stickerView.invalidate()

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            styleStrike.setOnClickListener {
                try {
                    if (CreateActivity.stickerView.currentSticker is TextSticker) {
                        val textSticker = CreateActivity.stickerView.currentSticker as TextSticker
                        textSticker.setStrikeThruText(true)
                        CreateActivity.stickerView.invalidate()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Lets the user type a line of text and turns it into a new sticker on the shared sticker
         * view. The dialog is built and shown on each call; nothing is kept between calls.
         */
        private fun addTextDialog() {
            val dialog = AlertDialog.Builder(context)
            dialog.setTitle("Add New Text")
            val editText = EditText(context)
            // A plain text field without the multi-line flag.
            editText.inputType = InputType.TYPE_CLASS_TEXT
            dialog.setView(editText)
            // The lambda's own dialog parameter shadows the builder variable above; neither is
            // used inside this handler. Empty input adds nothing, but input made only of spaces
            // has length above zero and is still added as a sticker.
            dialog.setPositiveButton(
                "OK"
            ) { dialog, which ->
                if (editText.text.toString().length > 0) {
                    val sticker = TextSticker(context)
                    sticker.setText(editText.text.toString())
                    // resizeText runs after setText, so it works from the text just entered.
                    sticker.resizeText()
                    // Each new sticker starts black with stroke and shadow set to 0, whatever the
                    // settings sliders currently show. Those values change only when a control
                    // fires while this sticker is current.
                    sticker.setTextColor(Color.BLACK)
                    sticker.setStrokeSize(0)
                    sticker.setShadowSize(0)
                    // The new sticker is added to the same static view that every settings
                    // listener reads currentSticker from.
                    CreateActivity.stickerView.addSticker(sticker)
                }
            }
            // cancel closes the dialog without building a sticker.
            dialog.setNegativeButton(
                "Cancel"
            ) { dialog, which -> dialog.cancel() }
            dialog.show()
        }

    /**
     * Marks the selected tool by painting one child light gray and the other six white. The
     * argument is a 1-based position: for example, which = 4 paints child 3 (the fourth child)
     * gray and children 0, 1, 2, 4, 5 and 6 white.
     */
    private fun initializeColorItem(which:Int) {
            // Only the values 1 to 7 match a branch; any other value leaves all backgrounds
            // unchanged. Every branch rewrites all seven children, so the previous highlight is
            // cleared without tracking which child held it.
            when (which) {
                1 -> {
                           textSubMenuLayout.getChildAt(0).setBackgroundColor(Color.LTGRAY)
                            textSubMenuLayout.getChildAt(1).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(2).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(3).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(4).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(5).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(6).setBackgroundColor(Color.WHITE)
                }
                2 -> {
                            textSubMenuLayout.getChildAt(0).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(1).setBackgroundColor(Color.LTGRAY)
                            textSubMenuLayout.getChildAt(2).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(3).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(4).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(5).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(6).setBackgroundColor(Color.WHITE)
                }
                3 -> {
                            textSubMenuLayout.getChildAt(0).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(1).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(2).setBackgroundColor(Color.LTGRAY)
                            textSubMenuLayout.getChildAt(3).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(4).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(5).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(6).setBackgroundColor(Color.WHITE)
                }
                4 -> {
                            textSubMenuLayout.getChildAt(0).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(1).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(2).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(3).setBackgroundColor(Color.LTGRAY)
                            textSubMenuLayout.getChildAt(4).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(5).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(6).setBackgroundColor(Color.WHITE)
                }
                5 -> {
                            textSubMenuLayout.getChildAt(0).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(1).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(2).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(3).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(4).setBackgroundColor(Color.LTGRAY)
                            textSubMenuLayout.getChildAt(5).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(6).setBackgroundColor(Color.WHITE)
                }
                6 -> {
                            textSubMenuLayout.getChildAt(0).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(1).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(2).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(3).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(4).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(5).setBackgroundColor(Color.LTGRAY)
                            textSubMenuLayout.getChildAt(6).setBackgroundColor(Color.WHITE)
                }
                7 -> {
                            textSubMenuLayout.getChildAt(0).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(1).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(2).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(3).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(4).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(5).setBackgroundColor(Color.WHITE)
                            textSubMenuLayout.getChildAt(6).setBackgroundColor(Color.LTGRAY)
                }
            }
        }
}
