/*
 * Callable that passes a reader preference property changed by the user on to the activity's
 * handler.
 */
package com.lanvivan.reader.book

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences

internal class ReaderPropertyChangedRef(
	private val activity: BookReaderActivity
) : (ReaderPreferences.Property) -> Unit {

	override fun invoke(property: ReaderPreferences.Property) {
		activity.onReaderSettingsPropertyChangedByUser(property)
	}
}
