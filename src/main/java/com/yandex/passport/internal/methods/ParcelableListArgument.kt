/*
 * Writes and reads a required list of Parcelables under key. An empty list round-trips as empty,
 * and only a missing key makes read fail.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import android.os.Parcelable
import com.yandex.passport.internal.util.ClassLoaderHolder

abstract class ParcelableListArgument(override val key: String, private val useClassLoader: Boolean = false) : BundleCodec<List<Parcelable>> {
    override fun write(bundle: Bundle, param: List<Parcelable>) {
        bundle.putValue(param)
    }

    override fun read(bundle: Bundle): List<Parcelable> {
        if (useClassLoader) {
            bundle.classLoader = ClassLoaderHolder.getClassLoader()
        }
        return bundle.getParcelableArrayList(key) ?: error("can't get required parcelable array list $key")
    }

    fun Bundle.putValue(value: List<Parcelable>) {
        // Copies the list into a new ArrayList, because putParcelableArrayList accepts only
        // ArrayList.
        putParcelableArrayList(key, ArrayList(value))
    }
}
