/*
 * Turns a tracked back press on its owner view into a listener call. While a listener is set, it
 * keeps that view focused so the view receives the key events.
 */
package ui.backkey

import android.view.KeyEvent
import android.view.View

class BackKeyDispatcher(private val mOwnerView: View) {

    private var backClickListener: OnBackClickListener? = null

    private fun updateFocus() {
        // Does nothing without a listener or while the window lacks focus; being focusable in
        // touch mode lets the view keep focus after touches.
        if (backClickListener != null && mOwnerView.hasWindowFocus()) {
            mOwnerView.isFocusable = true
            mOwnerView.isFocusableInTouchMode = true
            if (mOwnerView.isShown) { // проверить, можно ли сфокусировать view
                mOwnerView.requestFocus()
            } else if (mOwnerView.hasFocus()) { // избавиться от фокуса
                // A hidden view that still holds focus hands it to the root view.
                val root = mOwnerView.rootView
                root?.requestFocus(View.FOCUS_UP)
            }
        }
    }

    fun handleBackKey(keyCode: Int, event: KeyEvent): Boolean {
        if (backClickListener != null && keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first down is consumed and tracked; repeats from a held key fall through
            // and return false.
            if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                val state = mOwnerView.keyDispatcherState
                state?.startTracking(event, this)
                return true
            } else if (event.action == KeyEvent.ACTION_UP) {
                val state = mOwnerView.keyDispatcherState
                state?.handleUpEvent(event)
                // handleUpEvent marks the up event as tracking only if it pairs with the tracked
                // down, so the listener runs once per press and not for a canceled press.
                if (event.isTracking && !event.isCanceled) {
                    return backClickListener!!.onBackClick()
                }
            }
        }
        return false
    }

    fun onOwnerVisibilityChanged() {
        updateFocus()
    }

    fun onOwnerWindowFocus(hasFocus: Boolean) {
        if (hasFocus) {
            updateFocus()
        }
    }

    fun setBackClickListener(listener: OnBackClickListener?) {
        backClickListener = listener
        updateFocus()
    }

    interface OnBackClickListener {
        fun onBackClick(): Boolean
    }
}
