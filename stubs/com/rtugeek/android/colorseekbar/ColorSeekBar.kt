// Stand-in for com.rtugeek.android.colorseekbar.ColorSeekBar, which no registry serves: a bar of
// colour blocks; a touch picks the colour under it and tells the listener (progress 0-100, colour).
package com.rtugeek.android.colorseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Nine equal blocks span the width; a touch halfway gives progress 50 and yellow, one at or past
 * the right edge 100 and magenta.
 */
class ColorSeekBar(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val colors = intArrayOf(
        Color.BLACK, Color.GRAY, Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA
    )
    private val paint = Paint()
    private var listener: ((Int, Int) -> Unit)? = null

    fun setOnColorChangeListener(listener: (progress: Int, color: Int) -> Unit) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        val block = width.toFloat() / colors.size
        colors.forEachIndexed { i, color ->
            paint.color = color
            canvas.drawRect(i * block, 0f, (i + 1) * block, height.toFloat(), paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val fraction = (event.x / width).coerceIn(0f, 1f)
        listener?.invoke((fraction * 100).toInt(), colors[(fraction * colors.size).toInt().coerceAtMost(colors.size - 1)])
        return true
    }
}
