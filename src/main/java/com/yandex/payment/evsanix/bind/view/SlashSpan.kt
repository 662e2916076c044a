/*
 * Draws a span's text followed by " / " in place of the original characters; getSize reserves the
 * width that draw fills, so the two must describe the same string.
 */
package com.yandex.payment.evsanix.bind.view

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

internal class SlashSpan : ReplacementSpan() {
    /**
     * Reused on every draw so no new builder is allocated per frame.
     */
    private val buffer = StringBuilder()

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        // Width is two spaces plus a slash plus the covered text, which matches the drawn " / "
        // suffix; fm is left untouched, so line metrics stay the font's own.
        return (
                paint.measureText(" ", 0, 1) * 2 +
                        paint.measureText("/", 0, 1) +
                        paint.measureText(
                            text,
                            start,
                            end,
                        )
                ).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        // Clears the previous draw's contents before building this one.
        buffer.setLength(0)
        buffer.append(text.subSequence(start, end)).append(" / ")
        // Draws starting at x on baseline y; top and bottom are ignored.
        canvas.drawText(buffer, 0, buffer.length, x, y.toFloat(), paint)
    }


}
