/*
 * Pairs a value with a bucket number, compares instances by both fields, and writes itself to a
 * Parcel and to a comma-separated analytics string.
 */
package com.yandex.plus.pay.api.analytics

import android.os.Parcel
import android.os.Parcelable

/**
 * bucketNumber is private, but it still counts in equality, hashing, parcel output and string
 * output.
 */
public class BelveRenTestId(
    public val value: Long,
    private val bucketNumber: Long,
) : Parcelable {

    public override fun describeContents(): Int = 0

    // Parcelable

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Writes two longs, value first, with no marker; CREATOR reads them back in the same
            // order.
            writeLong(value)
            writeLong(bucketNumber)
        }
    }

    // Public API

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is BelveRenTestId) return false

        if (value != other.value) return false
        if (bucketNumber != other.bucketNumber) return false

        return true
    }

    public override fun hashCode(): Int {
        // Combines both fields in the 31-multiplier style: for value 5 and bucketNumber 2, the
        // result is 31 * 5 + 2 = 157.
        var result = value.hashCode()
        result = 31 * result + bucketNumber.hashCode()
        return result
    }

    /**
     * BelveRenTestId(5, 2) prints "5,0,2", the same text as its analytics form.
     */
    public override fun toString(): String = toAnalyticsString()

    // Comma-separated: value, a fixed 0 and the bucket number
    public fun toAnalyticsString(): String = listOf(value, 0L, bucketNumber).joinToString(",")

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<BelveRenTestId> = object : Parcelable.Creator<BelveRenTestId> {
            override fun createFromParcel(parcel: Parcel): BelveRenTestId {
                val value = parcel.readLong()
                val number = parcel.readLong()
                return BelveRenTestId(value, number)
            }

            override fun newArray(size: Int): Array<BelveRenTestId?> = arrayOfNulls(size)
        }
    }
}
