/*
 * Holds a payer's token, identifiers and contact details, and moves them across Android process or
 * component boundaries as a Parcel. writeToParcel writes the six nullable strings in constructor
 * order, and CREATOR reads them back in that same order, so the two must change together.
 */
package com.yandex.payment.sdk.core.data

import android.os.Parcel
import android.os.Parcelable

data class Payer(
    val oauthToken: String?,
    var email: String?,
    val uid: String?,
    var firstName: String?,
    var lastName: String?,
    var phone: String?
) : Parcelable {

    /**
     * Returns false for both a null token and an empty one.
     */
    fun hasOauthToken(): Boolean = !oauthToken.isNullOrEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(oauthToken)
        parcel.writeString(email)
        parcel.writeString(uid)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(phone)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Payer> {
        override fun createFromParcel(parcel: Parcel): Payer {
            return Payer(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * The slots start null and are filled by the Parcel framework.
         */
        override fun newArray(size: Int): Array<Payer?> {
            return arrayOfNulls(size)
        }
    }
}
