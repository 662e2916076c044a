/*
 * Returns a writable reference to the receiver's audiobookOffline preference, so the whole
 * AudiobookOfflinePreferences value can be replaced.
 */
package com.lanvivan.app.audio2.ui

import com.lanvivan.core.storage.preferences.AudiobookOfflinePreferences
import com.lanvivan.core.storage.preferences.base.Preferences
import kotlin.reflect.KMutableProperty0

private val Preferences.offline: KMutableProperty0<AudiobookOfflinePreferences> get() = this::audiobookOffline
