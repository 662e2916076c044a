/*
 * Holds a list of marker positions read from the JSON key markers, each wrapping a list of rects
 * whose element type is left open; both levels compare, hash and print only their one list.
 */
package com.lanvivan.feature.reader2.webview.model.result

import com.google.gson.annotations.SerializedName

class MarkersResult(
    @SerializedName("markers")
    val positions: List<MarkerPosition>
) {
    /**
     * Two positions are equal when their rects lists hold equal elements in the same order.
     */
    class MarkerPosition(
        val rects: List<*>
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MarkerPosition) return false
            if (rects != other.rects) return false

            return true
        }

        override fun hashCode(): Int {
            return rects.hashCode()
        }

        override fun toString(): String {
            return "MarkerPosition(rects=$rects)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarkersResult) return false
        if (positions != other.positions) return false

        return true
    }

    override fun hashCode(): Int {
        return positions.hashCode()
    }

    override fun toString(): String {
        return "MarkersResult(positions=$positions)"
    }

    /**
     * empty returns one shared instance built on an empty list on every read.
     */
    companion object factory {

        private val EMPTY = MarkersResult(emptyList())

        val empty: MarkersResult
            get() = EMPTY
    }

    val markers: List<MarkerPosition>
        get() = positions
}
