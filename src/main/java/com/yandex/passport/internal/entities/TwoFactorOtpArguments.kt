/*
 * Holds the arguments for a two-factor one-time-password step and moves them across Android
 * Parcels. writeToParcel writes the fields in declaration order, and ParcelCreator reads them back
 * in that same order. Both sides must therefore stay in sync whenever a field is added or
 * reordered.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable

data class TwoFactorOtpArguments(
    private val kind: String,
    private val uid: String?,
    private val machineReadableLogin: String?,
    private val isTeam: Boolean?,
    private val pin: String?,
    private val secret: String?,
    private val timestamp: Long?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kind)
        dest.writeString(uid)
        dest.writeString(machineReadableLogin)
        // A nullable Boolean is written as a presence flag, 0 for null and 1 for present, followed
        // by 1 or 0 for the value itself. For example, false is written as 1, 0.
        if (isTeam == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isTeam) 1 else 0)
        }
        dest.writeString(pin)
        dest.writeString(secret)
        // A nullable Long uses the same presence-flag layout, so a null timestamp takes one int
        // and a present one takes an int plus a long.
        if (timestamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(timestamp)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TwoFactorOtpArguments> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<TwoFactorOtpArguments> {
        override fun createFromParcel(source: Parcel): TwoFactorOtpArguments = with(source) {
            // Reads must mirror writeToParcel exactly. The first string, kind, is asserted
            // non-null. Each flag int decides whether the next value is read at all.
            TwoFactorOtpArguments(
                readString()!!,
                readString(),
                readString(),
                if (readInt() == 0) null else readInt() != 0,
                readString(),
                readString(),
                if (readInt() == 0) null else readLong()
            )
        }

        override fun newArray(size: Int): Array<TwoFactorOtpArguments?> = arrayOfNulls(size)
    }
}
