/*
 * Writes and reads an optional String under key, and null works in both directions.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

open class OptionalStringArgument(override val key: String) : BundleCodec<String?> {
    override fun write(bundle: Bundle, param: String?): Unit = bundle.putValue(param)
    /**
     * Returns null both when the key is missing and when null was stored under it.
     */
    override fun read(bundle: Bundle): String? = bundle.getString(key, null)

    fun Bundle.putValue(value: String?): Unit = putString(key, value)
}
