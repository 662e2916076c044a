/*
 * Models a span between two CfiPoints and turns it into the single-item Cfi form when both ends
 * share one item. Parsing goes through runOrThrow, and containment compares item first and path
 * second. Parcelling writes start then end, and CREATOR reads them back in that same order.
 */
package com.lanvivan.feature.cfi

import android.os.Parcel
import android.os.Parcelable

import app.util7.ActionWrapper.runOrThrow

/**
 * New cfi range
 * example: typography=paragraph-1@nodes=p:nth-child(8)/span:nth-child(9),typography=paragraph-1@nodes=p:nth-child(34)/span:nth-child(5)
 */
class CfiRange(
    val start: CfiPoint,
    val end: CfiPoint
    ) : Parcelable {

    /**
     * Never fails: a range that crosses items falls back to a collapsed Cfi at the start point.
     */
    fun toCfi() : Cfi = toCfiOrNull() ?: toCollapsedCfi()

    //converts range to old-version cfi if possible
    fun toCfiOrNull() : Cfi? {
        if (start.item == end.item) {
            return toCfiStrict()
        }
        return null
    }

    //leave only start of a range and make it collapsed
    fun toCollapsedCfi() : Cfi {
        return Cfi(start.item, start.path, start.path)
    }

    //throws an exception if cannot convert to old-version cfi
    fun toCfiStrict(): Cfi {
        // check throws IllegalStateException when the items differ.
        check(start.item == end.item) { "can not convert $this to old cfi, start and end items are different" }
        return Cfi(start.item, start.path, end.path)
    }

    operator fun contains(point: CfiPoint): Boolean {
        // A point is before start if its item is smaller, or if the item is the same and its path
        // is smaller; for example, item 3 against start item 5 is before start whatever the paths
        // are.
        val ltStart = point.item <= start.item && (point.item != start.item || point.path < start.path)
        val gtEnd = point.item >= end.item && (point.item != end.item || point.path > end.path)

        // Both bounds are inclusive, so a point equal to start or end is contained.
        return !(ltStart || gtEnd)

    }

    /**
     * Joins the two points with a comma, while parse takes them as two separate strings.
     */
    override fun toString(): String = "$start,$end"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CfiRange) return false

        if (start != other.start) return false
        if (end != other.end) return false

        return true
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + end.hashCode()
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads start first, so this write order must stay in step with it.
        start.writeToParcel(dest, flags)
        end.writeToParcel(dest, flags)
    }

    companion object {
        private fun createUnchecked(start: String, end: String): CfiRange =
            CfiRange(CfiPoint.PARSER.parse(start), CfiPoint.PARSER.parse(end))

        /**
         * Parse errors of either point go through runOrThrow with both raw strings in the message.
         */
        fun parse(start: String, end: String) = runOrThrow("Failed parsing cfiRange: start $start, end $end") {
            createUnchecked(start, end)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CfiRange> = object : Parcelable.Creator<CfiRange> {
            override fun createFromParcel(parcel: Parcel): CfiRange {
                return CfiRange(
                    CfiPoint.CREATOR.createFromParcel(parcel),
                    CfiPoint.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<CfiRange?> {
                return arrayOfNulls(size)
            }
        }
    }
}
