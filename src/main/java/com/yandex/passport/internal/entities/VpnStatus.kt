/*
 * Represents one of two states as a sealed Parcelable hierarchy: Blocked, which carries a URL, or
 * the singleton Allowed. Each subtype carries its own CREATOR, so a status written with
 * writeParcelable is read back through the creator of its concrete class.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable

sealed interface VpnStatus : Parcelable {
    data class Blocked(val url: String) : VpnStatus {

        override fun describeContents() = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Blocked) {
                return false
            }
            if (url != other.url) return false
            return true
        }

        override fun hashCode(): Int = url.hashCode()

        override fun toString() = "Blocked(url=$url)"

        /**
         * Blocked writes only its URL, which is read back with a non-null assertion.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeString(url)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Blocked?> = object : Parcelable.Creator<Blocked?> {
                override fun createFromParcel(parcel: Parcel) = Blocked(
                    url = parcel.readString()!!
                )

                override fun newArray(size: Int): Array<Blocked?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data object Allowed : VpnStatus {

        override fun describeContents() = 0

        override fun toString() = "Allowed"

        /**
         * Allowed writes a single int that createFromParcel reads and discards, so both sides
         * consume the same data.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Allowed?> = object : Parcelable.Creator<Allowed?> {
            // Unparceling returns the existing Allowed object, so identity checks against Allowed
            // still hold afterwards.
            override fun createFromParcel(parcel: Parcel) = Allowed.also {
                parcel.readInt()
            }

            override fun newArray(size: Int): Array<Allowed?> {
                return arrayOfNulls(size)
            }
        }
    }
}
