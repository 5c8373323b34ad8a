// Stand-in for the sticker library com.xiaopo.flying.sticker, which no registry serves: a canvas
// that holds stickers and draws them in the order they were added. Each new sticker stands at the
// centre and becomes currentSticker.
package com.xiaopo.flying.sticker

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class StickerView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val stickers = ArrayList<Sticker>()

    var currentSticker: Sticker? = null
        private set

    fun addSticker(sticker: Sticker): StickerView {
        sticker.matrix.setTranslate((width - sticker.width) / 2f, (height - sticker.height) / 2f)
        stickers.add(sticker)
        currentSticker = sticker
        invalidate()
        return this
    }

    override fun onDraw(canvas: Canvas) {
        for (sticker in stickers) {
            canvas.save()
            canvas.concat(sticker.matrix)
            sticker.draw(canvas)
            canvas.restore()
        }
    }
}
