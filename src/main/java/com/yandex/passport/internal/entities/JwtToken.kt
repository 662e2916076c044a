package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * Written from its callers (ResponseParser, the auth SDK result): a JWT as the backend gives it,
 * with its lifetime in seconds (0 when the answer gives none).
 */
data class JwtToken(
    val value: String,
    val expiresIn: Long
) : Parcelable {

    /** The token itself stays out of logs. */
    override fun toString(): String = "JwtToken(expiresIn=$expiresIn)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeLong(expiresIn)
    }

    companion object CREATOR : Parcelable.Creator<JwtToken> {
        override fun createFromParcel(parcel: Parcel): JwtToken = JwtToken(parcel.readString()!!, parcel.readLong())

        override fun newArray(size: Int): Array<JwtToken?> = arrayOfNulls(size)
    }
}
