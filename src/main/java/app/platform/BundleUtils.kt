/*
 * Builds Android Bundles from key-value pairs by choosing the typed put call from each value's
 * runtime type. bundleOfList and bundleOfPairs send every pair through putValue in order.
 */
package app.platform

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

fun bundleOfList(params: List<Pair<String, Any?>>): Bundle {
    return bundleOfPairs(*params.toTypedArray())
}

/**
 * Pairs are applied in order, so a repeated key keeps the last non-null value. For example, ("a"
 * to 1, "a" to 2) gives a=2, while ("a" to 1, "a" to null) keeps a=1 because null is skipped.
 */
fun bundleOfPairs(vararg params: Pair<String, Any?>): Bundle {
    val bundle = Bundle()
    for (param in params) {
        bundle.putValue(param.first, param.second)
    }
    return bundle
}

/**
 * Inserts a value into the mapping of this Bundle, replacing any existing value for the given key.
 * A null value is ignored.
 *
 * @param k a String
 * @param value a supported value, or null
 */
internal fun Bundle.putValue(k: String, value: Any?) {
    // The first matching branch wins. A value that matches no branch throws
    // IllegalArgumentException, and the exception propagates out of bundleOfPairs, which then
    // returns no Bundle.
    when (value) {
        null -> return
        is Boolean -> putBoolean(k, value)
        is Byte -> putByte(k, value)
        is Char -> putChar(k, value)
        is Short -> putShort(k, value)
        is Int -> putInt(k, value)
        is Long -> putLong(k, value)
        is Float -> putFloat(k, value)
        is Double -> putDouble(k, value)
        is String -> putString(k, value)
        is CharSequence -> putCharSequence(k, value)
        is Parcelable -> putParcelable(k, value)
        is Serializable -> putSerializable(k, value)
        is BooleanArray -> putBooleanArray(k, value)
        is ByteArray -> putByteArray(k, value)
        is CharArray -> putCharArray(k, value)
        is DoubleArray -> putDoubleArray(k, value)
        is FloatArray -> putFloatArray(k, value)
        is IntArray -> putIntArray(k, value)
        is LongArray -> putLongArray(k, value)
        is ShortArray -> putShortArray(k, value)
        is Bundle -> putBundle(k, value)
        is Array<*> -> when {
            // isArrayOf checks the array's element type at runtime, which is what lets the
            // unchecked casts below go through.
            value.isArrayOf<Parcelable>() -> putParcelableArray(
                /* key = */ k,
                /* value = */ value as Array<Parcelable>
            )

            value.isArrayOf<CharSequence>() -> putCharSequenceArray(
                /* key = */ k,
                /* value = */ value as Array<CharSequence>
            )

            value.isArrayOf<String>() -> putStringArray(
                /* key = */ k,
                /* value = */ value as Array<String>
            )

            else -> throw IllegalArgumentException("Unsupported bundle component (${value.javaClass})")
        }

        else -> throw IllegalArgumentException("Unsupported bundle component (${value.javaClass})")
    }
}
