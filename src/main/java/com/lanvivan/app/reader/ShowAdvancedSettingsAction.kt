/*
 * Same as AdvancedSettingsAction: calling it runs BookReaderActivity.showAdvancedSettingsAndNotify
 * on the held activity.
 */
package com.lanvivan.app.reader

internal class ShowAdvancedSettingsAction(private val activity: BookReaderActivity) : () -> Unit {
    override fun invoke() {
        BookReaderActivity.showAdvancedSettingsAndNotify(activity)
    }
}
