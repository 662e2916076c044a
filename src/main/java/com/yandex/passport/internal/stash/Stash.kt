/*
 * Holds an account's stash as an immutable string map. Reads look up a cell's storage key, and
 * with returns a changed copy. The parcel form is a count followed by key and value pairs, read
 * back into a LinkedHashMap so their order survives.
 */
package com.yandex.passport.internal.stash

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.KPassportStashCell

/**
 * The key-value cells an account keeps beside its token.
 */
data class Stash(val storage: Map<String, String>) : Parcelable {

    fun getValue(cell: StashCell): String? = storage[cell.value]

    /**
     * Matches the public cell by enum name; valueOf throws IllegalArgumentException when no
     * StashCell has that name.
     */
    fun getApiValue(cell: KPassportStashCell): String? = getValue(StashCell.valueOf(cell.name))

    /**
     * A null value removes the key, so no cell is ever stored as null.
     */
    fun with(cell: StashCell, value: String?): Stash =
        Stash(if (value == null) storage - cell.value else storage + (cell.value to value))

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(storage.size)
        for ((key, value) in storage) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Stash> {
            override fun createFromParcel(parcel: Parcel): Stash {
                val size = parcel.readInt()
                val storage = LinkedHashMap<String, String>(size)
                repeat(size) { storage[parcel.readString()!!] = parcel.readString()!! }
                return Stash(storage)
            }

            override fun newArray(size: Int) = arrayOfNulls<Stash>(size)
        }

        /** Pairs the keys with the values of the same index; missing lists give an empty stash. */
        fun from(keys: List<String>?, values: List<String>?): Stash {
            if (keys == null || values == null) return Stash(emptyMap())
            // zip stops at the shorter list, and a repeated key keeps its last value: keys [a, a,
            // b] with values [1, 2] give {a=2}.
            return Stash(keys.zip(values).toMap())
        }
    }
}
