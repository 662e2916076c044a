package com.yandex.bubbles

import android.view.View
import android.widget.PopupWindow

class SafePopupWindow(
    contentView: View,
    width: Int,
    height: Int
) : PopupWindow(contentView, width, height) {

    /**
     * Swallows only the IllegalStateException and IllegalArgumentException a dismiss can throw, so
     * callers need no try.
     */
    fun dismissSafely() {
        try {
            super.dismiss()
        } catch (expected: IllegalStateException) {
            // a failed dismiss is ignored
        } catch (expected: IllegalArgumentException) {
            // a failed dismiss is ignored
        }

    }

    /**
     * Every plain dismiss call goes through the same guarded path.
     */
    override fun dismiss() {
        dismissSafely()
    }

}
