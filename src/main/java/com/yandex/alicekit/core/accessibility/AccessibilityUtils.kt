package com.yandex.alicekit.core.accessibility

import android.view.View

/**
 * Accessibility set-up for popup content. Written from its caller (the bubble): the shown view is
 * made one focusable node that screen readers reach and read as a whole.
 */
object AccessibilityUtils {

    fun setupAccessibility(view: View) {
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        view.isFocusable = true
    }
}
