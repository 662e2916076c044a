package com.yandex.passport.internal.storage.datastore

import androidx.datastore.preferences.core.Preferences

/** The library's key-value store: reads fall back to the request's default, writes are suspending. */
internal interface DataStoreManager {

    suspend fun setValue(key: Preferences.Key<Any?>, value: Any?)

    suspend fun getValue(request: PreferenceRequest): Any?

    suspend fun removeValue(key: Preferences.Key<Any?>)
}
