/*
 * Wraps a plain lambda as the preference's click listener and always reports the click as handled.
 */
package com.yandex.dsl.preferences

import androidx.preference.Preference

fun Preference.setOnPreferenceClick(listener: (Preference) -> Unit) {
    setOnPreferenceClickListener { preference ->
        listener.invoke(preference)
        true
    }
}
