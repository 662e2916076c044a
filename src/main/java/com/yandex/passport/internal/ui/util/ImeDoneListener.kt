/*
 * Runs the callback and reports the event as handled when the keyboard's Done action fires; any
 * other action returns false, so default handling continues.
 */
package com.yandex.passport.internal.ui.util

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class ImeDoneListener(private val listener: () -> Unit) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            listener()
            true
        } else {
            false
        }
    }
}
