/*
 * Keeps experiment assignments, experiment overrides and an experiment-boxes string as delegated
 * properties of one app-wide singleton, backed by preferences named "experiments_preferences",
 * with a reset for user data.
 */
package com.lanvivan.core.preferences

import android.content.Context
import androidx.annotation.Keep
import com.lanvivan.core.storage.preferences.base.AbstractPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Keep
@Singleton
class ExperimentsPreferences @Inject constructor(
    @ApplicationContext context: Context,
) : AbstractPreferences(name = "experiments_preferences") {

    init {
        init(context)
    }

    var experiments: Map<String, String> by SharedPreferenceDelegate("experiments", emptyMap<String, String>())

    var experimentOverrides: Map<String, String> by SharedPreferenceDelegate("experiment_overrides", emptyMap<String, String>())

    var experimentBoxes: String by SharedPreferenceDelegate("experiment_boxes", "")

    /**
     * Resets assignments and boxes to their empty defaults; experimentOverrides is left as stored.
     */
    fun clearUserData() {
        experiments = emptyMap()
        experimentBoxes = ""
    }
}
