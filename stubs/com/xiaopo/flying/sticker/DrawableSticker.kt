// Stand-in for the sticker library com.xiaopo.flying.sticker, which no registry serves: a picture
// sticker, drawn with the alpha and colour filter set on its drawable.
package com.xiaopo.flying.sticker

import android.graphics.Canvas
import android.graphics.drawable.Drawable

class DrawableSticker(val drawable: Drawable) : Sticker() {
    override val width get() = drawable.intrinsicWidth

    override val height get() = drawable.intrinsicHeight

    fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun draw(canvas: Canvas) {
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
    }
}
