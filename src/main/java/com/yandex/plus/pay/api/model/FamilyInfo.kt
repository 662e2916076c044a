/*
 * Holds a user's family role and optional parent details, and writes them to a Parcel by hand so
 * they can pass between Android components.
 */
package com.yandex.plus.pay.api.model

import android.os.Parcel
import android.os.Parcelable

public data class FamilyInfo(
    val familyRole: FamilyRole,
    val parentInfo: ParentInfo?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The role is written as its enum name and read back with valueOf, which throws on a name
        // FamilyRole does not declare.
        dest.writeString(familyRole.name)
        // A 0/1 marker comes before the parent data so the reader knows whether ParentInfo bytes
        // follow. A null parent writes only the 0.
        if (parentInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            parentInfo.writeToParcel(dest, flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<FamilyInfo> = Creator()
    }

    public class Creator : Parcelable.Creator<FamilyInfo> {
        override fun createFromParcel(parcel: Parcel): FamilyInfo {
            return FamilyInfo(
                familyRole = FamilyRole.valueOf(parcel.readString()!!),
                parentInfo = if (parcel.readInt() == 0) {
                    null
                } else {
                    ParentInfo.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<FamilyInfo?> {
            return arrayOfNulls(size)
        }
    }
}
