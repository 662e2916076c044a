/*
 * Same as SettingsDismissedAction: calls BookReaderActivity.onSettingsDialogDismissed on the held
 * activity.
 */
package com.lanvivan.app.reader

internal class SettingsDismissedRunnable(private val activity: BookReaderActivity) : () -> Unit {
    override fun invoke() {
        BookReaderActivity.onSettingsDialogDismissed(activity)
    }
}
