/*
 * Wraps a BookReaderActivity as a no-argument function that opens the app settings.
 */
package com.lanvivan.reader.book

internal class OpenAppSettingsRef(private val activity: BookReaderActivity) : () -> Unit {

    fun openAppSettingsAction() {
        activity.openAppSettings()
    }

    override fun invoke() {
        this.openAppSettingsAction()
    }
}
