/*
 * Holds the login, password, avatar URL and dialog flag that a credential manager lookup returns,
 * and can be written to and read from a Parcel.
 */
package com.yandex.passport.internal.ui.domik.identifier

import android.os.Parcel
import android.os.Parcelable

internal class CredentialManagerRequestResult(
    val login: String?,
    val password: String?,
    val avatarUrl: String?,
    val isFromDialog: Boolean
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order of login, password, avatarUrl and then the flag must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(login)
        dest.writeString(password)
        dest.writeString(avatarUrl)
        // The Boolean is written as 1 or 0, and any non-zero value reads back as true.
        dest.writeInt(if (isFromDialog) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CredentialManagerRequestResult> = object: Parcelable.Creator<CredentialManagerRequestResult> {
            override fun createFromParcel(source: Parcel): CredentialManagerRequestResult =
                CredentialManagerRequestResult(source.readString(), source.readString(), source.readString(), source.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<CredentialManagerRequestResult>(size)
        }

        /**
         * An all-null result with the flag false, used when there are no credentials to offer.
         */
        fun empty() = CredentialManagerRequestResult(null, null, null, false)
    }
}
