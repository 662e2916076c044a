/*
 * Callback that passes a settings-dialog dismissal to the activity's onSettingsDialogDismissed.
 */
package com.lanvivan.feature.reader2

internal class SettingsDismissListener(private val activity: BookReader2Activity) : () -> Unit {
    override fun invoke() {
        activity.onSettingsDialogDismissed()
    }
}
