/*
 * Stores a Long preference for PreferenceProperty, widening through Number on both read and write.
 */
package app.prefs2

import android.content.SharedPreferences

class LongPreferenceProperty(
    preferences: SharedPreferences,
    defaultValue: Long,
    key: String?,
    commit: Boolean,
    alwaysReload: Boolean,
) : PreferenceProperty(preferences, defaultValue, key, commit, alwaysReload) {
    /**
     * Going through Number lets an Int default such as 0 act as the Long default 0L.
     */
    override fun readPreference(
        preferences: SharedPreferences,
        key: String,
        defaultValue: Any
    ): Any = preferences.readLong(key, (defaultValue as Number).toLong())

    override fun writePreference(
        preferences: SharedPreferences,
        key: String,
        value: Any?,
        commit: Boolean
    ) {
        // A null value fails the Number cast and throws before the editor is opened.
        preferences.writeLong(key, (value as Number).toLong(), commit)
    }

    fun SharedPreferences.readLong(
        name: String,
        defaultValue: Long
    ): Long = getLong(name, defaultValue)

    fun SharedPreferences.writeLong(
        name: String,
        value: Long,
        commit: Boolean
    ) {
        val editor = edit()
        editor.putLong(name, value)

        // commit writes at once and its result is ignored; apply queues the write.
        if (commit) {
            editor.commit()
        } else {
            editor.apply()
        }
    }
}
