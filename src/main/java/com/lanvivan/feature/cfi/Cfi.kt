/*
 * Represents a CFI range as one item prefix plus start and end paths, and converts it to and from
 * a comma-separated string and a Parcel. parse splits the string and hands each piece to CfiItem
 * and CfiPath, while toString joins their own text forms back with commas, so the two round-trip.
 * The Parcel layout is item, start, end, each written by its own class.
 */
package com.lanvivan.feature.cfi

import android.os.Parcel
import android.os.Parcelable
import app.util7.ActionWrapper.runOrThrow

@Suppress("MaxLineLength", "BracesOnIfStatements")
class Cfi(
    val item: CfiItem,
    val start: CfiPath,
    val end: CfiPath,
) : Parcelable {

    /**
     * Built anew on each access; both points share this item.
     */
    val cfiRange: CfiRange
        get() = CfiRange(
            CfiPoint(item, start),
            CfiPoint(
                item,
                end,
            ),
        )

    class CfiCreator : Parcelable.Creator<Cfi> {
        override fun createFromParcel(parcel: Parcel): Cfi =
            Cfi(CfiItem.CREATOR.createFromParcel(parcel), CfiPath.CREATOR.createFromParcel(parcel), CfiPath.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<Cfi?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Order must match createFromParcel: item, then start, then end.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        item.writeToParcel(dest, flags)
        start.writeToParcel(dest, flags)
        end.writeToParcel(dest, flags)
    }

    override fun toString(): String = "$item,$start,$end"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Cfi) return false

        if (item != other.item) return false
        if (start != other.start) return false
        if (end != other.end) return false

        return true
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        result = 31 * result + start.hashCode()
        result = 31 * result + end.hashCode()
        return result
    }

    companion object PARSER {
        @JvmField
        val CREATOR: Parcelable.Creator<Cfi> = CfiCreator()

        fun parse(value: String): Cfi =
            runOrThrow("Failed parsing cfi: $value") {
                // E.g. "/6/4!,/2/1:3,/2/1:7" gives item [6,4], start [2,1] with offset 3 and end
                // [2,1] with offset 7; pieces past the third are ignored.
                val items = value.split(",")
                Cfi(
                    CfiItem.parse(items[0]),
                    CfiPath.parse(items[1]),
                    CfiPath.parse(items[2]),
                )
            }
    }
}
