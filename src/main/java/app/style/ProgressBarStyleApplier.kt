/*
 * Tints a ProgressBar's indeterminate, progress and background parts from a Style, and a SeekBar's
 * thumb as well, but only while the view is attached to a window.
 */
package app.style

import android.view.View
import android.widget.ProgressBar
import android.widget.SeekBar
import color.toColorStateList

internal object ProgressBarStyleApplier : StyleApplier<View> {

    fun applyProgressBarStyle(view: ProgressBar, style: Style) {
        if (!view.isAttachedToWindow) return

        view.indeterminateTintList = style.readerElementsColor.toColorStateList()
        view.progressTintList = style.progressPrimarySelector
        view.progressBackgroundTintList = style.readerElements50Color.toColorStateList()

        // Only a thumb that already has a tint list is retinted.
        if (view is SeekBar && view.thumbTintList != null) {
            view.thumbTintList = style.progressPrimarySelector
        }
    }

    override fun applyStyle(view: View, style: Style) {
        // Callers must pass a ProgressBar; the cast throws for any other view.
        applyProgressBarStyle(view as ProgressBar, style)
    }

}
