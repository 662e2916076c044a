/*
 * No-argument callback that calls BookReaderActivity.onSettingsDialogDismissed on the held
 * activity.
 */
package com.lanvivan.app.reader

internal class SettingsDismissedAction(private val activity: BookReaderActivity) : () -> Unit {
    override fun invoke() {
        BookReaderActivity.onSettingsDialogDismissed(activity)
    }
}
