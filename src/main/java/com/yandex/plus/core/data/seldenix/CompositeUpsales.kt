/*
 * Carries a session id, a batch id and a list of CompositeSeldenix items through a Parcel, writing
 * the list as a count followed by each item inline.
 */
package com.yandex.plus.core.data.seldenix

import android.os.Parcel
import android.os.Parcelable

public data class CompositeUpsales(
    val sessionId: String,
    val offersBatchId: String,
    val list: List<CompositeSeldenix>
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<CompositeSeldenix>().apply {
            // The count written by writeToParcel decides how many items are read, so a count of 0
            // gives an empty list. Each item is read with its own creator because no per-item
            // header comes before it.
            val size = parcel.readInt()
            repeat(size) {
                add(CompositeSeldenix.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sessionId)
        dest.writeString(offersBatchId)
        dest.writeInt(list.size)
        list.forEach { it.writeToParcel(dest, flags) }
    }

    @Suppress("unused")
    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CompositeUpsales> = object : Parcelable.Creator<CompositeUpsales> {
            override fun createFromParcel(parcel: Parcel) = CompositeUpsales(parcel)

            override fun newArray(size: Int): Array<CompositeUpsales?> = arrayOfNulls(size)
        }
    }
}
