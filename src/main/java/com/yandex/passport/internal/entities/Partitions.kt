package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportPartition

/**
 * The partitions of an account, in the order the backend gave them.
 */
data class Partitions(private val partitions: List<PassportPartition>) : List<PassportPartition> by partitions, Parcelable {

    /** Whether one of these partitions is among [requested]; an empty request lets any account through. */
    fun containsAny(requested: Partitions): Boolean = requested.isEmpty() || any { it in requested }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(partitions.map { it.value })
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Partitions> {
            override fun createFromParcel(parcel: Parcel) =
                Partitions(parcel.createStringArrayList().orEmpty().map { PassportPartition(it) })

            override fun newArray(size: Int) = arrayOfNulls<Partitions>(size)
        }

        fun empty() = Partitions(emptyList())
    }
}
