/*
 * Lists the font files under the fonts asset folder and shows each one as a fixed sample word
 * drawn in its own typeface. A tap sets that typeface on the TextSticker selected in
 * CreateActivity's shared sticker view.
 */
package com.valdedor.tshirt.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdedor.tshirt.CreateActivity
import com.xiaopo.flying.sticker.TextSticker

/**
 * The fonts in assets/fonts, each shown as a sample; a tap gives the selected TextSticker that
 * typeface.
 */
class FontsAdapter(private val context: Context) : RecyclerView.Adapter<FontsAdapter.FontViewHolder>() {

    /**
     * The folder is read once at construction; a null listing becomes an empty array, so the
     * adapter shows no items.
     */
    private val fonts: Array<String> = context.assets.list("fonts") ?: emptyArray()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val sample = TextView(parent.context)
        sample.textSize = 24f
        sample.setPadding(24, 16, 24, 16)
        sample.text = "Abc"
        return FontViewHolder(sample)
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        // A new Typeface is built from the asset on every bind, and the click listener keeps that
        // instance.
        val typeface = Typeface.createFromAsset(context.assets, "fonts/" + fonts[position])
        holder.sample.typeface = typeface
        holder.sample.setOnClickListener {
            val sticker = CreateActivity.stickerView.currentSticker
            // With no selection, or a picture sticker selected, the tap does nothing.
            if (sticker is TextSticker) {
                sticker.setTypeface(typeface)
                CreateActivity.stickerView.invalidate()
            }
        }
    }

    override fun getItemCount() = fonts.size

    class FontViewHolder(val sample: TextView) : RecyclerView.ViewHolder(sample)
}
