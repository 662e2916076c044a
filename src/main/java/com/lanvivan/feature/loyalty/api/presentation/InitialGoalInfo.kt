/*
 * Parcelable holder of a year, a private goal and an editing flag, written as three ints and read
 * back in the same order.
 */
package com.lanvivan.feature.loyalty.api.presentation

import android.os.Parcel
import android.os.Parcelable

data class InitialGoalInfo(val year: Int, private val goal: Int, val isEditing: Boolean) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InitialGoalInfo> {
            override fun createFromParcel(parcel: Parcel): InitialGoalInfo {
                return InitialGoalInfo(parcel)
            }

            override fun newArray(size: Int): Array<InitialGoalInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads year, goal and flag in write order, and any nonzero int becomes true.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readInt() != 0)
    
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(year)
        dest.writeInt(goal)
        dest.writeInt(if (isEditing) 1 else 0)
    }
    
}
