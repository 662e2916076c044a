/*
 * Parcelable settings for the payment UI: which screens to skip and an optional payment method.
 * The screen set is written as a count followed by each enum constant's name, then the method is
 * written through writeParcelable, and the creator rebuilds them in that order.
 */
package com.yandex.plus.pay.ui.transactions.api

import android.os.Parcel
import android.os.Parcelable

import com.yandex.plus.core.data.pay.PlusPaymentMethod

public class PlusTransactionUIPaymentConfiguration(
    public val screensToSkip: Set<PlusTransactionScreen>,
    public val paymentMethod: PlusPaymentMethod?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Screens are stored by name, so PlusTransactionScreen.valueOf in the creator throws
        // IllegalArgumentException if a written name no longer matches a constant.
        parcel.writeInt(screensToSkip.size)
        for (screen in screensToSkip) {
            parcel.writeString(screen.name)
        }
        parcel.writeParcelable(paymentMethod, flags)
    }

    override fun describeContents(): Int = 0

    public companion object CREATOR : Parcelable.Creator<PlusTransactionUIPaymentConfiguration> {
        override fun createFromParcel(parcel: Parcel) = PlusTransactionUIPaymentConfiguration(
            LinkedHashSet<PlusTransactionScreen>().apply {
                repeat(parcel.readInt()) {
                    add(PlusTransactionScreen.valueOf(parcel.readString()!!))
                }
            },
            parcel.readParcelable(PlusTransactionUIPaymentConfiguration::class.java.classLoader),
        )

        override fun newArray(size: Int): Array<PlusTransactionUIPaymentConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is PlusTransactionUIPaymentConfiguration) {
            if (screensToSkip != other.screensToSkip) return false
            if (paymentMethod != other.paymentMethod) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = screensToSkip.hashCode()
        result = 31 * result + (paymentMethod?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PlusTransactionUIPaymentConfiguration(screensToSkip=$screensToSkip, paymentMethod=$paymentMethod)"
}
