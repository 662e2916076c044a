/*
 * Represents a node path with an optional integer offset. Ordering compares nodes element by
 * element, then by length, and only for equal-length paths by offset, with null treated as zero.
 * The text form is slash-separated nodes plus ":offset" when present, and parse splits on ':' to
 * recover both. Parcelling writes the count, the nodes, then a presence flag before the offset.
 */
package com.lanvivan.core.model.reader.cfi

import android.os.Parcel
import android.os.Parcelable
import failure.FailureWrapper

data class CfiPath(
    val nodes: List<Int>,
    private val offset: Int?
) : Parcelable {

    val offsetOrZero: Int
        get() = offset ?: 0

    /**
     * Example: [4,2] against [4,2,1] ties on the shared prefix, so the shorter path is smaller.
     * [4,2]:5 against [4,2] compares 5 with 0 and gives a positive result.
     */
    operator fun compareTo(other: CfiPath): Int {
        val minSize = minOf(nodes.size, other.nodes.size)
        for (index in 0 until minSize) {
            if (nodes[index] < other.nodes[index]) return -1
            if (nodes[index] > other.nodes[index]) return 1
        }

        return if (nodes.size != other.nodes.size) {
            nodes.size.compareTo(other.nodes.size)
        } else {
            // A null offset and an offset of 0 compare as 0 here, although equals treats those two
            // paths as different.
            offsetOrZero.compareTo(other.offsetOrZero)
        }
    }

    private fun offsetSuffix(): String = offset?.let { ":$it" } ?: ""

    override fun toString(): String = "/" + nodes.joinToString(separator = "/") + offsetSuffix()

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(nodes.size)
        nodes.forEach { dest.writeInt(it) }
        // A leading 1 marks that an offset follows
        if (offset == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(offset)
        }
    }

    companion object CfiPathParser {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CfiPath> {
            override fun createFromParcel(source: Parcel): CfiPath {
                val size = source.readInt()
                val nodes = mutableListOf<Int>()
                for (i in 0 until size) {
                    nodes.add(source.readInt())
                }
                // Any non-zero flag counts as present; writeToParcel only emits 0 or 1.
                val offset = source.readInt().let { if (it == 0) null else source.readInt() }
                return CfiPath(nodes, offset)
            }

            override fun newArray(size: Int): Array<CfiPath?> = arrayOfNulls(size)
        }

        fun parse(value: String): CfiPath {
            return FailureWrapper.wrap("Failed parsing cfiPath $value") {
                val components = value.split(':')
                // '!' is trimmed too, so a path written right after an item marker still parses.
                val nodes = components[0]
                    .trim('/', '!')
                    .split('/')
                    .map { it.toInt() }
                // Only the segment after the first ':' is used. "/4/2:7" gives nodes [4,2] and
                // offset 7, and text after a second ':' is ignored.
                val offset = components.getOrNull(1)?.toInt()

                CfiPath(nodes, offset)
            }
        }
    }
}
