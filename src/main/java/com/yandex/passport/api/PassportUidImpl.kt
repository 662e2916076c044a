/*
 * An account number tied to the back-end it belongs to, in a form that can cross a Parcel.
 * writeToParcel writes the environment first and the number second, and CREATOR reads them back in
 * that same order, so the two must change together. The companion factories turn any PassportUid
 * into this class.
 */
package com.yandex.passport.api

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.impl.PassportEnvironmentImpl

/**
 * The uid handed out through the API: an account number within its environment.
 */
public data class PassportUidImpl(
    override val environment: PassportEnvironmentImpl,
    override val value: Long
) : PassportUid, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(environment, flags)
        dest.writeLong(value)
    }

    public companion object {

        @JvmStatic
        public fun from(uid: PassportUid): PassportUidImpl = fromUid(uid)

        /**
         * A uid that already is this class comes back as the same object; any other gets a new
         * instance with the same value and its environment converted through
         * PassportEnvironmentImpl.from.
         */
        @JvmStatic
        public fun fromUid(uid: PassportUid): PassportUidImpl =
            uid as? PassportUidImpl ?: PassportUidImpl(PassportEnvironmentImpl.from(uid.environment), uid.value)

        @JvmField
        public val CREATOR: Parcelable.Creator<PassportUidImpl> = object : Parcelable.Creator<PassportUidImpl> {
            override fun createFromParcel(parcel: Parcel): PassportUidImpl = PassportUidImpl(
                parcel.readParcelable(PassportEnvironmentImpl::class.java.classLoader)!!,
                parcel.readLong()
            )

            override fun newArray(size: Int): Array<PassportUidImpl?> = arrayOfNulls(size)
        }
    }
}
