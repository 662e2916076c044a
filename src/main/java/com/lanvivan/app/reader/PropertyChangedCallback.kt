/*
 * Forwards a changed reader-preferences property and its snapshot, with the held activity, to
 * BookReaderActivity.onReaderSettingsPropertyChangedByUser, exactly as PropertyChangedAction does.
 */
package com.lanvivan.app.reader

import com.lanvivan.reader.book.preferences.ReaderPreferences

internal class PropertyChangedCallback(private val activity: BookReaderActivity) :
    (ReaderPreferences.Property, ReaderPreferences.Snapshot) -> Unit {
    override fun invoke(
        property: ReaderPreferences.Property,
        preferences: ReaderPreferences.Snapshot
    ) {
        BookReaderActivity.onReaderSettingsPropertyChangedByUser(activity, property, preferences)
    }
}
