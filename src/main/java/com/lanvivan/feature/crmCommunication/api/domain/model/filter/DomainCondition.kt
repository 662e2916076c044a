/*
 * Pairs a TargetKey with a list of string values, with value-based equality and a hand-written
 * Parcelable form of two entries: the key's constant name, then the string list.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.filter

import android.os.Parcel
import android.os.Parcelable

class DomainCondition(
    val key: TargetKey,
    val values: List<String>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DomainCondition) return false

        if (key != other.key) return false
        if (values != other.values) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + values.hashCode()
        return result
    }

    override fun toString(): String {
        return "DomainCondition(key=$key, values=$values)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stores the constant's name, not its value string, so createFromParcel can rebuild the
        // key with valueOf.
        dest.writeString(key.name)
        dest.writeStringList(values)
    }

    companion object CREATOR : Parcelable.Creator<DomainCondition> {
        override fun createFromParcel(parcel: Parcel): DomainCondition {
            val key = parcel.readString()!!
            // A non-null list written by writeStringList reads back as a non-null ArrayList; a
            // null here fails at !!.
            val values = parcel.createStringArrayList()!!
            // TargetKey.valueOf throws IllegalArgumentException when the stored name matches no
            // constant.
            return DomainCondition(
                key = TargetKey.valueOf(key),
                values = values,
            )
        }

        override fun newArray(size: Int): Array<DomainCondition?> {
            return arrayOfNulls(size)
        }
    }
}
