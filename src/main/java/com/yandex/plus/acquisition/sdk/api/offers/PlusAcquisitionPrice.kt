/*
 * Carries an acquisition product's price across parcels by hand. writeToParcel puts the amount,
 * then the currency, and CREATOR reads them back in that same order, so the two methods must
 * change together.
 */
package com.yandex.plus.acquisition.sdk.api.offers

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * A price of an acquisition product: the exact amount and its currency.
 */
public data class PlusAcquisitionPrice(
    public val amount: BigDecimal,
    public val currency: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The amount is serialized whole, so the BigDecimal keeps its exact value and scale
        // instead of passing through a double.
        dest.writeSerializable(amount)
        dest.writeString(currency)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PlusAcquisitionPrice> =
            object : Parcelable.Creator<PlusAcquisitionPrice> {
                override fun createFromParcel(parcel: Parcel): PlusAcquisitionPrice {
                    // A null currency in the parcel fails here on the non-null assertion.
                    return PlusAcquisitionPrice(
                        amount = parcel.readSerializable() as BigDecimal,
                        currency = parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<PlusAcquisitionPrice?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
