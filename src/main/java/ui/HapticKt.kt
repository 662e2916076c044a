/*
 * Maps the SDK's haptic types to platform feedback constants and plays them on a view.
 */
package ui

import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View
import com.yandex.plus.pay.ui.core.mobile.haptic.HapticType

internal fun View.performHaptic(type: HapticType) {
    // CONFIRM and REJECT exist only since API 30
    val feedbackType = when (type) {
        // Older devices fall back to a context click for success and a long press for error, so
        // each type still produces some feedback.
        HapticType.SUCCESS -> if (Build.VERSION.SDK_INT >= 30) HapticFeedbackConstants.CONFIRM else HapticFeedbackConstants.CONTEXT_CLICK
        HapticType.ERROR -> if (Build.VERSION.SDK_INT >= 30) HapticFeedbackConstants.REJECT else HapticFeedbackConstants.LONG_PRESS
        HapticType.CLICK -> HapticFeedbackConstants.KEYBOARD_TAP
    }
    performHapticFeedback(feedbackType)
}
