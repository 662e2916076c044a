/*
 * Applies one Style background color to a View, and each enum constant picks which Style color is
 * used. FILL and PROGRESS constants set it as the view's background color, while TINT, BRIGHTNESS
 * and ELEMENTS constants pass it to applyTint.
 */
package com.lanvivan.styler

import android.view.View
import androidx.cardview.widget.CardView
import com.lanvivan.core.ui.utils.applyTint
import app.style.Style
import app.style.StyleApplier

internal enum class Background : StyleApplier<View> {
    VIEW_FILL,
    READER_FILL,
    BASE_DEFAULT_FILL,
    VIEW_TINT,
    BASE_DEFAULT_TINT,
    VIEW_BRIGHTNESS,
    ELEMENTS,
    PROGRESS_BACKGROUND;

    override fun applyStyle(view: View, style: Style) {
        // Views not attached to a window are left unchanged, so a style applied before attach has
        // no effect here.
        if (!view.isAttachedToWindow) return
        // A CardView always gets colorBackground, whatever the constant: READER_FILL on a CardView
        // still uses colorBackground, not readerBackground.
        if (view is CardView) {
            view.setCardBackgroundColor(style.colorBackground)
            return
        }
        when (this) {
            VIEW_FILL -> view.setBackgroundColor(style.colorBackground)
            READER_FILL -> view.setBackgroundColor(style.readerBackground)
            BASE_DEFAULT_FILL -> view.setBackgroundColor(style.baseDefaultBackground)
            PROGRESS_BACKGROUND -> view.setBackgroundColor(style.progressLayoutBackground)
            VIEW_TINT -> view.applyTint(style.colorBackground)
            BASE_DEFAULT_TINT -> view.applyTint(style.baseDefaultBackground)
            VIEW_BRIGHTNESS -> view.applyTint(style.brightnessSettingsBackground)
            ELEMENTS -> view.applyTint(style.readerElementsColor)
        }
    }
}
