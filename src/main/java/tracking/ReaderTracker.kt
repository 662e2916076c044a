package tracking

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences

/**
 * Receives the reader's events for analytics: the first render of a book and changes of the
 * reader's settings.
 */
interface ReaderTracker {

    fun onBookRendered()

    fun trackSettingChanged(property: ReaderPreferences.Property)

    fun trackSettingsSnapshot(snapshot: ReaderPreferences.Snapshot)
}
