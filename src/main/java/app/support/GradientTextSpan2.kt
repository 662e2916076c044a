/*
 * Paints the spanned characters with a horizontal linear gradient from startColor to endColor,
 * spanning the measured width of text; tileMode decides how colours continue past that width.
 */
package app.support

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class GradientTextSpan2(
    private val text: String,
    private val startColor: Int,
    private val endColor: Int,
    private val tileMode: Shader.TileMode = Shader.TileMode.MIRROR
) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(textPaint: TextPaint?) {
        // A null paint leaves drawing unchanged.
        textPaint ?: return
        val width = textPaint.measureText(text, 0, text.length)
        textPaint.shader = LinearGradient(0f, 0f, width, 0f, startColor, endColor, tileMode)
    }
}
