/*
 * Function object that asks the reader activity to show advanced settings and notify.
 */
package com.lanvivan.reader.book

internal class AdvancedSettingsListener(
	private val activity: BookReaderActivity,
) : () -> Unit {
	override fun invoke() {
		activity.showAdvancedSettingsAndNotify()
	}
}
