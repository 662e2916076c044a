/*
 * Stores an Int preference for PreferenceProperty, converting through Number on both read and
 * write.
 */
package app.prefs2

import android.content.SharedPreferences

class IntPreferenceProperty(
    preferences: SharedPreferences,
    defaultValue: Int,
    key: String?,
    commit: Boolean,
    alwaysReload: Boolean,
) : PreferenceProperty(preferences, defaultValue, key, commit, alwaysReload) {
    override fun readPreference(
        preferences: SharedPreferences,
        key: String,
        defaultValue: Any
    ): Any = preferences.readInt(key, (defaultValue as Number).toInt())

    override fun writePreference(
        preferences: SharedPreferences,
        key: String,
        value: Any?,
        commit: Boolean
    ) {
        // Casting to Number rather than Int lets any numeric value through, narrowed by toInt; for
        // example, a Long 4_294_967_297 becomes 1. A null value fails the cast before anything is
        // written.
        preferences.writeInt(key, (value as Number).toInt(), commit)
    }

    fun SharedPreferences.readInt(
        name: String,
        defaultValue: Int
    ): Int = getInt(name, defaultValue)

    fun SharedPreferences.writeInt(
        name: String,
        value: Int,
        commit: Boolean
    ) {
        val editor = edit()
        editor.putInt(name, value)

        // commit blocks until the write finishes and its Boolean result is ignored; apply returns
        // at once.
        if (commit) {
            editor.commit()
        } else {
            editor.apply()
        }
    }
}
