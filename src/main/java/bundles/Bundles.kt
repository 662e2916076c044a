package bundles

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Puts [value] under [key] with the put method of its type; a Parcelable goes as Parcelable
 * before Serializable, a null as a null string.
 */
fun Bundle.putValue(key: String, value: Any?) {
    when (value) {
        null -> putString(key, null)
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Boolean -> putBoolean(key, value)
        is Float -> putFloat(key, value)
        is Double -> putDouble(key, value)
        is Bundle -> putBundle(key, value)
        is Parcelable -> putParcelable(key, value)
        is Serializable -> putSerializable(key, value)
        else -> throw IllegalArgumentException("Unsupported bundle value for $key: ${value.javaClass.name}")
    }
}
