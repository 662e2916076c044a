/*
 * Base for canvas drawing effects whose draw, reset and applyColors hooks do nothing until a
 * subclass overrides them. Subclasses share the lazily created multiply and screen transfer modes.
 */
package app.ui.render

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import reader.theme.ReaderColors

abstract class BlendEffect() {

    var delegate: RedrawListener? = null

    open fun draw(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int) {}

    open fun reset() {}

    open fun applyColors(colors: ReaderColors) {}

    companion object {

        /**
         * Built on first access and then held by the companion, so every subclass reuses the same
         * instance.
         */
        val multiplyXfermode: PorterDuffXfermode by lazy { PorterDuffXfermode(PorterDuff.Mode.MULTIPLY) }
        val screenXfermode: PorterDuffXfermode by lazy { PorterDuffXfermode(PorterDuff.Mode.SCREEN) }
    }
}
