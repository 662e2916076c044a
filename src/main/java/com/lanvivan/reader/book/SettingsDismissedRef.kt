/*
 * Callable that also tells the activity its settings dialog was dismissed.
 */
package com.lanvivan.reader.book

internal class SettingsDismissedRef(
	private val activity: BookReaderActivity,
) : () -> Unit {
	override fun invoke() {
		activity.onSettingsDialogDismissed()
	}
}
