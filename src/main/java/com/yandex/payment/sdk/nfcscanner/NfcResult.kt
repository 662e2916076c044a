/*
 * Carries a scanned card number and a date through a Parcel as two strings, written and read in
 * the same order.
 */
package com.yandex.payment.sdk.nfcscanner

import android.os.Parcel
import android.os.Parcelable

data class NfcResult(
    val cardNumber: String,
    val date: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNumber)
        parcel.writeString(date)
    }

    class NfcResultCreator : Parcelable.Creator<NfcResult> {
        override fun createFromParcel(parcel: Parcel): NfcResult {
            // Both reads use !!, so a Parcel holding a null string for either field throws
            // NullPointerException instead of returning a result.
            return NfcResult(
                cardNumber = parcel.readString()!!,
                date = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<NfcResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NfcResult> = NfcResultCreator()
    }
}
