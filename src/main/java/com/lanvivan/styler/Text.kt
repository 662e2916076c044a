/*
 * Sets a TextView's text color from the Style value named by the constant. It then sets the hint
 * color to textColorHint, so every constant also restyles hints. Views not attached to a window
 * are skipped, hints included.
 */
package com.lanvivan.styler

import android.widget.TextView
import app.style.Style
import app.style.StyleApplier

internal enum class Text : StyleApplier<TextView> {

    PRIMARY,
    SECONDARY,
    ELEMENTS,
    PRIMARY_ACCENT_SELECTOR,
    SECONDARY_PRIMARY_SELECTOR,
    BOTTOM_PROGRESS;

    override fun applyStyle(view: TextView, style: Style) {
        if (!view.isAttachedToWindow) return
        when (this) {
            PRIMARY -> view.setTextColor(style.textColorPrimary)
            SECONDARY -> view.setTextColor(style.textColorSecondary)
            ELEMENTS -> view.setTextColor(style.readerElementsColor)
            PRIMARY_ACCENT_SELECTOR -> view.setTextColor(style.primaryAccentTextSelector)
            SECONDARY_PRIMARY_SELECTOR -> view.setTextColor(style.secondaryPrimaryTextSelector)
            BOTTOM_PROGRESS -> view.setTextColor(style.textColorBottomProgress)
        }
        view.setHintTextColor(style.textColorHint)
    }
}
