/*
 * No-argument callback that calls BookReaderActivity.openAppSettings on the held activity.
 */
package com.lanvivan.app.reader

internal class OpenAppSettingsAction(private val activity: BookReaderActivity) : () -> Unit {
    override fun invoke() {
        BookReaderActivity.openAppSettings(activity)
    }
}
