/*
 * Stores the two access-level snapshots in the "data_preferences" store as one app-wide singleton.
 * Each snapshot is exposed both as a nullable property and as a Flow. Writes go through the
 * shared-preference delegates, and clearAllData resets both snapshots by assigning null through
 * those delegates.
 */
package com.lanvivan.feature.subscription.impl.domain.usecase

import android.content.Context

import androidx.annotation.Keep

import app.subscription.access.SubscriptionPreferences

import com.lanvivan.core.storage.preferences.base.AbstractPreferences
import com.lanvivan.feature.subscription.api.domain.model.access.AccessLevels

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

@Singleton
@Keep
class SubscriptionPreferencesImpl @Inject constructor(
    @ApplicationContext context: Context,
) : AbstractPreferences(USER_PREFERENCES_NAME), SubscriptionPreferences {

    init {
        // Binds the store to the application context at construction, ahead of any property
        // access.
        init(context)
    }

    /**
     * Resets only these two properties, by assigning null through their delegates.
     */
    override fun clearAllData() {
        accessLevels = null
        accessLevelsV2 = null
    }

    override var accessLevels: AccessLevels? by NullableSharedPreferenceDelegate(
        KEY_ACCESS_LEVELS,
        AccessLevels::class,
    )

    override var accessLevelsV2: AccessLevels? by NullableSharedPreferenceDelegate(
        KEY_ACCESS_LEVELS_V2,
        AccessLevels::class,
    )

    override fun observeAccessLevels(): Flow<AccessLevels?> = observePref(::accessLevels)

    override fun observeAccessLevelsV2(): Flow<AccessLevels?> = observePref(::accessLevelsV2)

    companion object {
        private const val KEY_ACCESS_LEVELS = "access_levels"
        private const val KEY_ACCESS_LEVELS_V2 = "access_levels_v2"
        private const val USER_PREFERENCES_NAME = "data_preferences"
    }
}
