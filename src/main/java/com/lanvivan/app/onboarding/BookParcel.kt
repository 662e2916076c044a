/*
 * Wraps a Book2 in a Parcelable by storing it as one serialized object. writeToParcel writes that
 * single value and CREATOR reads it back, so the two must change together.
 */
package com.lanvivan.app.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.lanvivan.core.model.Book2

data class BookParcel(
    val book: Book2
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookParcel> = object : Parcelable.Creator<BookParcel> {
            override fun createFromParcel(parcel: Parcel): BookParcel {
                // The cast is non-null, so a null or non-Book2 value in the parcel throws here.
                return BookParcel(parcel.readSerializable() as Book2)
            }

            override fun newArray(size: Int): Array<BookParcel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(book)
    }
}
