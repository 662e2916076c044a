/*
 * Holds a start and end CfiPath parsed from one comma-joined string. toString produces that same
 * comma form, and Parcel writes start before end.
 */
package com.lanvivan.feature.cfi

import android.os.Parcel
import android.os.Parcelable

import app.util7.ActionWrapper.runOrThrow

/**
 * Cfi as a locator which contains two paths
 * example: typography=paragraph-1@nodes=div:nth-child(1)/p:nth-child(16)/span:nth-child(10),typography=paragraph-1@nodes=div:nth-child(1)/p:nth-child(16)/span:nth-child(21)
 */
class NormalizedCfi(
    val start: CfiPath,
    val end: CfiPath
) : Parcelable {

    /**
     * Matches parse's input form only while neither path's text contains a comma.
     */
    override fun toString(): String = "$start,$end"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality and hashCode depend only on the two paths.
        if (other !is NormalizedCfi) return false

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
        // createFromParcel reads in this same order, so reordering these writes would swap start
        // and end after a round trip.
        start.writeToParcel(dest, flags)
        end.writeToParcel(dest, flags)
    }

    companion object {
        private fun createUnchecked(value: String) : NormalizedCfi {
            // Destructuring takes the first two comma-separated parts. With no comma, the second
            // component throws and runOrThrow reports it; any parts after the second are dropped.
            val (start, end) = value.split(",")
            return NormalizedCfi(CfiPath.PARSER.parse(start), CfiPath.PARSER.parse(end))
        }

        /**
         * A missing comma or a bad path is reported through runOrThrow with the whole input string.
         */
        fun parse(value: String) = runOrThrow("Failed parsing normalizedCfi: $value") {
            createUnchecked(value)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<NormalizedCfi> {
            override fun createFromParcel(parcel: Parcel): NormalizedCfi {
                return NormalizedCfi(
                    CfiPath.CREATOR.createFromParcel(parcel),
                    CfiPath.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<NormalizedCfi?> {
                return arrayOfNulls(size)
            }
        }
    }
}
