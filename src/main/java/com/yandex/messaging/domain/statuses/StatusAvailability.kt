package com.yandex.messaging.domain.statuses

import android.os.Parcel
import android.os.Parcelable

/**
 * A user's availability as the status screens offer it; [type] is the code that is stored and
 * sent to the server.
 */
enum class StatusAvailability(val type: Int) : Parcelable {
    Default(0),
    Away(1),
    Busy(2),
    Dnd(3);

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
    }

    companion object CREATOR : Parcelable.Creator<StatusAvailability> {
        /** The availability with this code, or null for a code no availability has. */
        fun fromValue(value: Int): StatusAvailability? = entries.firstOrNull { it.type == value }

        override fun createFromParcel(parcel: Parcel): StatusAvailability =
            requireNotNull(fromValue(parcel.readInt())) { "Unknown availability" }

        override fun newArray(size: Int): Array<StatusAvailability?> = arrayOfNulls(size)
    }
}
