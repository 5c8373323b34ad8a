// Stand-in for the sticker library com.xiaopo.flying.sticker, which no registry serves: a text
// sticker. paint holds how the text is filled (colour, alpha, typeface, spacing, style flags,
// shadow, mask); strokePaint the width and colour of its outline.
package com.xiaopo.flying.sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint

class TextSticker(private val context: Context) : Sticker() {
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    val strokePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var text = ""
    private var shadowSize = 0
    private var shadowColor = 0xFF757575.toInt()

    override val width get() = (paint.measureText(text) + 2 * strokePaint.strokeWidth).toInt()

    override val height get() = (paint.descent() - paint.ascent() + 2 * strokePaint.strokeWidth).toInt()

    fun getText() = text

    fun setText(text: String) {
        this.text = text
    }

    /** Gives the text 48 dp, less while it is wider than 300 dp. */
    fun resizeText() {
        val density = context.resources.displayMetrics.density
        paint.textSize = 48 * density
        while (paint.textSize > 8 * density && paint.measureText(text) > 300 * density) paint.textSize -= density
    }

    fun setTextColor(color: Int) {
        val alpha = paint.alpha
        paint.color = color
        paint.alpha = alpha
    }

    fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        strokePaint.alpha = alpha
    }

    fun setStrokeSize(size: Int) {
        strokePaint.strokeWidth = size.toFloat()
    }

    fun setStrokeColor(color: Int) {
        strokePaint.color = color
        strokePaint.alpha = paint.alpha
    }

    fun setShadowSize(size: Int) {
        shadowSize = size
        if (size > 0) paint.setShadowLayer(size.toFloat(), size / 2f, size / 2f, shadowColor) else paint.clearShadowLayer()
    }

    fun setShadowColor(color: Int) {
        shadowColor = color
        setShadowSize(shadowSize)
    }

    /** letter spacing in hundredths of an em */
    fun setSpacing(spacing: Int) {
        paint.letterSpacing = spacing / 100f
    }

    fun setTypeface(typeface: Typeface) {
        paint.typeface = typeface
    }

    fun setStyleBold() {
        paint.isFakeBoldText = !paint.isFakeBoldText
    }

    fun setStyleItelic() {
        paint.textSkewX = if (paint.textSkewX == 0f) -0.25f else 0f
    }

    fun setUnderLineText(underline: Boolean) {
        paint.isUnderlineText = underline
    }

    fun setStrikeThruText(strike: Boolean) {
        paint.isStrikeThruText = strike
    }

    /** Fills the text with the picture, tiled; this stand-in ignores the second argument. */
    fun setMask(mask: Bitmap?, mode: Int) {
        paint.shader = mask?.let { BitmapShader(it, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) }
    }

    override fun draw(canvas: Canvas) {
        val x = strokePaint.strokeWidth
        val y = x - paint.ascent()
        if (x > 0) {
            val outline = TextPaint(paint)
            outline.shader = null
            outline.clearShadowLayer()
            outline.style = Paint.Style.STROKE
            outline.strokeWidth = x
            outline.color = strokePaint.color
            canvas.drawText(text, x, y, outline)
        }
        canvas.drawText(text, x, y, paint)
    }
}
