/*
 * Holds one family member's puid, avatar and invitation flag, and stores them in a Parcel as two
 * strings and an int that FamilyMemberCreator reads back in the same order. Family nests these
 * records inside its own parcel layout.
 */
package com.yandex.plus.core.data.family

import android.os.Parcel
import android.os.Parcelable

public class FamilyMember(
    private val puid: String,
    private val avatar: String,
    private val isFamilyInvitationAccepted: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyMember) return false

        if (puid != other.puid) return false
        if (avatar != other.avatar) return false
        if (isFamilyInvitationAccepted != other.isFamilyInvitationAccepted) return false

        return true
    }

    override fun hashCode(): Int {
        var result = puid.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + isFamilyInvitationAccepted.hashCode()
        return result
    }

    override fun toString(): String {
        return "FamilyMember(puid=$puid, avatar=$avatar, isFamilyInvitationAccepted=$isFamilyInvitationAccepted)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(puid)
        out.writeString(avatar)
        // The flag is stored as 1 for true and 0 for false, and the reader treats any nonzero int
        // as true.
        out.writeInt(if (isFamilyInvitationAccepted) 1 else 0)
    }

    companion object {
        @Suppress("unused") @JvmField
        val CREATOR: Parcelable.Creator<FamilyMember> = FamilyMemberCreator()
    }

    class FamilyMemberCreator : Parcelable.Creator<FamilyMember> {
        override fun createFromParcel(parcel: Parcel): FamilyMember {
            // Both strings are asserted non-null with !!, so a parcel holding a null string in
            // either slot throws while it is being read.
            return FamilyMember(
                puid = parcel.readString()!!,
                avatar = parcel.readString()!!,
                isFamilyInvitationAccepted = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FamilyMember?> = arrayOfNulls(size)
    }
}
