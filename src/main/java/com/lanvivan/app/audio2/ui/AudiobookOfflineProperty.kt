/*
 * Reads and writes the audiobook offline preferences held on the given Preferences object, passing
 * each call straight through.
 */
package com.lanvivan.app.audio2.ui

import com.lanvivan.core.storage.preferences.AudiobookOfflinePreferences
import com.lanvivan.core.storage.preferences.base.Preferences

private class AudiobookOfflineProperty(
    private val receiver: Preferences,
) {
    fun get(): AudiobookOfflinePreferences {
        return receiver.audiobookOffline
    }

    fun set(value: AudiobookOfflinePreferences) {
        receiver.audiobookOffline = value
    }
}
