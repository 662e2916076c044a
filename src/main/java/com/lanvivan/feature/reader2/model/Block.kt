package com.lanvivan.feature.reader2.model

import com.google.gson.annotations.SerializedName

/**
 * A fragment of an item covering the progress range from [startProgress] to [endProgress].
 */
class Block(
    /**
     * The block identifier
     */
    @SerializedName("id")
    val id: String,
    /**
     * id of the item the block belongs to
     */
    @SerializedName("itemId")
    val itemId: String,
    /**
     * the start progress for the block
     */
    @SerializedName("startProgress")
    val startProgress: Double,
    /**
     * the end progress for the block (exclusive)
     */
    @SerializedName("endProgress")
    val endProgress: Double,
    /**
     * the length of the block's text
     */
    @SerializedName("textLength")
    val textLength: Int,
    /**
     * the offset of block's first paragraph in the original item
     */
    @SerializedName("paragraphOffset")
    val paragraphOffset: Int,
    /**
     * A list of the block's paragraphs
     */
    @SerializedName("paragraphs")
    val paragraphs: List<String>
) : Comparable<Double> {

    companion object {}

    init {
        // Both bounds must lie in 0..1; the order of start and end is not checked here.
        require(startProgress in 0.0..1.0 && endProgress in 0.0..1.0) {
            "startProgress = $startProgress, endProgress = $endProgress: $this"
        }
    }

    /**
     * Ordering is inverted relative to the progress value: a block compares greater than any
     * progress before its start and less than any progress at or after its end. For 0.2..0.5, 0.1
     * gives 1, 0.3 gives 0, 0.5 gives -1.
     */
    override fun compareTo(other: Double): Int {
        return when {
            other < startProgress -> 1
            startProgress <= other && other < endProgress -> 0
            // The end is exclusive, except that a block ending at 1.0 also contains progress 1.0,
            // so the last block matches the end of the item.
            endProgress == 1.0 && other == 1.0 -> 0
            else -> -1
        }
    }

    /**
     * Closed range, so it includes endProgress even though compareTo treats the end as exclusive.
     */
    val progressRange: ClosedRange<Double>
        get() = startProgress..endProgress

    /**
     * Equality ignores itemId, paragraphOffset and paragraphs; hashCode uses the same fields so
     * the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other?.javaClass != javaClass) return false

        other as Block

        if (id != other.id) return false
        if (startProgress != other.startProgress) return false
        if (endProgress != other.endProgress) return false
        if (textLength != other.textLength) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + startProgress.hashCode()
        result = 31 * result + endProgress.hashCode()
        result = 31 * result + textLength
        return result
    }

    override fun toString(): String {
        return "Block(id=$id, " +
                "itemId=$itemId, " +
                "startProgress=$startProgress, " +
                "endProgress=$endProgress, " +
                "textLength=$textLength, " +
                "paragraphOffset=$paragraphOffset, paragraphsCount=${paragraphs.size})"
    }
}
