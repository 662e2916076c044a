/*
 * A codec that writes a nested Bundle under key and reads it back, throwing IllegalStateException
 * when that key holds no bundle.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

abstract class BundleEntry(override val key: String) : BundleCodec<Bundle> {

    override fun write(mBundle: Bundle, value: Bundle) {
        mBundle.putBundle(key, value)
    }

    override fun read(mBundle: Bundle): Bundle {
        return mBundle.getBundle(key) ?: error("can't get required bundle $key")
    }
}
