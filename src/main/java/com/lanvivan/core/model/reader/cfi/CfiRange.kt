/*
 * Models a range whose start and end CfiPoint may belong to different items, converts it to the
 * single-item Cfi form, and is sent through Parcels as start followed by end.
 */
package com.lanvivan.core.model.reader.cfi

import android.os.Parcel
import android.os.Parcelable
import ya.FailureWrapper

data class CfiRange(
    val start: CfiPoint,
    val end: CfiPoint,
) : Parcelable {

    fun toCfi(): Cfi {
        // Cfi holds only one item, so a range whose points lie in different items throws
        // IllegalStateException here.
        check(start.item == end.item) { "can not convert $this to old cfi, start and end items are different" }
        return Cfi(start.item, start.path, end.path)
    }

    fun toCfiOrNull(): Cfi? {
        // Returns null instead of throwing for cross-item ranges.
        return if (start.item == end.item) toCfi() else null
    }

    fun toStartCfi(): Cfi {
        // Both paths come from start, even when end lies in another item.
        return Cfi(start.item, start.path, start.path)
    }

    companion object {

        fun parse(start: String, end: String): CfiRange = FailureWrapper.failureWrapper(
            "Failed parsing cfiRange: start $start, end $end"
        ) {
            CfiRange(CfiPoint.parse(start), CfiPoint.parse(end))
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CfiRange> = object : Parcelable.Creator<CfiRange> {
            // Reads start, then end, in the same order that writeToParcel writes them.
            override fun createFromParcel(parcel: Parcel) = CfiRange(
                CfiPoint.CREATOR.createFromParcel(parcel),
                CfiPoint.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<out CfiRange?> {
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
