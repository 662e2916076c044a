package app.ui.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

val TextView.fontMetrics: Int
    get() = paint.getFontMetricsInt(null)

/**
 * Adds a callback to the TextView which will be called when the text is changed.
 */
fun TextView.doOnTextChanged(
    callOnInit: Boolean = false,
    doOnChange: (TextView, CharSequence?) -> Unit
) {
    // Each call adds a new watcher and there is no way to remove it, so repeated calls stack
    // callbacks.
    addTextChangedListener(TextChangeWatcher(this, doOnChange))
    // Optionally deliver the current text right away
    if (callOnInit) doOnChange(this, text)
}

private class TextChangeWatcher(
    private val textView: TextView,
    private val doOnChange: (TextView, CharSequence?) -> Unit
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Fires on every edit during the change, before afterTextChanged, with the full current
        // text.
        doOnChange(textView, sequence)
    }
}
