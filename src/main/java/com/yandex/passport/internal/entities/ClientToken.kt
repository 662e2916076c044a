package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * A token issued to one client (by its decrypted client id) for an account.
 */
data class ClientToken(
    val value: String,
    val clientId: String
) : Parcelable {

    /** The token itself stays out of logs. */
    override fun toString(): String = "ClientToken(clientId=$clientId)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(clientId)
    }

    companion object CREATOR : Parcelable.Creator<ClientToken> {
        override fun createFromParcel(parcel: Parcel): ClientToken = ClientToken(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<ClientToken?> = arrayOfNulls(size)
    }
}
