/*
 * Stores flag state in the shared preferences file "experiments_preferences": the fetched flags,
 * the user's local overrides, the experiment boxes string and the last search query. Each property
 * reads and writes through its own delegate under a fixed preference key, with an empty default.
 */
package com.lanvivan.feature.flags.impl.data

import android.content.Context
import androidx.annotation.Keep
import com.lanvivan.core.storage.preferences.base.AbstractPreferences
import com.lanvivan.core.storage.preferences.base.AbstractPreferences.SharedPreferenceDelegate
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@Keep
class FlagsPreferences @Inject constructor(
    @ApplicationContext context: Context,
) : AbstractPreferences(name = "experiments_preferences") {

    init {
        init(context)
    }

    var searchQuery: String by SharedPreferenceDelegate("search_query", "")

    var flags: Map<String, String> by SharedPreferenceDelegate("experiments", emptyMap(), Map::class)

    var flagOverrides: Map<String, String> by SharedPreferenceDelegate("experiment_overrides", emptyMap(), Map::class)

    var flagBoxes: String by SharedPreferenceDelegate("experiment_boxes", "")

    /**
     * Clears only the fetched flags and boxes. Overrides and the saved search query stay in place.
     */
    fun clearUserData() {
        flags = emptyMap()
        flagBoxes = ""
    }
}
