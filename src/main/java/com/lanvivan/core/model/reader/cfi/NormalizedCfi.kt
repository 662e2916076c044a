/*
 * Holds a start and end CfiPath with no item, and sends them through Parcels as start then end.
 * The text form joins them with one comma, and parse reads that form back.
 */
package com.lanvivan.core.model.reader.cfi

import android.os.Parcel
import android.os.Parcelable
import ya.FailureWrapper

data class NormalizedCfi(
    val start: CfiPath,
    val end: CfiPath
) : Parcelable {

    /**
     * Produces the comma-joined form that parse splits, for example start a and end b give a,b.
     */
    override fun toString() = "$start,$end"

    companion object {

        fun parse(value: String): NormalizedCfi = FailureWrapper.failureWrapper("Failed parsing normalizedCfi: $value") {
            // Only the first two pieces are used, so extra pieces are ignored. A string with no
            // comma fails on it[1] inside the wrapper.
            value.split(",")
                .let {
                    NormalizedCfi(
                        start = CfiPath.parse(it[0]),
                        end = CfiPath.parse(it[1])
                    )
                }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NormalizedCfi> = object : Parcelable.Creator<NormalizedCfi> {
            override fun createFromParcel(parcel: Parcel) = NormalizedCfi(
                CfiPath.CREATOR.createFromParcel(parcel),
                CfiPath.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<out NormalizedCfi?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        start.writeToParcel(out, flags)
        end.writeToParcel(out, flags)
    }
}
