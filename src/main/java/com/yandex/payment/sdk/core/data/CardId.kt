/*
 * Wraps a string card identifier so it can be parcelled and compared by value: equals and hashCode
 * use only value, and toString returns the bare value. The parcel holds a single string, and
 * createFromParcel asserts it is non-null. create builds the same instance the constructor does.
 */
package com.yandex.payment.sdk.core.data

import android.os.Parcel
import android.os.Parcelable

public class CardId(
    public val value: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardId) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    /**
     * Returns the raw identifier with no wrapper text, so string templates show only the id.
     */
    override fun toString(): String {
        return value
    }

    public companion object {
        public fun create(value: String): CardId = CardId(value)

        @JvmField
        public val CREATOR: Parcelable.Creator<CardId> = object : Parcelable.Creator<CardId> {
            override fun createFromParcel(parcel: Parcel): CardId {
                // A parcel holding a null string makes !! throw a NullPointerException.
                return CardId(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CardId?> {
                return arrayOfNulls(size)
            }
        }
    }
}
