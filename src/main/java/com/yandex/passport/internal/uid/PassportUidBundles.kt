/*
 * Stores a PassportUidImpl in a new Bundle under the "passport-uid" key and reads it back;
 * requirePassportUid turns a missing or unreadable entry into a ParcelFormatException.
 */
package com.yandex.passport.internal.uid

import android.os.Bundle
import android.os.ParcelFormatException
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.internal.util.ClassLoaderHolder

object PassportUidBundles {
    fun requirePassportUid(bundle: Bundle): PassportUidImpl {
        return getPassportUid(bundle) ?: throw ParcelFormatException("Invalid parcelable ${PassportUidImpl::class.java.simpleName} in the bundle")
    }

    fun getPassportUid(bundle: Bundle): PassportUidImpl? {
        // The class loader is set before reading so that the parcelable class can be resolved
        // during unmarshalling.
        bundle.setClassLoader(ClassLoaderHolder.get())
        return bundle.getParcelable<PassportUidImpl?>("passport-uid")
    }

    fun toBundle(uid: PassportUidImpl): Bundle {
        return Bundle().apply {
            putParcelable("passport-uid", uid)
        }
    }
}
