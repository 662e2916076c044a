/*
 * Draws a text string, such as an emoji, with an anti-aliased fill paint at a fixed text size. Its
 * bounds are set once at construction from the measured text.
 */
package com.yandex.messaging.base.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class EmojiDrawable(private val emojiText: String, private val fontSize: Float) : Drawable() {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.style = Paint.Style.FILL
        paint.textSize = fontSize
        // Width comes from the measured text and height from the text size, each truncated to an
        // int.
        setBounds(0, 0, paint.measureText(emojiText).toInt(), paint.textSize.toInt())
    }

    override fun draw(canvas: Canvas) {
        val xPos: Int = bounds.left
        // Centers the baseline vertically. For a height of 40, ascent of -30 and descent of 8, the
        // result is 20 - (-22/2) = 31, plus top.
        val yPos = (bounds.height() / 2f -
                (paint.descent() + paint.ascent()) / 2f).toInt() +
                bounds.top
        canvas.drawText(emojiText, xPos.toFloat(), yPos.toFloat(), paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
