package com.yandex.payment.sdk.core.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The kind of a Yandex Bank card: a Plus card, a Pro card, or a split (credit-limit) card.
 */
enum class YaBankCardType : Parcelable {
    PlusCard,
    ProCard,
    SplitCard;

    override fun describeContents(): Int = 0

    /** Writes the name; [CREATOR] reads it back. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YaBankCardType> = object : Parcelable.Creator<YaBankCardType> {
            override fun createFromParcel(source: Parcel): YaBankCardType = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<YaBankCardType?> = arrayOfNulls(size)
        }
    }
}
