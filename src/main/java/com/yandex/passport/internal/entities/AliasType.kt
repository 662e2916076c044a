/*
 * Wraps a single Int alias code as a Parcelable. The type is written as one int, and CREATOR
 * rebuilds the object from that int. There is no equals override, so two instances with the same
 * type compare unequal.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable

class AliasType : Parcelable {
    val type: Int

    constructor(type: Int) {
        this.type = type
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AliasType> = object : Parcelable.Creator<AliasType> {
            override fun createFromParcel(parcel: Parcel): AliasType {
                return AliasType(parcel.readInt())
            }

            // Parcel code fills the returned null slots.
            override fun newArray(size: Int): Array<AliasType?> {
                return arrayOfNulls<AliasType>(size)
            }
        }
    }
}
