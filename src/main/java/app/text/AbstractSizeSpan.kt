/*
 * This base span takes its reported width from the subclass's measureWidth. getSize is final, so
 * subclasses cannot bypass it. The font metrics object is passed on unchanged, because
 * ignoreMetrics does nothing with it.
 */
package app.text

import android.graphics.Paint
import android.text.style.ReplacementSpan

abstract class AbstractSizeSpan : ReplacementSpan() {

    /**
     * Subclasses return the width in pixels for the text from start to end.
     */
    abstract fun measureWidth(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int

    final override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        ignoreMetrics(start, fm)
        return measureWidth(paint, text, start, end, fm)
    }

    private fun ignoreMetrics(start: Int, fm: Paint.FontMetricsInt?) {
        // Intentionally left empty.
    }
}
