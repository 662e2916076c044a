/*
 * Writes and reads a required Parcelable under key. If useClassLoader is set, the Bundle's class
 * loader is replaced before reading so custom Parcelable classes can be unmarshalled.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import android.os.Parcelable
import com.yandex.passport.internal.util.ClassLoaderHolder

abstract class RequiredParcelableArgument(override val key: String, private val useClassLoader: Boolean = false) : BundleCodec<Parcelable> {
    override fun write(bundle: Bundle, param: Parcelable): Unit = bundle.putValue(param)
    override fun read(bundle: Bundle): Parcelable {
        if (useClassLoader) {
            bundle.classLoader = ClassLoaderHolder.getClassLoader()
        }
        // Fails when the key is missing or holds null.
        return bundle.getParcelable(key) ?: error("can't get required parcelable $key")
    }

    fun Bundle.putValue(value: Parcelable): Unit = putParcelable(key, value)
}
