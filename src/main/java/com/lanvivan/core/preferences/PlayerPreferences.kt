/*
 * Exposes player settings as mutable properties routed through Delegate under the
 * player_preferences name, with seek step defaults in milliseconds.
 */
package com.lanvivan.core.preferences

import androidx.annotation.Keep
import com.lanvivan.common.android.preferences.BasePreferences

@Keep
object PlayerPreferences : BasePreferences("player_preferences") {

    /**
     * 15_000L ms gives a 15-second rewind step, half the 30-second fast-forward.
     */
    private const val DEFAULT_REWIND_MS = 15_000L
    private const val DEFAULT_FAST_FORWARD_MS = 30_000L

    var showTimeLeftInPercent by Delegate(false)

    var playerFastForwardMs by Delegate(DEFAULT_FAST_FORWARD_MS)

    var playerRewindMs by Delegate(DEFAULT_REWIND_MS)

    var saveOnSdCard by Delegate(false)
}
