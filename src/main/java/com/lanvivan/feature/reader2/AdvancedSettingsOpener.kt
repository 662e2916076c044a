/*
 * Adapts showAdvancedSettingsAndNotify on the held activity into a () -> Unit callback.
 */
package com.lanvivan.feature.reader2

internal class AdvancedSettingsOpener(private val activity: BookReader2Activity) : () -> Unit {
    override fun invoke() {
        activity.showAdvancedSettingsAndNotify()
    }
}
