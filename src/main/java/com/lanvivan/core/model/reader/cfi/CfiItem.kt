/*
 * Represents an item step as a list of integers, rendered as slash-separated numbers ending in
 * '!'. The parser strips '/' and '!' from both ends and converts each segment to Int inside
 * FailureWrapper.wrap, which attaches a message naming the input. Parcelling writes the node count
 * and then each node. Equality and hashing depend only on the node list.
 */
package com.lanvivan.core.model.reader.cfi

import android.os.Parcel
import android.os.Parcelable
import failure.FailureWrapper

class CfiItem(val nodes: List<Int>) : Parcelable {

    override fun toString(): String {
        return "/" + nodes.joinToString(separator = "/") + "!"
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(nodes.size)
        nodes.forEach { dest.writeInt(it) }
    }

    companion object CfiItemParser {
        fun parse(value: String): CfiItem {
            return FailureWrapper.wrap("Failed parsing cfiItem: $value") {
                // Accepts both "/6/4!" and "/6/4!/". The trim turns either one into "6/4", giving
                // nodes [6, 4]. "/!" trims to an empty string, whose single empty segment fails
                // toInt.
                require(value.startsWith('/') && (value.endsWith('!') || value.endsWith("!/")))

                val nodes = value
                    .trim('/', '!')
                    .split('/')
                    .map { it.toInt() }

                CfiItem(nodes)
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<CfiItem> {
            override fun createFromParcel(source: Parcel): CfiItem {
                // The count comes first, then that many ints, mirroring writeToParcel.
                val size = source.readInt()
                val nodes = mutableListOf<Int>()
                for (i in 0 until size) {
                    nodes.add(source.readInt())
                }
                return CfiItem(nodes)
            }

            override fun newArray(size: Int): Array<CfiItem?> = arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CfiItem) return false

        if (nodes != other.nodes) return false

        return true
    }

    override fun hashCode(): Int {
        return nodes.hashCode()
    }
}
