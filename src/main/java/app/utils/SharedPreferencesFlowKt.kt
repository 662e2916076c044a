/*
 * Turns one boolean preference into a Flow. The current value is sent first, then a change
 * listener sends the new value each time that key changes. The listener is unregistered when
 * collection stops.
 */
package app.utils

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun SharedPreferences.observeBoolean(key: String, defaultValue: Boolean): Flow<Boolean> {
    return callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changedKey ->
            if (changedKey == key) {
                trySend(prefs.getBoolean(key, defaultValue))
            }
        }
        trySend(getBoolean(key, defaultValue))
        registerOnSharedPreferenceChangeListener(listener)
        awaitClose {
            unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
}
