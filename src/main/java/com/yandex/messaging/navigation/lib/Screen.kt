/*
 * Identifies a screen by key and class name with optional Bundle arguments, and parcels itself by
 * hand through writeToParcel, the Parcel constructor and the CREATOR companion.
 */
package com.yandex.messaging.navigation.lib

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class Screen(
    val key: String,
    val className: String,
    val args: Bundle?
) : Parcelable {

    /**
     * Must read in writeToParcel's order; args is restored with this class's loader so Parcelable
     * values in the Bundle can be rebuilt.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readBundle(Screen::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(className)
        parcel.writeBundle(args)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Screen> {
        override fun createFromParcel(parcel: Parcel): Screen {
            return Screen(parcel)
        }

        override fun newArray(size: Int): Array<Screen?> {
            return arrayOfNulls(size)
        }
    }
}
