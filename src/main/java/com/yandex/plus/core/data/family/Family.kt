/*
 * Holds a family's capacity, head member and member list, and writes them to a Parcel in a fixed
 * order that FamilyCreator reads back field by field. Members are written through FamilyMember's
 * own writeToParcel and read through its CREATOR, so the two layouts nest. Equality and hashing
 * cover all three fields, and the member list compares in order.
 */
package com.yandex.plus.core.data.family

import android.os.Parcel
import android.os.Parcelable

public class Family(
    private val capacity: Int,
    private val headOfFamily: FamilyMember,
    private val members: List<FamilyMember>,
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
        var result = capacity.hashCode()
        result = 31 * result + headOfFamily.hashCode()
        result = 31 * result + members.hashCode()
        return result
    }

    override fun toString(): String {
        return "Family(capacity=$capacity, headOfFamily=$headOfFamily, members=$members)"
    }

    /**
     * The layout is capacity, head record, member count, then one record per member. FamilyCreator
     * reads in this same order, so reordering either side misaligns every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(capacity)
        headOfFamily.writeToParcel(out, flags)
        out.writeInt(members.size)
        for (member in members) {
            member.writeToParcel(out, flags)
        }
    }

    companion object {
        @Suppress("unused") @JvmField
        val CREATOR: Parcelable.Creator<Family> = FamilyCreator()
    }

    class FamilyCreator : Parcelable.Creator<Family> {
        override fun createFromParcel(parcel: Parcel): Family {
            val capacity = parcel.readInt()
            val headOfFamily = FamilyMember.CREATOR.createFromParcel(parcel)
            // The count written before the members tells the loop how many records to read, and a
            // count of zero yields an empty list.
            val membersSize = parcel.readInt()
            val members = ArrayList<FamilyMember>(membersSize)
            repeat(membersSize) {
                members.add(FamilyMember.CREATOR.createFromParcel(parcel))
            }

            return Family(capacity, headOfFamily, members)
        }

        override fun newArray(size: Int): Array<Family?> = arrayOfNulls(size)
    }
}
