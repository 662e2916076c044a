package ui.support

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * Image span that draws its drawable vertically centered within the line.
 */
internal class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val b = drawable
        // Save and restore keep the translation from leaking into later drawing on the canvas.
        canvas.save()
        // Example: top 0, bottom 40, minimumHeight 20 gives 20 + 0 - 10 = 10.
        val transY = (bottom - top) / 2 + top - b.minimumHeight / 2
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }
}
