package com.yandex.passport.internal.flags.experiments

import android.content.Context
import android.content.SharedPreferences

/**
 * The experiment values last received from the back-end, kept in their own preferences file.
 */
internal class ExperimentsHolder(
    private val preferences: SharedPreferences
) {

    fun get(key: String): String? = preferences.all[key]?.toString()

    fun allKeys(): Set<String> = preferences.all.keys

    companion object {
        private const val PREFERENCES_EXPERIMENTS = "experiments"

        fun create(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFERENCES_EXPERIMENTS, Context.MODE_PRIVATE)
    }
}
