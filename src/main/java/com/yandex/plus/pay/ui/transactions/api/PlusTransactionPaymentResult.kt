/*
 * A sealed result of a payment transaction: Success, Error or the Cancel singleton, each of which
 * writes and reads its own fields with a matching creator. The bytes hold no tag for the subtype,
 * so the reader must already know which class to unpack, as Parcel.writeParcelable does by storing
 * the class name. Error embeds the PlusTransactionError layout inline, ahead of its own flag.
 */
package com.yandex.plus.pay.ui.transactions.api

import android.os.Parcel
import android.os.Parcelable

public sealed interface PlusTransactionPaymentResult : Parcelable {

    public class Success(
        public val successScreenSkipped: Boolean,
        public val buttonId: String?,
    ) : PlusTransactionPaymentResult {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Booleans travel as ints, 1 for true and 0 for false, and the creator treats any
            // nonzero value as true.
            parcel.writeInt(if (successScreenSkipped) 1 else 0)
            parcel.writeString(buttonId)
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is Success) {
                if (successScreenSkipped != other.successScreenSkipped) return false
                if (buttonId != other.buttonId) return false
                return true
            }
            return false
        }

        override fun hashCode(): Int {
            var result = successScreenSkipped.hashCode()
            result = 31 * result + (buttonId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "Success(successScreenSkipped=$successScreenSkipped, buttonId=$buttonId)"

        public companion object CREATOR : Parcelable.Creator<Success> {
            override fun createFromParcel(parcel: Parcel) = Success(
                parcel.readInt() != 0,
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<Success?> = arrayOfNulls(size)
        }
    }

    public class Error(
        public val error: PlusTransactionError,
        public val errorScreenSkipped: Boolean,
    ) : PlusTransactionPaymentResult {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The nested error is written with no header of its own, so its fields (message, flag,
            // code) must be read back first; the creator does this by calling
            // PlusTransactionError's creator on the same parcel.
            error.writeToParcel(parcel, flags)
            parcel.writeInt(if (errorScreenSkipped) 1 else 0)
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is Error) {
                if (error != other.error) return false
                if (errorScreenSkipped != other.errorScreenSkipped) return false
                return true
            }
            return false
        }

        override fun hashCode(): Int {
            var result = error.hashCode()
            result = 31 * result + errorScreenSkipped.hashCode()
            return result
        }

        override fun toString(): String =
            "Error(error=$error, errorScreenSkipped=$errorScreenSkipped)"

        public companion object CREATOR : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel) = Error(
                PlusTransactionError.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<Error?> = arrayOfNulls(size)
        }
    }

    public object Cancel : PlusTransactionPaymentResult {

        @JvmField
        public val CREATOR: Parcelable.Creator<Cancel> = CancelCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes a placeholder int that the creator reads and discards, which keeps the parcel
            // position in step; the value itself carries no meaning.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        public object CancelCreator : Parcelable.Creator<Cancel> {
            override fun createFromParcel(parcel: Parcel): Cancel {
                parcel.readInt()
                return Cancel
            }

            override fun newArray(size: Int): Array<Cancel?> = arrayOfNulls(size)
        }
    }
}
