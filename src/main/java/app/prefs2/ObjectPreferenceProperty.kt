/*
 * A property delegate that keeps any object in preferences as a string, using reader and writer to
 * convert each way. Reads go to preferences only when the cache is empty or alwaysReload is set.
 * Writes update the cache first, then store or remove the key.
 */
package app.prefs2

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
class ObjectPreferenceProperty(
    private val preferences: SharedPreferences,
    private val defaultValue: Any?,
    private val key: String?,
    private val commit: Boolean,
    private val alwaysReload: Boolean,
    private val reader: (String) -> Any,
    private val writer: (Any) -> String
) : ReadWriteProperty<Any?, Any?> {
    private var cachedValue: Any? = null

    private fun readValue(
        key: String
    ): Any? = preferences.getString(key, null)?.let(reader)

    private fun writeValue(
        key: String,
        value: Any?
    ) {
        val editor = preferences.edit()
        // Null removes the key, so a later read falls back to defaultValue. writer only ever
        // receives non-null values.
        if (value != null) {
            editor.putString(key, writer(value))
        } else {
            editor.remove(key)
        }

        if (commit) {
            editor.commit()
        } else {
            editor.apply()
        }
    }

    /**
     * A missing key returns the default without caching it, so each later read goes back to
     * preferences until a value is stored.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? = cachedValue.takeUnless {
        alwaysReload
    } ?: ((readValue(key ?: property.name)?.also {
        cachedValue = it
    }) ?: defaultValue)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        cachedValue = value
        writeValue(key ?: property.name, value)
    }

}
