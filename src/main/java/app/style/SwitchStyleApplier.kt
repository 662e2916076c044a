/*
 * Tints a SwitchCompat's thumb and track from the style's switch selectors, skipping views not
 * attached to a window.
 */
package app.style

import androidx.appcompat.widget.SwitchCompat

object SwitchStyleApplier : StyleApplier<SwitchCompat> {
    override fun applyStyle(view: SwitchCompat, style: Style) {
        if (!view.isAttachedToWindow) return
        view.thumbTintList = style.switchThumbSelector
        view.trackTintList = style.switchTrackSelector
    }
}
