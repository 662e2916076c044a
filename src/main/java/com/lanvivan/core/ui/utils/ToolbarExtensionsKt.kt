/*
 * Finds a Toolbar's title view by scanning its direct children for the first TextView whose text
 * equals the current title. It returns null when no child matches.
 */
package com.lanvivan.core.ui.utils

import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

private fun Toolbar.findTextViewByText(text: CharSequence): TextView? {
    for (i in 0 until childCount) {
        if (getChildAt(i) is TextView) {
            val textView = getChildAt(i) as TextView
            // TextUtils.equals treats two null texts as equal.
            if (TextUtils.equals(textView.text, text)) {
                return textView
            }
        }
    }
    return null
}

val Toolbar.title_view: TextView?
    get() = findTextViewByText(title)
