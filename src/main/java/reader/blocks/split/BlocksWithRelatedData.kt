/*
 * Holds the finished blocks and footnotes of one item with its layout parameters, compared by
 * value over all three fields. Its empty property returns one shared instance with no blocks, no
 * footnotes and null params, which the splitter returns for an empty body.
 */
package reader.blocks.split

import app.layout.model.ItemLayoutParams
import com.lanvivan.reader.book.model.Block
import com.lanvivan.reader.book.model.Footnote

data class BlocksWithRelatedData(
    val blocks: List<Block>,
    val footnotes: List<Footnote>,
    val layoutParams: ItemLayoutParams?
) {

    public companion object BlocksCompanion {
        private val EMPTY = BlocksWithRelatedData(
            emptyList(),
            emptyList(),
            null
        )

        public val empty: BlocksWithRelatedData
            get() = EMPTY
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is BlocksWithRelatedData) return false
        if (blocks != other.blocks) return false
        if (footnotes != other.footnotes) return false
        if (layoutParams != other.layoutParams) return false

        return true
    }

    override fun hashCode(): kotlin.Int {
        var result = blocks.hashCode()
        result = 31 * result + footnotes.hashCode()
        // A null layoutParams hashes as 0, which agrees with equals treating two nulls as equal.
        result = 31 * result + (layoutParams?.hashCode() ?: 0)
        return result
    }

    override fun toString(): kotlin.String {
        return "BlocksWithRelatedData(blocks=$blocks, footnotes=$footnotes, layoutParams=$layoutParams)"
    }
}
