/*
 * Describes a family by a capacity, a head member and a list of members, each member carrying an
 * id, an avatar string and an invitation-accepted flag. Family and its nested Member both compare
 * every field and write to a Parcel. Family writes capacity, the head, the member count and then
 * each member, and its CREATOR reads them back in that order using Member's CREATOR.
 * getTotalCapacity is the only logic beyond data handling.
 */
package com.yandex.plus.home.repository.api.model.user

import android.os.Parcel
import android.os.Parcelable

class Family(
    val capacity: Int,
    val headOfFamily: Member,
    val members: List<Member>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Family) return false
        if (capacity != other.capacity) return false
        if (headOfFamily != other.headOfFamily) return false
        if (members != other.members) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from the capacity Int itself and mixes in the head, then the members, each time
        // multiplying by 31.
        var result = capacity
        result = 31 * result + headOfFamily.hashCode()
        result = 31 * result + members.hashCode()
        return result
    }

    override fun toString(): String {
        return "Family(capacity=$capacity, headOfFamily=$headOfFamily, members=$members)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(capacity)
        // The head is written on its own, outside the count-prefixed members block.
        headOfFamily.writeToParcel(dest, flags)
        // The count lets CREATOR know how many Member records to read; an empty list writes 0
        // only.
        dest.writeInt(members.size)
        members.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    fun getTotalCapacity(): Int {
        // A positive capacity is returned as is; otherwise the result is one more than the list
        // size, so capacity 0 with 3 members gives 4, and a negative capacity with no members
        // gives 1.
        return if (capacity > 0) capacity else members.size + 1
    }

    class Member(
        val puid: String,
        val avatar: String,
        val isFamilyInvitationAccepted: Boolean
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Member) return false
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
            return "Member(puid=$puid, avatar=$avatar, isFamilyInvitationAccepted=$isFamilyInvitationAccepted)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(puid)
            dest.writeString(avatar)
            // The boolean is stored as an Int, 1 for true and 0 for false.
            dest.writeInt(if (isFamilyInvitationAccepted) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Member> = object : Parcelable.Creator<Member> {
                override fun createFromParcel(parcel: Parcel): Member = Member(
                    puid = parcel.readString()!!,
                    avatar = parcel.readString()!!,
                    isFamilyInvitationAccepted = parcel.readInt() != 0
                )

                override fun newArray(size: Int): Array<Member?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Family> = object : Parcelable.Creator<Family> {
            override fun createFromParcel(parcel: Parcel): Family {
                val capacity = parcel.readInt()
                // The head is read immediately after capacity, matching where writeToParcel put
                // it.
                val headOfFamily = Member.CREATOR.createFromParcel(parcel)
                val membersSize = parcel.readInt()
                val members = ArrayList<Member>(membersSize)
                for (i in 0 until membersSize) {
                    members.add(Member.CREATOR.createFromParcel(parcel))
                }
                return Family(capacity, headOfFamily, members)
            }

            override fun newArray(size: Int): Array<Family?> = arrayOfNulls(size)
        }
    }
}
