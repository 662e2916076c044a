package com.yandex.passport.internal.methods

import android.os.Bundle

/**
 * A boolean argument stored under [key]; an absent entry reads as false.
 */
open class SimpleKeyMethod(override val key: String) : BundleCodec<Boolean> {
    override fun write(bundle: Bundle, value: Boolean) = bundle.putBoolean(key, value)

    override fun read(bundle: Bundle): Boolean = bundle.getBoolean(key)
}
