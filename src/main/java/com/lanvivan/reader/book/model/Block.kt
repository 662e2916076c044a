/*
 * Represents a slice of one book item's text: the paragraphs it holds and the span of overall book
 * progress it covers, both bounds within 0.0..1.0. Comparing a block with a Double progress tells
 * whether that position falls before, inside or after the block, so a sorted list of blocks can be
 * searched by position. Equality and hashing use only id, both progress bounds and textLength.
 * itemId, paragraphOffset and paragraphs are ignored by both.
 */
package com.lanvivan.reader.book.model

import json.JsonName

data class Block(
    @JsonName("id") val id: String,
    @JsonName("itemId") val itemId: String,
    @JsonName("startProgress") val startProgress: Double,
    @JsonName("endProgress") val endProgress: Double,
    @JsonName("textLength") val textLength: Int,
    @JsonName("paragraphOffset") val paragraphOffset: Int,
    @JsonName("paragraphs") val paragraphs: List<String>,
) : Comparable<Double> {
    init {
        // Only checks that each bound lies in 0.0..1.0, not their order; failing it throws
        // IllegalArgumentException whose message includes toString().
        require(startProgress in 0.0..1.0 && endProgress in 0.0..1.0) {
            "startProgress = $startProgress, endProgress = $endProgress: $this"
        }
    }

    /**
     * Returns 1 when the position lies before the block, 0 inside it, -1 after it. For a block
     * 0.2..0.4: compareTo(0.1) is 1, compareTo(0.3) is 0, compareTo(0.4) is -1, so 0.4 belongs to
     * the next block. A block ending at 1.0 also returns 0 for 1.0, so the book's final position
     * still finds a block.
     */
    override fun compareTo(other: Double): Int {
        return when {
            other < startProgress -> 1
            // the end of a block is exclusive, except for the last block of the book
            startProgress <= other && other < endProgress || (endProgress == 1.0 && other == 1.0) -> 0
            else -> -1
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Block

        if (id != other.id) return false
        // Exact Double comparison: bounds that differ only by rounding make blocks unequal.
        if (startProgress != other.startProgress || endProgress != other.endProgress) return false
        if (textLength != other.textLength) return false

        return true
    }

    /**
     * Hashes the same four fields equals compares, so equal blocks hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + startProgress.hashCode()
        result = 31 * result + endProgress.hashCode()
        result = 31 * result + textLength
        return result
    }

    /**
     * Closed range including endProgress, unlike compareTo, which treats the end as exclusive
     * except at 1.0.
     */
    fun getProgressRange(): ClosedRange<Double> = startProgress..endProgress

    /**
     * Prints the paragraph count instead of the paragraph texts.
     */
    override fun toString(): String {
        return "Block(id=$id, itemId=$itemId, startProgress=$startProgress, endProgress=$endProgress, textLength=$textLength, paragraphOffset=$paragraphOffset, paragraphsCount=${paragraphs.size})"
    }

    companion object
}
