/*
 * Holds one range's result: the total symbol count of its blocks, the blocks themselves and the
 * range's footnotes, compared by value.
 */
package reader.blocks.split

class TempBlocksWithRelatedData(
    val size: kotlin.Int,
    val blocks: List<TempBlock>,
    val footnotes: List<FootnoteContent>
) {

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is TempBlocksWithRelatedData) return false
        if (size != other.size) return false
        if (blocks != other.blocks) return false
        // FootnoteContent does not override equals, so this list comparison matches only the same
        // footnote objects, not footnotes with equal text.
        if (footnotes != other.footnotes) return false

        return true
    }

    override fun hashCode(): kotlin.Int {
        var result = size.hashCode()
        result = 31 * result + blocks.hashCode()
        result = 31 * result + footnotes.hashCode()
        return result
    }

    override fun toString(): kotlin.String {
        return "TempBlocksWithRelatedData(size=$size, blocks=$blocks, footnotes=$footnotes)"
    }
}
