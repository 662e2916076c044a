/*
 * Paints a TextView's text either with a solid color, clearing any shader, or with a gradient
 * shader fitted to the text's bounds.
 */
package app.brand

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import ui.colors.PanelColor

fun TextView.applyTextDrawable(drawableHolder: PanelColor, onColor: (Int) -> Unit = {}) {
    when (drawableHolder) {
        is PanelColor.SolidColor -> {
            paint.shader = null
            setTextColor(drawableHolder.color)
            onColor(drawableHolder.color)
        }
        is PanelColor.GradientColor -> {
            // The gradient is applied only while the view is visible. Invisible or gone views keep
            // their previous shader, and onColor is never called for gradients.
            if (visibility == View.VISIBLE) {
                val textBounds = Rect()
                paint.getTextBounds(text.toString(), 0, text.length, textBounds)
                // The bounds come from measuring the full text with the current paint, so the
                // gradient spans just the drawn glyphs.
                drawableHolder.shaderController.bounds = textBounds
                paint.shader = drawableHolder.shaderController.currentShader
            }
        }
    }
}
