/*
 * Formats a fragment's lifecycle and visibility flags as multi-line text of name = value pairs;
 * trimIndent removes the shared leading indentation.
 */
package com.yandex.passport.internal.ui.util

import androidx.fragment.app.Fragment

object UiUtils {
    @JvmStatic
    fun Fragment.describe() =
        """
        isAdded = ${isAdded},
        isDetached = ${isDetached},
        isHidden = ${isHidden},
        isInLayout = ${isInLayout},
        isRemoving = ${isRemoving},
        isResumed = ${isResumed},
        isStateSaved = ${isStateSaved},
        isVisible = ${isVisible},
    """.trimIndent()
}
