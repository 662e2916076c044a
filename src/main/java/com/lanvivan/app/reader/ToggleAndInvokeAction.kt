/*
 * Calls SelectionCallbacks.openQuoteActionFrom with the text and the negated flag, so true becomes
 * false, then runs callback afterward.
 */
package com.lanvivan.app.reader

internal class ToggleAndInvokeAction(
    private val flag: Boolean,
    private val callback: () -> Unit,
    private val activity: BookReaderActivity,
    private val text: String
) : () -> Unit {
    override fun invoke() {
        BookReaderActivity.SelectionCallbacks.openQuoteActionFrom(activity, text, !flag)
        callback()
    }
}
