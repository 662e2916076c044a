/*
 * Stores and reads single preference values through a Preferences DataStore. Each write is its own
 * edit transaction, and each read takes the current snapshot from the data flow.
 */
package com.yandex.passport.internal.storage.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal class DataStorePreferences @Inject constructor(
    private val dataStore: DataStore<Preferences>
) : DataStoreManager {

    private val data: Flow<Preferences> = dataStore.data

    override suspend fun setValue(key: Preferences.Key<Any?>, value: Any?) {
        // edit applies the change atomically and suspends until it is persisted.
        dataStore.edit { mutablePreferences ->
            mutablePreferences.set(key, value)
        }
    }

    // Falls back to the request's default when the key is not stored.
    override suspend fun getValue(request: PreferenceRequest) =
        data.first()[request.key] ?: request.defaultValue


    override suspend fun removeValue(key: Preferences.Key<Any?>) {
        // Removing an absent key leaves the stored preferences unchanged.
        dataStore.edit { mutablePreferences ->
            mutablePreferences.remove(key)
        }
    }
}
