package com.yandex.passport.internal.ui

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager

/**
 * The keyboard and the spoken announcements around the sign-in screens' error texts.
 */
object ErrorViews {

    /** Hides the soft keyboard that [view]'s window shows. */
    fun hideKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Shows the soft keyboard for [view], which should hold the focus. */
    fun showKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Reads [text] out to accessibility services from [view]; nothing when the screen has no view. */
    fun showErrorText(view: View?, text: CharSequence) {
        view?.announceForAccessibility(text)
    }

    /** Announces a just-shown error view to accessibility services. */
    fun show(view: View) {
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /** Announces [view], the text a screen opens with, to accessibility services once it is laid out. */
    fun attach(view: View) {
        view.post { show(view) }
    }
}
