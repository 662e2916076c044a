/*
 * No-argument callback that finishes the activity given at construction.
 */
package com.lanvivan.app.reader

internal class FinishAction(private val activity: BookReaderActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
