/*
 * Identifies a track by its string value, the environment it belongs to and an optional display
 * name. Instances travel as Parcelables, written as value, environment and display name and read
 * back in that order. They can also be pulled out of a Bundle through TrackIdMethod2.
 */
package com.yandex.passport.internal.entities

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.internal.methods.TrackIdMethod2

class TrackId(
    val value: String,
    val environment: PassportEnvironmentImpl,
    val displayName: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackId) {
            return false
        }
        if (value != other.value) return false
        if (environment != other.environment) return false
        if (displayName != other.displayName) return false
        return true
    }

    /**
     * Combines value, environment and displayName with 31 as the multiplier and 0 for a null name,
     * matching the fields equals compares.
     */
    override fun hashCode(): Int = (value.hashCode() * 31 + environment.hashCode()) * 31 +
            (displayName?.hashCode() ?: 0)

    override fun toString(): String = "TrackId(value=$value, environment=$environment, " +
            "displayName=$displayName)"

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(value)
        writeParcelable(environment, flags)
        writeString(displayName)
    }

    companion object {

        /**
         * The result of read is cast to TrackId, and a ClassCastException is thrown if it is
         * anything else.
         */
        fun fromBundle(bundle: Bundle): TrackId = TrackIdMethod2.INSTANCE.read(bundle) as TrackId

        @JvmField
        val CREATOR: Parcelable.Creator<TrackId?> = object : Parcelable.Creator<TrackId?> {
            // value and environment are non-null fields, so the !! assertions hold for parcels
            // written by writeToParcel. The environment is read with this class's class loader.
            override fun createFromParcel(parcel: Parcel) = TrackId(
                value = parcel.readString()!!,
                environment = parcel.readParcelable(TrackId::class.java.classLoader)!!,
                displayName = parcel.readString()
            )

            override fun newArray(size: Int): Array<TrackId?> {
                return arrayOfNulls(size)
            }
        }
    }
}
