/*
 * Models a CFI path as integer steps plus an optional character offset, written as "/4/2/1:3".
 * parse reads that text, dropping bracketed assertions from each step, and toString writes it back
 * without them. Paths are ordered by steps, then length, then offset, and are parcelled as count,
 * steps, and a presence flag before the offset.
 */
package com.lanvivan.feature.cfi

import android.os.Parcel
import android.os.Parcelable
import app.util7.ActionWrapper.runOrThrow
import kotlin.math.min

@Suppress("MaxLineLength", "BracesOnIfStatements")
class CfiPath(val nodes: List<Int>, val offset: Int?) : Parcelable {

    class CfiPathCreator : Parcelable.Creator<CfiPath> {
        override fun createFromParcel(parcel: Parcel): CfiPath {
            val size = parcel.readInt()
            val nodes = ArrayList<Int>(size)
            for (i in 0 until size) {
                nodes.add(parcel.readInt())
            }
            // A flag of 0 means no offset; otherwise the next int is the offset, mirroring
            // writeToParcel.
            return CfiPath(nodes, if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<CfiPath?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(nodes.size)
        nodes.forEach { dest.writeInt(it) }
        if (offset == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(offset)
        }
    }

    fun copy(nodes: List<Int> = this.nodes, offset: Int? = this.offset): CfiPath = CfiPath(nodes, offset)

    /**
     * E.g. [4,2] sorts before [4,2,1] by length; equal steps fall back to offsets, where a missing
     * offset counts as 0, so [4,2] and [4,2]:0 compare as 0 yet are not equal.
     */
    operator fun compareTo(other: CfiPath): Int {
        for (index in 0 until min(nodes.size, other.nodes.size)) {
            if (nodes[index] < other.nodes[index]) {
                return -1
            } else if (nodes[index] > other.nodes[index]) {
                return 1
            }
        }
        if (nodes.size != other.nodes.size) return nodes.size.compareTo(other.nodes.size)
        return offsetValue.compareTo(other.offsetValue)
    }

    val offsetValue: Int
        get() = offset ?: 0

    private val offsetSuffix: String
        get() = offset?.let { ":$it" } ?: ""

    override fun toString(): String = "/${nodes.joinToString("/")}$offsetSuffix"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CfiPath) return false

        if (nodes != other.nodes) return false
        if (offset != other.offset) return false

        return true
    }

    override fun hashCode(): Int {
        var result = nodes.hashCode()
        result = 31 * result + (offset?.hashCode() ?: 0)
        return result
    }

    companion object PARSER {
        @JvmField
        val CREATOR: Parcelable.Creator<CfiPath> = CfiPathCreator()

        fun parse(value: String): CfiPath =
            runOrThrow("Failed parsing cfiPath $value") {
                // E.g. "/4/2[para]/1:3" splits into "/4/2[para]/1" and "3", giving steps [4,2,1]
                // and offset 3; without a colon the offset is null.
                val items = value.split(':')
                CfiPath(
                    items[0].trim('/').split('/').map { it.trimAtBracket().toInt() },
                    items.getOrNull(1)?.toInt(),
                )
            }

        // Cuts the node at the first '[' (drops the bracketed assertion)
        private fun String.trimAtBracket() =
            run {
                // Returns the text before the first '[', or the whole string when there is none.
                for ((index, char) in this.withIndex()) {
                    if (char == '[') return@run this.substring(0, index)
                }
                this
            }
    }
}
