/*
 * Pairs a preference key with the value used when it is unset.
 */
package com.yandex.passport.internal.storage.datastore

import androidx.datastore.preferences.core.Preferences

data class PreferenceRequest(
    val key: Preferences.Key<Any?>,
    val defaultValue: Any?
)
