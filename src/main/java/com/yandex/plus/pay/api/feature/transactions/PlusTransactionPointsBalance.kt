/*
 * Moves a points amount and an optional currency through an Android Parcel. writeToParcel and
 * createFromParcel must handle the fields in the same order: amount first, then currency.
 */
package com.yandex.plus.pay.api.feature.transactions

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

public data class PlusTransactionPointsBalance(
    val amount: BigDecimal,
    val currency: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // BigDecimal goes through Java serialization. createFromParcel casts the value back, and
        // that cast throws if the value read is not a BigDecimal.
        out.writeSerializable(amount)
        out.writeString(currency)
    }

    public companion object CREATOR : Parcelable.Creator<PlusTransactionPointsBalance> {
        override fun createFromParcel(parcel: Parcel): PlusTransactionPointsBalance {
            return PlusTransactionPointsBalance(
                amount = parcel.readSerializable() as BigDecimal,
                currency = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlusTransactionPointsBalance?> {
            return arrayOfNulls(size)
        }
    }
}
