/*
 * Pairs a BigDecimal amount with a currency string and carries both across Android Parcels. The
 * amount goes through Java serialization, and the currency is a plain string. Reading follows the
 * same order. Equality uses BigDecimal.equals, which also compares scale.
 */
package com.yandex.plus.pay.repository.api.model.offers

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

public class Price(
    public val amount: BigDecimal,
    public val currency: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Serialization keeps the exact unscaled value and scale, so 1.50 comes back as 1.50, not
        // 1.5.
        parcel.writeSerializable(amount)
        parcel.writeString(currency)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Price) return false

        // BigDecimal equality counts scale: amounts 1.0 and 1.00 with the same currency are not
        // equal. hashCode is scale-sensitive too, which keeps it consistent.
        if (amount != other.amount) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String = "Price(amount=$amount, currency=$currency)"

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Price> = PriceCreator()

        public class PriceCreator : Parcelable.Creator<Price> {

            override fun createFromParcel(parcel: Parcel): Price {
                return Price(
                    amount = parcel.readSerializable() as BigDecimal,
                    currency = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Price?> {
                return arrayOfNulls(size)
            }
        }
    }
}
