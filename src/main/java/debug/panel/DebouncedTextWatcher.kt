/*
 * Debounces text edits. Each change records its time and posts a check after `delay` milliseconds,
 * and the action fires only for the last change in a burst.
 */
package debug.panel

import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

internal class DebouncedTextWatcher(
    private val view: EditText,
    private val delay: Long,
    private val action: (Editable?) -> Unit,
) : TextWatcher {
    private var lastChangeTime: Long = 0L

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        lastChangeTime = SystemClock.elapsedRealtime()

        // Runs the action only if no newer change arrived during the delay
        view.postDelayed({
            val now = SystemClock.elapsedRealtime()
            // With edits at 0 and 300 ms and a 400 ms delay, the check at 400 sees 100 ms elapsed
            // and skips. The check at 700 sees 400 ms and runs the action with the live
            // `Editable`.
            if (now - lastChangeTime >= delay) action(editable)
        }, delay)
    }
}
