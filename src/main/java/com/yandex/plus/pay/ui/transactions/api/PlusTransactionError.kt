/*
 * A parcelable error value that carries a message and an optional numeric code. Equality, hash and
 * toString use both fields, and the parcel layout is the message, then a presence flag, then the
 * code if it is present.
 */
package com.yandex.plus.pay.ui.transactions.api

import android.os.Parcel
import android.os.Parcelable

public class PlusTransactionError(public val message: String, public val code: Int?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // Nullable code: presence flag, then the value
        if (code == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(code)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is PlusTransactionError) {
            if (message != other.message) return false
            if (code != other.code) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + (code?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PlusTransactionError(message=$message, code=$code)"

    public companion object CREATOR : Parcelable.Creator<PlusTransactionError> {
        /**
         * Reads the fields in the order writeToParcel wrote them; the flag int decides whether a
         * second int follows, and the !! fails on a null string because message is never written
         * as null.
         */
        override fun createFromParcel(parcel: Parcel) = PlusTransactionError(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int): Array<PlusTransactionError?> = arrayOfNulls(size)
    }
}
