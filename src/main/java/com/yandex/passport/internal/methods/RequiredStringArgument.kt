/*
 * Writes and reads a required String under key, and read fails when it is absent or null.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

abstract class RequiredStringArgument(override val key: String) : BundleCodec<String> {
    override fun write(bundle: Bundle, param: String): Unit = bundle.putValue(param)
    override fun read(bundle: Bundle): String = bundle.getString(key) ?: error("can't get required string $key")

    fun Bundle.putValue(value: String): Unit = putString(key, value)
}
