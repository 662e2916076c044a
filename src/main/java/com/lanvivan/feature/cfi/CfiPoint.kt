/*
 * Pairs a CFI item with a path to mark a single position, written as the item text followed
 * directly by the path text, e.g. "/6/4!/2/1:3". parse splits that text at the first '!' and
 * delegates each half to CfiItem and CfiPath; the Parcel holds the item's fields then the path's.
 */
package com.lanvivan.feature.cfi

import android.os.Parcel
import android.os.Parcelable
import app.util7.ActionWrapper.runOrThrow

@Suppress("BracesOnIfStatements")
class CfiPoint(val item: CfiItem, val path: CfiPath) : Parcelable {

    class CfiPointCreator : Parcelable.Creator<CfiPoint> {
        override fun createFromParcel(parcel: Parcel): CfiPoint =
            CfiPoint(CfiItem.CREATOR.createFromParcel(parcel), CfiPath.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<CfiPoint?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Order must match CfiPointCreator: item, then path.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        item.writeToParcel(dest, flags)
        path.writeToParcel(dest, flags)
    }

    override fun toString(): String = "$item$path"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CfiPoint) return false

        if (item != other.item) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        result = 31 * result + path.hashCode()
        return result
    }

    companion object PARSER {
        @JvmField
        val CREATOR: Parcelable.Creator<CfiPoint> = CfiPointCreator()

        fun parse(value: String): CfiPoint =
            runOrThrow("Failed parsing cfiPoint $value") {
                // E.g. "/6/4!/2/1:3" has '!' at index 4, giving "/6/4!" and "/2/1:3"; with no '!'
                // the index is -1, the item text is empty and CfiItem.parse rejects it.
                val index = value.indexOf('!')
                val itemString = value.substring(0, index + 1) // item includes '!'
                val pathString = value.substring(index + 1) // path is everything after '!'
                CfiPoint(
                    CfiItem.parse(itemString),
                    CfiPath.parse(pathString),
                )
            }
    }
}
