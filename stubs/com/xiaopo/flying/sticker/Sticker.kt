// Stand-in for the sticker library com.xiaopo.flying.sticker, which no registry serves: what a
// StickerView holds and draws.
package com.xiaopo.flying.sticker

import android.graphics.Canvas
import android.graphics.Matrix

abstract class Sticker {
    /** Where the sticker stands on its view. */
    val matrix = Matrix()

    abstract val width: Int

    abstract val height: Int

    /** Draws the sticker at the origin; StickerView moves it into place with matrix. */
    abstract fun draw(canvas: Canvas)
}
