/*
 * Mirrors MarkersResult for positions of the abstract RawMarkerPosition type read from the JSON
 * key markers, comparing, hashing and printing only that list.
 */
package com.lanvivan.feature.reader2.webview.model.result

import com.google.gson.annotations.SerializedName

class RawMarkersResult(
    @SerializedName("markers")
    val positions: List<RawMarkerPosition>
) {
    abstract class RawMarkerPosition

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RawMarkersResult) return false
        if (positions != other.positions) return false

        return true
    }

    override fun hashCode(): Int {
        return positions.hashCode()
    }

    override fun toString(): String {
        return "RawMarkersResult(positions=$positions)"
    }

    /**
     * Every read of empty returns the same instance holding an empty list.
     */
    companion object factory {

        private val EMPTY = RawMarkersResult(emptyList())

        val empty: RawMarkersResult
            get() = EMPTY
    }
}
