/*
 * Calls SessionResetter.reset() on each view click and ignores the clicked view.
 */
package com.yandex.passport.internal.util

import android.view.View

object ViewClickHandler {
    @JvmStatic
    fun onViewClick(@Suppress("UNUSED_PARAMETER") view: View) {
        SessionResetter.reset()
    }
}
