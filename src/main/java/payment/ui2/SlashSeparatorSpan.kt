/*
 * A span that draws its covered text followed by " / ", so the separator shows on screen without
 * being part of the text. getSize must report the width that draw paints.
 */
package payment.ui2

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

internal class SlashSeparatorSpan : ReplacementSpan() {

    private val textBuilder = StringBuilder()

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
        // The buffer is reused across draws and must be cleared first, or text from earlier calls
        // would pile up.
        textBuilder.setLength(0)
        textBuilder
            .append(text.subSequence(start, end))
            .append(" / ")
        canvas.drawText(textBuilder, 0, textBuilder.length, x, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?,
    ): Int {
        // Width is two spaces plus a slash plus the covered text, matching the " / " suffix that
        // draw appends.
        return (paint.measureText(" ", 0, 1) * 2 +
                paint.measureText("/", 0, 1) +
                paint.measureText(text, start, end)
                ).toInt()
    }
}
