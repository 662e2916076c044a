/*
 * Exposes playerFastForwardMs as a property that reads from and writes to PlayerPreferences on
 * every access and keeps no copy of its own.
 */
package com.lanvivan.app.audio2.ui

import com.lanvivan.core.storage.preferences.PlayerPreferences

private class PlayerFastForwardProperty(private val preferences: PlayerPreferences) {
    var playerFastForwardMs: Long
        get() = preferences.playerFastForwardMs
        set(value) {
            preferences.playerFastForwardMs = value
        }
}
