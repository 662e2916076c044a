/*
 * Combines an item and a path into one point whose text is the item text followed directly by the
 * path text. Parsing splits at the first '!', handing the prefix including '!' to CfiItem.parse
 * and the rest to CfiPath.parse. Parcelling writes the item then the path and reads them back in
 * the same order through each part's CREATOR. Equality and hashing combine both parts.
 */
package com.lanvivan.core.model.reader.cfi

import android.os.Parcel
import android.os.Parcelable
import failure.FailureWrapper

class CfiPoint(
    val item: CfiItem,
    val path: CfiPath
) : Parcelable {

    /**
     * The leading empty string makes + concatenate the toString results of both parts.
     */
    override fun toString(): String = "" + item + path

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        item.writeToParcel(dest, flags)
        path.writeToParcel(dest, flags)
    }

    companion object CfiPointParser {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CfiPoint> {
            override fun createFromParcel(source: Parcel): CfiPoint {
                return CfiPoint(
                    item = CfiItem.CREATOR.createFromParcel(source),
                    path = CfiPath.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<CfiPoint?> = arrayOfNulls(size)
        }

        fun parse(value: String): CfiPoint {
            return FailureWrapper.wrap("Failed parsing cfiPoint $value") {
                // "/6/4!/2/1:3" splits into "/6/4!" and "/2/1:3". With no '!', indexOf returns -1,
                // so the item string is empty and CfiItem.parse rejects it.
                val itemEndIndex = value.indexOf('!') + 1 // Including the `!` character
                val itemString = value.substring(0, itemEndIndex)
                val pathString = value.substring(itemEndIndex)

                CfiPoint(CfiItem.parse(itemString), CfiPath.parse(pathString))
            }
        }
    }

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
}
