/*
 * Wraps a list of DomainCondition objects with value equality and a Parcelable form: a count
 * followed by each condition written inline.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.filter

import android.os.Parcel
import android.os.Parcelable

class DomainTarget(
    val conditions: List<DomainCondition>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DomainTarget) return false

        if (conditions != other.conditions) return false

        return true
    }

    override fun hashCode(): Int {
        return conditions.hashCode()
    }

    override fun toString(): String {
        return "DomainTarget(conditions=$conditions)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so the reader knows how many conditions follow; an empty list
        // writes just 0 and reads back as an empty list.
        dest.writeInt(conditions.size)
        conditions.forEach {
            // Each condition writes its own fields directly, without a class header, which matches
            // the direct CREATOR call in createFromParcel.
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DomainTarget> {
        override fun createFromParcel(parcel: Parcel): DomainTarget {
            val size = parcel.readInt()
            val conditions =
                ArrayList<DomainCondition>(size)
            repeat(size) {
                conditions.add(DomainCondition.CREATOR.createFromParcel(parcel))
            }
            return DomainTarget(
                conditions = conditions,
            )
        }

        override fun newArray(size: Int): Array<DomainTarget?> {
            return arrayOfNulls(size)
        }
    }
}
