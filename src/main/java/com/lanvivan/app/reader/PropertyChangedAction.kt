/*
 * Forwards a changed reader-preferences property and its snapshot, with the held activity, to
 * BookReaderActivity.onReaderSettingsPropertyChangedByUser, exactly as PropertyChangedCallback
 * does.
 */
package com.lanvivan.app.reader

import com.lanvivan.reader.book.preferences.ReaderPreferences

internal class PropertyChangedAction(private val activity: BookReaderActivity) :
    (ReaderPreferences.Property, ReaderPreferences.Snapshot) -> Unit {
    override fun invoke(
        property: ReaderPreferences.Property,
        preferences: ReaderPreferences.Snapshot
    ) {
        BookReaderActivity.onReaderSettingsPropertyChangedByUser(activity, property, preferences)
    }
}
