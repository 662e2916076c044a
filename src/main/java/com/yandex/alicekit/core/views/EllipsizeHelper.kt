package com.yandex.alicekit.core.views

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

/**
 * Finds where a text must be cut so that it, followed by an ellipsis, fits in a number of lines.
 * Written from its caller (app.utils ellipsize) with only the member it calls.
 */
object EllipsizeHelper {

    /**
     * The index of [text] to cut at: its length when the whole text fits in [maxLines] lines of
     * [availableWidth] less [padding], else the last index after which [ellipsis] still fits on the
     * last allowed line (0 when nothing fits).
     */
    @JvmStatic
    fun getEllipsizeIndex(
        text: CharSequence,
        ellipsis: String,
        paint: TextPaint,
        availableWidth: Int,
        lineSpacingMultiplier: Float,
        lineSpacingExtra: Float,
        padding: Int,
        maxLines: Int,
    ): Int {
        val width = availableWidth - padding
        if (width <= 0 || maxLines <= 0) return 0
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(false)
            .build()
        if (layout.lineCount <= maxLines) return text.length
        val lastLine = maxLines - 1
        val lineStart = layout.getLineStart(lastLine)
        var end = layout.getLineEnd(lastLine)
        val ellipsisWidth = paint.measureText(ellipsis)
        // Steps back from the end of the last allowed line until its text and the ellipsis fit.
        while (end > lineStart && paint.measureText(text, lineStart, end) + ellipsisWidth > width) {
            end--
        }
        return end
    }
}
