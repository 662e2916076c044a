/*
 * Clickable text span that forwards taps to a lambda and turns the underline on or off by a flag.
 */
package app.support

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class UnderlinedClickableSpan(private val underlined: Boolean, private val onClick: () -> Unit): ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = underlined
    }
    override fun onClick(view: View) = onClick.invoke()
}
