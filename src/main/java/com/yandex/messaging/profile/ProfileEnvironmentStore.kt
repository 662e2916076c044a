/*
 * Saves a profile's environment into that profile's own preferences exactly once.
 */
package com.yandex.messaging.profile

import android.content.Context
import androidx.core.content.edit
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.internal.prefs.PreferencesModule
import javax.inject.Inject

internal class ProfileEnvironmentStore @Inject constructor(
    private val context: Context
) {
    fun saveEnvironment(profileId: String, environment: MessengerEnvironment) {
        val sharedPreferences = PreferencesModule.getProfilePreferences(context, profileId)
        // The "environment" key acts as a write-once marker. A second save for the same profile id
        // throws IllegalArgumentException and leaves the stored value unchanged.
        require(!sharedPreferences.contains("environment")) {
            "Profile with the given id is already exists, modification is forbidden."
        }
        sharedPreferences.edit {
            // Stored as the enum ordinal, so reordering the MessengerEnvironment constants changes
            // what saved values mean.
            putInt("environment", environment.ordinal)
        }
    }
}
