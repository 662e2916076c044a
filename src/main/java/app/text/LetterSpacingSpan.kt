/*
 * Applies a fixed letter spacing to a text range. It sets the spacing on the paint for both
 * measuring and drawing, so the measured width matches the drawn text.
 */
package app.text

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * The value is in ems, as the paint expects; for example, 0.1 adds a tenth of the text size.
 */
class LetterSpacingSpan(private val letterSpacing: Float) : MetricAffectingSpan() {

    private fun applyLetterSpacing(paint: TextPaint) {
        paint.letterSpacing = letterSpacing
    }

    override fun updateDrawState(paint: TextPaint) {
        applyLetterSpacing(paint)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyLetterSpacing(paint)
    }
}
