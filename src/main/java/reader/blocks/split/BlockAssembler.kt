/*
 * Turns the per-range results of a split into final blocks placed on the item's progress scale. It
 * walks the ranges and their blocks in order. Each block gets a start and end inside the chunk, in
 * proportion to its share of all the text, and the running paragraph count as its offset. The
 * footnotes of every range are collected and tagged with the item id.
 */
package reader.blocks.split

import app.layout.model.ItemLayoutParams
import com.lanvivan.reader.book.model.Block
import com.lanvivan.reader.book.model.Footnote

class BlockAssembler() : ItemAssembler {

    override fun assemble(
        itemId: kotlin.String,
        chunkStart: kotlin.Double,
        chunkEnd: kotlin.Double,
        tempBlocksWithSize: List<TempBlocksWithRelatedData>,
        params: ItemLayoutParams?
    ): BlocksWithRelatedData {
        val blocks = mutableListOf<Block>()
        val footnotes = mutableListOf<Footnote>()
        var currentTextLength = 0.0
        var currentNumberOfParagraphs = 0
        val totalTextLength = tempBlocksWithSize.sumOf { it.size }
        val chunkSize = chunkEnd - chunkStart
        tempBlocksWithSize.forEachIndexed { tempResultIndex, tempResult ->
            tempResult.blocks.forEachIndexed { tempBlockIndex, tempBlock ->
                val uuid: kotlin.String = tempBlock.uuid
                val paragraphs: List<kotlin.String> = tempBlock.paragraphs
                val textLength: kotlin.Int = tempBlock.textLength
                // Example: a chunk from 0.2 to 0.6, a total of 100 and blocks of 25 and 75 give
                // the first block 0.2 to 0.3 and start the second at 0.3; with no text at all both
                // offsets are zero, so every block starts at chunkStart.
                val (progressStart, progressEnd) = if (totalTextLength == 0) {
                    0.0 to 0.0
                } else {
                    (currentTextLength / totalTextLength) * chunkSize to
                        ((currentTextLength + textLength) / totalTextLength) * chunkSize
                }
                // The final block always ends exactly at chunkEnd, so rounding in the proportional
                // sums cannot leave the end short of it.
                val absoluteProgressEnd =
                    if (
                        tempResultIndex == tempBlocksWithSize.lastIndex &&
                        tempBlockIndex == tempResult.blocks.lastIndex
                    ) {
                        chunkEnd
                    } else {
                        chunkStart + progressEnd
                    }
                blocks += Block(
                    id = uuid,
                    itemId = itemId,
                    startProgress = chunkStart + progressStart,
                    endProgress = absoluteProgressEnd,
                    textLength = textLength,
                    paragraphOffset = currentNumberOfParagraphs,
                    paragraphs = paragraphs
                )
                currentTextLength += textLength
                currentNumberOfParagraphs += paragraphs.size
            }

            footnotes += tempResult.footnotes.map { footnoteContent ->
                Footnote(
                    itemId = itemId,
                    href = footnoteContent.tag,
                    content = footnoteContent.content
                )
            }
        }
        return BlocksWithRelatedData(blocks, footnotes, params)
    }
}
