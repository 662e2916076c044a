/*
 * Clickable span that runs a callback and controls only the underline.
 */
package app.text.spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ActionSpan(private val underlined: Boolean, private val action: () -> Unit) : ClickableSpan() {
    override fun onClick(view: View) {
        action()
        // Cancels input events still queued on the view, such as a pending click, after the action
        // runs.
        view.cancelPendingInputEvents()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Not calling super skips ClickableSpan's link color and forced underline.
        ds.isUnderlineText = underlined
    }
}
