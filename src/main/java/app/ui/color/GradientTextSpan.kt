package app.ui.color

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * A character style span that applies a gradient shader to text.
 *
 * This span creates a horizontal linear gradient effect across the text content.
 * The gradient is mapped to the actual text length, creating a smooth transition
 * from the first color to the last color in the colors array.
 *
 * Example:
 * ```
 * val text = "Gradient Text"
 * val spannable = SpannableString(text)
 * spannable.setSpan(
 *     GradientTextSpan(
 *         text = text,
 *         colors = intArrayOf(Color.RED, Color.BLUE, Color.GREEN)
 *     ),
 *     0,
 *     text.length,
 *     Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
 * )
 * textView.text = spannable
 * ```
 *
 * @param text The text content to apply gradient to. This is used to calculate
 *             the gradient's width based on the actual text length.
 * @param colors Array of colors to use for the gradient. The gradient will
 *               transition through these colors in order, from left to right.
 */
class GradientTextSpan(
    private val text: String,
    private val colors: IntArray,
) : CharacterStyle() {
    /**
     * The gradient spans the width of the whole text given to the constructor, not just the styled
     * range, so a partial span shows only part of the gradient.
     */
    override fun updateDrawState(paint: TextPaint?) {
        paint ?: return
        // The text is measured with the paint passed in, so the gradient tracks the current text
        // size and typeface.
        val width = paint.measureText(text)
        // A null positions array spaces the colors evenly, and CLAMP repeats the end colors past
        // the edges; the platform needs at least two colors.
        paint.shader = LinearGradient(
            0f, 0f, width, 0f,
            colors, null,
            Shader.TileMode.CLAMP,
        )
    }
}
