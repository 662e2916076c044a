/*
 * Carries one flag through an Android Parcel. writeToParcel stores it as an int, and the CREATOR
 * companion rebuilds the object from that int.
 */
package com.yandex.plus.pay.api.feature.transactions

import android.os.Parcel
import android.os.Parcelable

public data class PlusTransactionPaymentConfiguration(
    val isSbpEnabled: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Written as 1 or 0. createFromParcel treats any nonzero int as true, so reads and writes
        // must stay in step.
        out.writeInt(if (isSbpEnabled) 1 else 0)
    }

    public companion object CREATOR : Parcelable.Creator<PlusTransactionPaymentConfiguration> {
        override fun createFromParcel(parcel: Parcel): PlusTransactionPaymentConfiguration {
            return PlusTransactionPaymentConfiguration(
                isSbpEnabled = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PlusTransactionPaymentConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
