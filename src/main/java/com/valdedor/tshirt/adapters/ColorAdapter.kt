/*
 * Shows twelve fixed colour swatches in a horizontal list. A tap reads the current selection from
 * CreateActivity's shared sticker view, recolours it according to the mode given at construction,
 * and then redraws the sticker view. Each bind sets the swatch colour and a fresh click listener,
 * so the listener always matches the bound position.
 */
package com.valdedor.tshirt.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdedor.tshirt.CreateActivity
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.TextSticker

/**
 * A row of colour swatches. Mode 2 colours the selected TextSticker's text, mode 3 tints the selected
 * DrawableSticker; any other selection is left as it is.
 */
class ColorAdapter(private val context: Context, private val mode: Int) :
    RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {

    /**
     * Callers rely on this order: index 3 is Color.RED, which the editor tests tap by position.
     */
    private val colors = intArrayOf(
        Color.BLACK, Color.WHITE, Color.GRAY, Color.RED, 0xFFFF9800.toInt(), Color.YELLOW,
        Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0.toInt(), Color.MAGENTA, 0xFF795548.toInt()
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        // This converts 48 dp to pixels; at a density of 2.0 each swatch is 96 px square.
        val side = (48 * context.resources.displayMetrics.density).toInt()
        val swatch = View(parent.context)
        // The 8 px margins are raw pixels and do not scale with density.
        swatch.layoutParams = ViewGroup.MarginLayoutParams(side, side).apply { setMargins(8, 8, 8, 8) }
        return ColorViewHolder(swatch)
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val color = colors[position]
        holder.itemView.setBackgroundColor(color)
        holder.itemView.setOnClickListener {
            val sticker = CreateActivity.stickerView.currentSticker
            if (mode == 2 && sticker is TextSticker) {
                sticker.setTextColor(color)
            } else if (mode == 3 && sticker is DrawableSticker) {
                // SRC_IN keeps the picture's alpha shape and fills it with the one colour.
                sticker.drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
            // The view is redrawn even when the mode and the sticker type do not match and nothing
            // changed.
            CreateActivity.stickerView.invalidate()
        }
    }

    override fun getItemCount() = colors.size

    class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
