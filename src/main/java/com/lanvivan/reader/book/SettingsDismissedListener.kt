/*
 * Callable that tells the reader activity its settings dialog was dismissed.
 */
package com.lanvivan.reader.book

internal class SettingsDismissedListener(
	private val activity: BookReaderActivity,
) : () -> Unit {
	override fun invoke() {
		activity.onSettingsDialogDismissed()
	}
}
