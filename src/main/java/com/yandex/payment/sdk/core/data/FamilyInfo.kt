package com.yandex.payment.sdk.core.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The family account a card belongs to: its admin and family ids, the expenses and the limit (in
 * minor units of the currency), the limit's frame, and whether the card is unlimited.
 */
class FamilyInfo(
    val familyAdminId: String,
    val familyId: String,
    val expensesBalance: Int,
    val limitBalance: Int,
    val currency: String,
    val frame: String,
    val isUnlimited: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    /** The fields in constructor order; [CREATOR] reads them back in the same order. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(familyAdminId)
        dest.writeString(familyId)
        dest.writeInt(expensesBalance)
        dest.writeInt(limitBalance)
        dest.writeString(currency)
        dest.writeString(frame)
        dest.writeInt(if (isUnlimited) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyInfo> = object : Parcelable.Creator<FamilyInfo> {
            override fun createFromParcel(source: Parcel): FamilyInfo = FamilyInfo(
                familyAdminId = source.readString()!!,
                familyId = source.readString()!!,
                expensesBalance = source.readInt(),
                limitBalance = source.readInt(),
                currency = source.readString()!!,
                frame = source.readString()!!,
                isUnlimited = source.readInt() != 0,
            )

            override fun newArray(size: Int): Array<FamilyInfo?> = arrayOfNulls(size)
        }
    }
}
