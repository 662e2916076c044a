/*
 * Callback that reports a settings-dialog dismissal to the activity's onSettingsDialogDismissed.
 */
package com.lanvivan.feature.reader2

internal class SettingsDismissHandler(private val activity: BookReader2Activity) : () -> Unit {
    override fun invoke() {
        activity.onSettingsDialogDismissed()
    }
}
