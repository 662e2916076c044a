/*
 * Callable with the same behaviour: it passes a user-changed reader property on to the activity.
 */
package com.lanvivan.reader.book

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences

internal class ReaderPropertyListener(
	private val activity: BookReaderActivity
) : (ReaderPreferences.Property) -> Unit {

	override fun invoke(property: ReaderPreferences.Property) {
		activity.onReaderSettingsPropertyChangedByUser(property)
	}
}
