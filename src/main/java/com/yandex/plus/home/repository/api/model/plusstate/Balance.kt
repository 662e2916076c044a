/*
 * Holds a numeric amount with its currency, compares them by value, and writes them to a Parcel.
 * writeToParcel and CREATOR move the double first and the string second, and both sides must keep
 * that order.
 */
package com.yandex.plus.home.repository.api.model.plusstate

import android.os.Parcel
import android.os.Parcelable

class Balance(
    val amount: Double,
    val currency: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Balance) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches how
        // Double.hashCode behaves below.
        if (amount.compareTo(other.amount) != 0) return false
        if (currency != other.currency) return false
        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return "Balance(amount=$amount, currency=$currency)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(amount)
        dest.writeString(currency)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Balance> = object : Parcelable.Creator<Balance> {
            override fun createFromParcel(parcel: Parcel): Balance {
                // The named arguments are evaluated in source order, so the double is read before
                // the string.
                return Balance(
                    amount = parcel.readDouble(),
                    currency = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Balance?> = arrayOfNulls(size)
        }
    }
}
