/*
 * Does the same round trip as PassportUidBundles, but for Uid under the same "passport-uid" key;
 * requireUid throws ParcelFormatException when getUid yields null.
 */
package com.yandex.passport.internal.uid

import android.os.Bundle
import android.os.ParcelFormatException
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.util.ClassLoaderHolder

object UidBundles {
    fun requireUid(bundle: Bundle): Uid {
        return getUid(bundle) ?: throw ParcelFormatException("Invalid parcelable ${Uid::class.java.simpleName} in the bundle")
    }

    fun getUid(bundle: Bundle): Uid? {
        bundle.setClassLoader(ClassLoaderHolder.get())
        // Yields null when the key is absent.
        return bundle.getParcelable<Uid?>("passport-uid")
    }

    fun toBundle(uid: Uid): Bundle {
        return Bundle().apply {
            putParcelable("passport-uid", uid)
        }
    }
}
