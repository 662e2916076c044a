/*
 * Declares a styled layer that draws onto a canvas, reports redraws, and is released.
 */
package blend

import android.graphics.Canvas
import app.style.Style

interface BlendLayer {

    fun draw(canvas: Canvas, backgroundWidth: Int, backgroundHeight: Int, blendWidth: Int, blendHeight: Int)

    var style: Style

    fun setRedrawListener(redrawListener: RedrawListener?)

    fun release()
}
