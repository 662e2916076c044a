/*
 * Stores a Boolean preference for PreferenceProperty and supplies the typed read and write that
 * its getValue and setValue call.
 */
package app.prefs2

import android.content.SharedPreferences

class BooleanPreferenceProperty(
    preferences: SharedPreferences,
    defaultValue: Boolean,
    key: String?,
    commit: Boolean,
    alwaysReload: Boolean,
) : PreferenceProperty(preferences, defaultValue, key, commit, alwaysReload) {
    /**
     * The cast needs the default held by the base class to be a Boolean, which this constructor's
     * parameter type enforces.
     */
    override fun readPreference(
        preferences: SharedPreferences,
        key: String,
        defaultValue: Any
    ): Any = preferences.readBoolean(key, defaultValue as Boolean)

    override fun writePreference(
        preferences: SharedPreferences,
        key: String,
        value: Any?,
        commit: Boolean
    ) {
        preferences.writeBoolean(key, value as Boolean, commit)
    }

    fun SharedPreferences.readBoolean(
        name: String,
        defaultValue: Boolean
    ): Boolean = getBoolean(name, defaultValue)

    /**
     * This is a member extension, so it can only be called with this class in scope. commit writes
     * at once, while apply queues the write to disk.
     */
    fun SharedPreferences.writeBoolean(
        name: String,
        value: Boolean,
        commit: Boolean
    ) {
        val editor = edit()
        editor.putBoolean(name, value)

        if (commit) {
            editor.commit()
        } else {
            editor.apply()
        }
    }
}
