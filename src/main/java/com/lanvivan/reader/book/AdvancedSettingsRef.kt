/*
 * Callable with the same action: it asks the activity to show advanced settings and notify.
 */
package com.lanvivan.reader.book

internal class AdvancedSettingsRef(
	private val activity: BookReaderActivity,
) : () -> Unit {
	override fun invoke() {
		activity.showAdvancedSettingsAndNotify()
	}
}
