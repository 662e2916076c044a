/*
 * No-argument callback that calls BookReaderActivity.showAdvancedSettingsAndNotify on the activity
 * given at construction.
 */
package com.lanvivan.app.reader

internal class AdvancedSettingsAction(private val activity: BookReaderActivity) : () -> Unit {
    override fun invoke() {
        BookReaderActivity.showAdvancedSettingsAndNotify(activity)
    }
}
