/*
 * Sets the text and shows the view, or sets it to GONE and leaves its old text when the text is
 * null.
 */
package app.support

import android.view.View
import android.widget.TextView

fun TextView.setTextOrHide(text: CharSequence?) {
    if (text != null) {
        setText(text)
    }
    visibility = if (text != null) {
        View.VISIBLE
    } else {
        View.GONE
    }
}
