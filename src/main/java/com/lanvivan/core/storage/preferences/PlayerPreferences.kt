/*
 * A single player settings object whose properties are read and written through
 * SharedPreferenceDelegate, falling back to the given defaults.
 */
package com.lanvivan.core.storage.preferences

import androidx.annotation.Keep
import com.lanvivan.core.storage.preferences.base.AbstractPreferences

@Keep
object PlayerPreferences : AbstractPreferences("player_preferences") {

    var showTimeLeftInPercent by SharedPreferenceDelegate(key = null, default = false)

    /**
     * 30000 ms is a 30 second skip forward.
     */
    private const val DEFAULT_FAST_FORWARD_MS = 30000L
    var playerFastForwardMs by SharedPreferenceDelegate(null, default = DEFAULT_FAST_FORWARD_MS)

    /**
     * 15000 ms, so rewind jumps back 15 seconds.
     */
    private const val DEFAULT_REWIND_MS = 15000L
    var playerRewindMs by SharedPreferenceDelegate(null, default = DEFAULT_REWIND_MS)

    var saveOnSdCard by SharedPreferenceDelegate(key = null, default = false)
}
