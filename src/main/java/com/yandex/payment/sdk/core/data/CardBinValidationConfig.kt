/*
 * Holds an optional list of Serializable range entries plus an error message, and parcels them by
 * hand. writeToParcel and CREATOR.createFromParcel must use the same layout: a presence flag int,
 * then the list size, then each entry as a Serializable, then the message string. Builder.build
 * keeps the ranges and the message only when its list is not empty, and EMPTY comes from a fresh
 * Builder.
 */
package com.yandex.payment.sdk.core.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

public class CardBinValidationConfig(
    public val ranges: List<Serializable?>?,
    public val errorMessage: String?,
) : Parcelable {

    public class Builder {
        private val ranges = mutableListOf<Serializable>()
        private var errorMessage: String? = null

        public fun build(): CardBinValidationConfig {
            // An empty list also drops errorMessage, so a message with no ranges is never kept;
            // both fields become null.
            return if (ranges.isEmpty()) {
                CardBinValidationConfig(ranges = null, errorMessage = null)
            } else {
                CardBinValidationConfig(ranges = ranges, errorMessage = errorMessage)
            }
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CardBinValidationConfig> =
            object : Parcelable.Creator<CardBinValidationConfig> {
                override fun createFromParcel(parcel: Parcel): CardBinValidationConfig {
                    // Flag 0 means a null list. A list of two entries is read as 1, 2, entry,
                    // entry, followed by the message.
                    val ranges = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val rangesSize = parcel.readInt()
                        val ranges = ArrayList<Serializable?>(rangesSize)
                        repeat(rangesSize) {
                            @Suppress("DEPRECATION")
                            ranges.add(parcel.readSerializable())
                        }
                        ranges
                    }

                    // The message is read last, matching the order writeToParcel writes it.
                    return CardBinValidationConfig(
                        ranges = ranges,
                        errorMessage = parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<CardBinValidationConfig?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Built from a fresh Builder, so ranges and errorMessage are both null.
         */
        public val EMPTY: CardBinValidationConfig = Builder().build()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val ranges = this.ranges
        if (ranges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ranges.size)
            for (range in ranges) {
                // Each entry goes through Java serialization, so every non-null range must really
                // be serializable or the write fails.
                parcel.writeSerializable(range)
            }
        }
        parcel.writeString(errorMessage)
    }
}
