package com.yandex.passport.internal.network.response

import android.os.Parcel
import android.os.Parcelable

/**
 * Written from its caller (the lite sign-in track, LiteTrack): how much of each piece of data a
 * lite registration asks for. Only [LiteDataNecessityState.REQUIRED] makes a field mandatory.
 */
data class LiteDataNecessity(
    val name: LiteDataNecessityState,
    val phoneNumber: LiteDataNecessityState,
    val password: LiteDataNecessityState,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name.name)
        dest.writeString(phoneNumber.name)
        dest.writeString(password.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LiteDataNecessity> = object : Parcelable.Creator<LiteDataNecessity> {
            override fun createFromParcel(source: Parcel) = LiteDataNecessity(
                name = LiteDataNecessityState.valueOf(source.readString()!!),
                phoneNumber = LiteDataNecessityState.valueOf(source.readString()!!),
                password = LiteDataNecessityState.valueOf(source.readString()!!),
            )

            override fun newArray(size: Int) = arrayOfNulls<LiteDataNecessity>(size)
        }
    }
}

/** Whether a lite registration field must be filled in; anything but REQUIRED may be skipped. */
enum class LiteDataNecessityState {
    REQUIRED,
    OPTIONAL,
}
