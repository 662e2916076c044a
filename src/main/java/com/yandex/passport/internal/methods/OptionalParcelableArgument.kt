/*
 * Writes and reads an optional Parcelable under key. A null value is never written, so read sees
 * no key and returns null.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import android.os.Parcelable
import com.yandex.passport.internal.util.ClassLoaderHolder

abstract class OptionalParcelableArgument(override val key: String, private val useClassLoader: Boolean = false) : BundleCodec<Parcelable?> {
    override fun write(bundle: Bundle, param: Parcelable?) {
        bundle.putValue(param)
    }

    override fun read(bundle: Bundle): Parcelable? {
        if (useClassLoader) {
            // The class loader has to be set before getParcelable so the Bundle can unmarshal the
            // app's own Parcelable classes.
            bundle.classLoader = ClassLoaderHolder.getClassLoader()
        }
        // A missing key means no value; a key present with a null value is an error.
        if (!bundle.containsKey(key)) return null
        return bundle.getParcelable(key) ?: error("can't get required parcelable $key")
    }

    fun Bundle.putValue(value: Parcelable?) {
        // Skipping null leaves the key absent, and read turns an absent key back into null.
        if (value != null) {
            putParcelable(key, value)
        }
    }
}
