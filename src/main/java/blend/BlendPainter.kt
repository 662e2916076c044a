/*
 * Base for layers that draw with a blend mode. It stores the redraw listener passed to
 * setRedrawListener and calls it when a property declared with redrawOnChange gets a new value. It
 * picks SCREEN or MULTIPLY by comparing the style's luminances.
 */
package blend

import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import colors.luminance
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

abstract class BlendPainter : BlendLayer {

    private var _listener: RedrawListener? = null

    open val listener: RedrawListener?
        get() = _listener

    override fun setRedrawListener(redrawListener: RedrawListener?) {
        _listener = redrawListener
    }

    // Light text on a dark background blends with SCREEN, otherwise with MULTIPLY.
    protected fun chooseMode(): PorterDuffXfermode {
        val style = style
        return if (style.colorBackground.luminance
            < style.textColorPrimary.luminance) SCREEN_MODE else MULTIPLY_MODE
    }

    @Suppress("USELESS_CAST")
    protected fun <T : Any> redrawOnChange(initialValue: T?) =
        (Delegates.observable(initialValue) { _, old, new ->
            if (old != new) {
                listener?.onRedraw()
            }
        }) as ReadWriteProperty<T, T?>

    override fun release() = Unit

    companion object {
        /**
         * Each mode is created once, on first use, and shared by every painter.
         */
        val SCREEN_MODE by lazy { createScreenMode() }
        val MULTIPLY_MODE by lazy { createMultiplyMode() }

        private fun createScreenMode() = PorterDuffXfermode(PorterDuff.Mode.SCREEN)

        private fun createMultiplyMode() = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
    }
}
