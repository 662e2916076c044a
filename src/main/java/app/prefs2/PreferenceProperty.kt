/*
 * A base delegate for typed preferences. Subclasses supply readPreference and writePreference, and
 * this class handles the key, the cache and the commit mode.
 */
package app.prefs2

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
abstract class PreferenceProperty(
    private val preferences: SharedPreferences,
    private val defaultValue: Any?,
    private val key: String?,
    private val commit: Boolean,
    private val alwaysReload: Boolean,
) : ReadWriteProperty<Any?, Any?> {
    private var cachedValue: Any? = null

    abstract fun readPreference(
        preferences: SharedPreferences,
        key: String,
        defaultValue: Any
    ): Any

    abstract fun writePreference(
        preferences: SharedPreferences,
        key: String,
        value: Any?,
        commit: Boolean
    )

    /**
     * An empty cache or alwaysReload forces a read, with the key falling back to the property
     * name. defaultValue must be non-null or the !! throws. Setting null clears the cache, so the
     * next get reads again.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any =
        cachedValue.takeUnless { alwaysReload }
            ?: readPreference(preferences, key ?: property.name, defaultValue!!)
                .also { cachedValue = it }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        cachedValue = value
        writePreference(preferences, key ?: property.name, value, commit)
    }
}
