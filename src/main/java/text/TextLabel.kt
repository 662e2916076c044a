/*
 * Draws an optional single-line string centered on a given point, using a fill paint built once
 * from textStyle. setText measures the string and caches half its width and half its height, and
 * draw uses these to place the baseline. draw does nothing until non-null text is set.
 */
package text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.yandex.div.internal.widget.slider.b_2

class TextLabel(
    private val textStyle: b_2
) {
    private val bounds: Rect = Rect()
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = textStyle.a()
        color = textStyle.e()
        this.typeface = textStyle.b()
        style = Paint.Style.FILL
    }

    private var text: String? = null
    private var halfWidth: Float = 0.0f
    private var halfHeight: Float = 0.0f

    fun draw(canvas: Canvas, x: Float, y: Float) {
        val localText = text
        if (localText != null) {
            canvas.drawText(
                localText,
                x - halfWidth + textStyle.c(),
                y + halfHeight + textStyle.d(),
                paint
            )
        }
    }

    fun setText(text: String?) {
        this.text = text
        // Null text is measured as an empty string, which gives zero half-sizes.
        paint.getTextBounds(text ?: "", 0, text?.length ?: 0, bounds)
        halfWidth = paint.measureText(this.text ?: "") / 2.0f
        halfHeight = bounds.height() / 2.0f
    }
}
