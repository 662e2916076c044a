/*
 * Wraps a required uid and an optional muid in a Parcelable, written to and read from the parcel
 * in a fixed order.
 */
package com.yandex.passport.sloth.data

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.core.Uid

internal data class AccountForProfile(
    val uid: Uid,
    val muid: Uid?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uid, flags)
        dest.writeParcelable(muid, flags)
    }

    private class AccountForProfileCreator() : Parcelable.Creator<AccountForProfile> {
        @Suppress("DEPRECATION")
        override fun createFromParcel(input: Parcel): AccountForProfile {
            val uid: Uid
            val muid: Uid?

            uid = input.readParcelable<Uid>(AccountForProfile::class.java.classLoader) as Uid
            // Reads must follow writeToParcel's order: uid first, then muid, which may come back
            // null.
            muid = input.readParcelable(AccountForProfile::class.java.classLoader)

            return AccountForProfile(uid, muid)
        }

        override fun newArray(size: Int): Array<AccountForProfile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountForProfile> = AccountForProfileCreator()
    }
}
