package com.lanvivan.feature.flags.impl.data

import android.content.Context
import androidx.annotation.Keep
import com.lanvivan.core.storage.preferences.base.AbstractPreferences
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

    var searchQuery: String by sharedPrefsDelegate("search_query", "")

    var flags: Map<String, String> by sharedPrefsDelegate("experiments", emptyMap<String, String>())

    var flagOverrides: Map<String, String> by sharedPrefsDelegate("experiment_overrides", emptyMap<String, String>())

    var flagBoxes: String by sharedPrefsDelegate("experiment_boxes", "")

    fun clearUserData() {
        flags = emptyMap()
        flagBoxes = ""
    }
}
