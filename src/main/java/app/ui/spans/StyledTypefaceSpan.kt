package app.ui.spans

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * An affected character style with the specified typeface and
 * style. If the specified style is intrinsic to the specified
 * typeface, the typeface is applied as it is. Otherwise, fake
 * emboldening and/or fake skewing is applied to the specified
 * typeface.
 */
class StyledTypefaceSpan(
    private val typeface: Typeface,
    private val style: Int
) : MetricAffectingSpan() {

    /**
     * Only styles the typeface lacks are synthesized: with style BOLD|ITALIC on a bold typeface,
     * need is ITALIC, so only skew is added.
     */
    private fun applyStyle(paint: Paint) {
        val need = style and typeface.style.inv()

        if (need and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }

        if (need and Typeface.ITALIC != 0) {
            // A negative skew slants glyphs to the right, imitating italics.
            paint.textSkewX = -0.25f
        }

        paint.typeface = typeface
    }

    /**
     * Applied to both draw and measure state so measured widths match the drawn text.
     */
    override fun updateDrawState(drawState: TextPaint) {
        applyStyle(drawState)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyStyle(paint)
    }
}
