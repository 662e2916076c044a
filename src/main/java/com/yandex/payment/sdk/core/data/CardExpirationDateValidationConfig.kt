/*
 * Holds an optional minimum expiry month and year, an error message and an allowEndlessCards flag,
 * and parcels them by hand. Builder.build uses minExpirationYear to decide: with a year it keeps
 * all four fields, and without one it keeps only allowEndlessCards, which defaults to true.
 * writeToParcel writes each nullable Int as a flag followed by its value, then the message, then
 * the boolean as 1 or 0. createFromParcel must read the values back in exactly that order.
 */
package com.yandex.payment.sdk.core.data

import android.os.Parcel
import android.os.Parcelable

public class CardExpirationDateValidationConfig(
    public val minExpirationMonth: Int?,
    public val minExpirationYear: Int?,
    public val errorMessage: String?,
    public val allowEndlessCards: Boolean
) : Parcelable {

    public class Builder {

        private var minExpirationMonth: Int? = null
        private var minExpirationYear: Int? = null
        private var errorMessage: String? = null
        private var allowEndlessCards: Boolean = true

        public fun build(): CardExpirationDateValidationConfig {
            // A month or message set without a year is discarded. For example, month 5 with no
            // year gives null, null, null, true.
            return if (minExpirationYear != null) {
                CardExpirationDateValidationConfig(
                    minExpirationMonth,
                    minExpirationYear,
                    errorMessage,
                    allowEndlessCards,
                )
            } else {
                CardExpirationDateValidationConfig(null, null, null, allowEndlessCards)
            }
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CardExpirationDateValidationConfig> =
            object : Parcelable.Creator<CardExpirationDateValidationConfig> {
                override fun createFromParcel(parcel: Parcel): CardExpirationDateValidationConfig {
                    return CardExpirationDateValidationConfig(
                        minExpirationMonth = if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        },
                        minExpirationYear = if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        },
                        errorMessage = parcel.readString(),
                        allowEndlessCards = parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<CardExpirationDateValidationConfig?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Fresh Builder, so all the limits are null and allowEndlessCards is true.
         */
        public val EMPTY: CardExpirationDateValidationConfig = Builder().build()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Month 3 with no year is written as 1, 3, 0, then the message and the flag.
        if (minExpirationMonth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minExpirationMonth)
        }
        if (minExpirationYear == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minExpirationYear)
        }
        parcel.writeString(errorMessage)
        parcel.writeInt(if (allowEndlessCards) 1 else 0)
    }
}
