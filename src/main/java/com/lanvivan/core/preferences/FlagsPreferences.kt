/*
 * Persists experiment flags in a preferences store named by PREFERENCES_NAME_FLAGS: a flag map, an
 * override map and a boxes string. Each public property reads and writes through its own
 * SharedPreferenceDelegate. The delegates are built only after init(context) has run.
 * clearUserData resets part of that state.
 */
package com.lanvivan.core.preferences

import android.content.Context
import androidx.annotation.Keep
import com.lanvivan.core.storage.preferences.base.AbstractPreferences
import com.lanvivan.core.storage.preferences.base.AbstractPreferences.SharedPreferenceDelegate
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Keep
@Singleton
class FlagsPreferences @Inject constructor(
    @ApplicationContext context: Context,
): AbstractPreferences(PREFERENCES_NAME_FLAGS) {

    /**
     * Init blocks run in declaration order, so this call runs before the delegates below are
     * created.
     */
    init {
        init(context)
    }

    private val flagsDelegate: SharedPreferenceDelegate<Map<String, String>>
    private val flagOverridesDelegate: SharedPreferenceDelegate<Map<String, String>>
    private val flagBoxesDelegate: SharedPreferenceDelegate<String>

    init {
        flagsDelegate = SharedPreferenceDelegate(PREF_KEY_FLAGS, emptyMap(), Map::class)
        flagOverridesDelegate = SharedPreferenceDelegate(PREF_KEY_FLAG_OVERRIDES, emptyMap(), Map::class)
        flagBoxesDelegate = SharedPreferenceDelegate(PREF_KEY_FLAGS_BOXES, "", String::class)
    }

    var flags: Map<String, String> by flagsDelegate
    var flagOverrides: Map<String, String> by flagOverridesDelegate
    var flagBoxes: String by flagBoxesDelegate

    /**
     * Only flags and flagBoxes are reset. The stored flagOverrides are left as they are, so
     * overrides survive this clear.
     */
    fun clearUserData() {
        flags = emptyMap()
        flagBoxes = ""
    }

    companion object {
        private const val PREFERENCES_NAME_FLAGS = "experiments_preferences"

        private const val PREF_KEY_FLAGS = "experiments"
        private const val PREF_KEY_FLAG_OVERRIDES = "experiment_overrides"
        private const val PREF_KEY_FLAGS_BOXES = "experiment_boxes"

    }
}
