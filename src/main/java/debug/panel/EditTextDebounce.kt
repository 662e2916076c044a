/*
 * Attaches a debounced text listener to an EditText, with a default delay of 400 milliseconds.
 */
package debug.panel

import android.text.Editable
import android.widget.EditText

public fun EditText.addDebouncedTextListener(delay: Long = 400L, action: (Editable?) -> Unit) {
    addTextChangedListener(DebouncedTextWatcher(this, delay, action))
}
