/*
 * Holds display text either as an Android resource id or as a literal string. Each variant writes
 * its single value to a Parcel and reads it back through its own CREATOR.
 */
package com.yandex.payment.common.data

import android.os.Parcel
import android.os.Parcelable

sealed interface TextRes : Parcelable {

    class IntRes(
        val resId: Int
    ) : TextRes {


        class IntResCreator : Parcelable.Creator<IntRes> {
            override fun createFromParcel(parcel: Parcel) : IntRes {
                // Reads back the one int that writeToParcel wrote.
                return IntRes(parcel.readInt())
            }

            override fun newArray(size: Int) = arrayOfNulls<IntRes?>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IntRes> = IntResCreator()
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(resId)
        }
    }

    class StringText(val text: String) : TextRes {

        class StringTextCreator : Parcelable.Creator<StringText> {
            override fun createFromParcel(parcel: Parcel) : StringText {
                // The non-null assertion throws if a null string sits at this position, but
                // writeToParcel always writes the non-null text.
                return StringText(parcel.readString()!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<StringText?>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StringText> = StringTextCreator()
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(text)
        }
    }
}
