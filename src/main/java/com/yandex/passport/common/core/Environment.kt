package com.yandex.passport.common.core

import android.os.Parcel
import android.os.Parcelable

/**
 * The back-end a uid belongs to. [integer] is what is stored and parcelled, and the key the
 * network clients are filed under.
 */
enum class Environment(val integer: Int) : Parcelable {
    PRODUCTION(1),
    TEAM_PRODUCTION(2),
    TESTING(3),
    TEAM_TESTING(4),
    RC(5);

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(integer)
    }

    companion object {
        /** An unknown number reads as production. */
        @JvmStatic
        fun from(integer: Int): Environment = entries.firstOrNull { it.integer == integer } ?: PRODUCTION

        @JvmField
        val CREATOR: Parcelable.Creator<Environment> = object : Parcelable.Creator<Environment> {
            override fun createFromParcel(parcel: Parcel): Environment = from(parcel.readInt())

            override fun newArray(size: Int): Array<Environment?> = arrayOfNulls(size)
        }
    }
}
