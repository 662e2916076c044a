/*
 * Wraps a BookReaderActivity as a no-argument function that finishes that activity.
 */
package com.lanvivan.reader.book

internal class FinishActivityRef(private val activity: BookReaderActivity) : () -> Unit {

    fun finishActivity() {
        activity.finish()
    }

    override fun invoke() {
        this.finishActivity()
    }
}
