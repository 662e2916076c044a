/*
 * Wraps a string-to-string map as a Parcelable, with equality and hashing taken straight from the
 * map.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

class TrackPayload(
    val payload: Map<String, String>
) : Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackPayload) {
            return false
        }
        if (payload != other.payload) return false
        return true
    }

    override fun hashCode(): Int = payload.hashCode()

    override fun toString(): String = "TrackPayload(payload=$payload)"

    /**
     * The wire form is the entry count followed by alternating key and value strings, and
     * createFromParcel relies on that count to know how many pairs to read. For example, a
     * two-entry map writes 2, then key1, value1, key2, value2.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(payload.size)
        payload.entries.forEach {
            writeString(it.key)
            writeString(it.value)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TrackPayload?> = object : Parcelable.Creator<TrackPayload?> {
            override fun createFromParcel(parcel: Parcel): TrackPayload {
                val size = parcel.readInt()
                // A LinkedHashMap keeps the pairs in wire order, which is the source map's
                // iteration order; equals compares maps without regard to order in any case.
                val map = LinkedHashMap<String, String>(size)
                repeat(size) {
                    val key = parcel.readString()!!
                    val value = parcel.readString()!!
                    map[key] = value
                }
                return TrackPayload(
                    payload = map
                )
            }

            override fun newArray(size: Int): Array<TrackPayload?> {
                return arrayOfNulls(size)
            }
        }
    }
}
