/*
 * Models the item part of a CFI as a list of integer steps, written as "/6/4!". parse and toString
 * convert between that text and the list, writeToParcel and CfiItemCreator store it as a count
 * followed by each step, and compareTo orders items step by step.
 */
package com.lanvivan.feature.cfi

import android.os.Parcel
import android.os.Parcelable
import app.util7.ActionWrapper.runOrThrow
import kotlin.math.min

@Suppress("MaxLineLength", "BracesOnIfStatements")
class CfiItem(val nodes: List<Int>) : Parcelable {

    class CfiItemCreator : Parcelable.Creator<CfiItem> {

        override fun createFromParcel(parcel: Parcel): CfiItem {
            val size = parcel.readInt()
            val nodes = ArrayList<Int>(size)
            for (i in 0 until size) {
                nodes.add(parcel.readInt())
            }
            return CfiItem(nodes)
        }

        override fun newArray(size: Int): Array<CfiItem?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(nodes.size)
        nodes.forEach { dest.writeInt(it) }
    }

    /**
     * Compares only the shared prefix, so [6,4] and [6,4,2] compare as 0 even though equals says
     * they differ.
     */
    operator fun compareTo(other: CfiItem): Int {
        for (index in 0 until min(nodes.size, other.nodes.size)) {
            if (nodes[index] < other.nodes[index]) {
                return -1
            } else if (nodes[index] > other.nodes[index]) {
                return 1
            }
        }
        return 0
    }

    override fun toString(): String = "/${nodes.joinToString("/")}!"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CfiItem) return false

        if (nodes != other.nodes) return false

        return true
    }

    override fun hashCode(): Int = nodes.hashCode()

    companion object PARSER {
        @JvmField
        val CREATOR: Parcelable.Creator<CfiItem> = CfiItemCreator()

        fun parse(value: String): CfiItem =
            runOrThrow("Failed parsing cfiItem: $value") {
                // Accepts a trailing "!" or "!/"; trim then strips the outer slashes and bangs, so
                // "/6/4!/" becomes "6/4" and then [6,4].
                require(value.startsWith('/') && (value.endsWith('!') || value.endsWith("!/")))
                CfiItem(value.trim('/', '!').split('/').map { it.toInt() })
            }
    }
}
