/*
 * Stores a set of strings as a preference for PreferenceProperty.
 */
package app.prefs2

import android.content.SharedPreferences

class StringSetPreferenceProperty(
    preferences: SharedPreferences,
    defaultValue: Set<String>,
    key: String?,
    commit: Boolean,
    alwaysReload: Boolean,
) : PreferenceProperty(preferences, defaultValue, key, commit, alwaysReload) {
    /**
     * The cast to Set<String> is unchecked, so element types are not verified here.
     */
    override fun readPreference(
        preferences: SharedPreferences,
        key: String,
        defaultValue: Any
    ): Any = preferences.readStringSet(key, defaultValue as Set<String>)

    override fun writePreference(
        preferences: SharedPreferences,
        key: String,
        value: Any?,
        commit: Boolean
    ) {
        preferences.writeStringSet(key, value as Set<String>, commit)
    }

    /**
     * The elvis returns the default if getStringSet still yields null despite the default passed
     * in.
     */
    fun SharedPreferences.readStringSet(
        name: String,
        defaultValue: Set<String>,
    ): Set<String> = getStringSet(name, defaultValue) ?: defaultValue

    fun SharedPreferences.writeStringSet(
        name: String,
        value: Set<String>,
        commit: Boolean
    ) {
        val editor = edit()
        editor.putStringSet(name, value)

        // commit writes at once and its result is ignored; apply writes in the background.
        if (commit) {
            editor.commit()
        } else {
            editor.apply()
        }
    }
}
