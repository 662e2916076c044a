package com.yandex.passport.internal.flags.experiments

import android.content.Context
import androidx.core.content.edit

/**
 * Experiment values set on this device (from the host's map config), which take precedence over
 * the values received from the back-end.
 */
internal class ExperimentFlags(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_OVERRIDES, Context.MODE_PRIVATE)

    fun get(key: String): String? = preferences.all[key]?.toString()

    fun allKeys(): Set<String> = preferences.all.keys

    /** Each entry of the config is stored as a string override; a null value removes the key. */
    fun apply(mapConfig: Map<*, *>) {
        preferences.edit {
            for ((key, value) in mapConfig) {
                if (key == null) continue
                if (value == null) remove(key.toString()) else putString(key.toString(), value.toString())
            }
        }
    }

    companion object {
        private const val PREFERENCES_OVERRIDES = "experiments_overrides"
    }
}
