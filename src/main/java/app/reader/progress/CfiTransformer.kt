package app.reader.progress

import app.util6.withReplacedAt
import com.lanvivan.feature.cfi.Cfi
import com.lanvivan.feature.cfi.CfiItem
import com.lanvivan.feature.cfi.CfiPath
import com.lanvivan.feature.cfi.CfiPoint
import com.lanvivan.feature.cfi.CfiRange
import com.lanvivan.feature.cfi.NormalizedCfi
import com.lanvivan.reader.book.model.document.Document
import reader.loading.PresenterProvider
import javax.inject.Inject
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathFactory

/**
 * Normalized paragraph steps count paragraphs across all blocks of the current chunk, while real
 * ones count within the item.
 */
class CfiTransformer @Inject constructor(
    private val document: Document,
    private val currentChunkProvider: PresenterProvider,
) {

    /**
     * Denormalizes normalized CFI (to real)
     *
     * @param normalizedCfi NormalizedCfi
     * @return Cfi
     */
    suspend fun cfi(normalizedCfi: NormalizedCfi): Cfi {
        val start = path(normalizedCfi.start)
        val end = path(normalizedCfi.end)
        // The item comes from the start point only; the end point's item is dropped.
        return Cfi(start.item, start.path, end.path)
    }

    /**
     * Denormalizes normalized CFI range (to real)
     *
     * @param normalizedCfi NormalizedCfi
     * @return CfiRange
     */
    suspend fun cfiRange(normalizedCfi: NormalizedCfi): CfiRange {
        val start = path(normalizedCfi.start)
        val end = path(normalizedCfi.end)
        return CfiRange(start, end)
    }

    /**
     * Denormalizes normalized CFI path (to real)
     *
     * @param normalizedPath CfiPath
     * @return CfiPoint
     */
    private suspend fun path(normalizedPath: CfiPath): CfiPoint {
        // checking if blocks are ready
        val blocks = currentChunkProvider.state.blocks
        // Throws IllegalStateException while the chunk has no blocks.
        check(blocks.isNotEmpty()) {
            "denormalizeCfiPath(): blocks are empty. Is reader loading?"
        }

        // CFI child steps are even and 1-based, so step 2 is index 0 and step 8 is index 3.
        val virtualParagraphId =
            (normalizedPath.nodes[2] / 2) - 1 // dividing by 2 and subtracting 1 because CFI has a different indexation of nodes
        // running count of paragraphs in the blocks before the checked one
        var paragraphsSeen = 0
        // first throws NoSuchElementException when the id is past the chunk's last paragraph.
        val block = blocks.first {
            val blockStart = paragraphsSeen
            paragraphsSeen += it.paragraphs.size
            virtualParagraphId in blockStart..<(blockStart + it.paragraphs.size)
        }
        val itemId = block.itemId // Id of (chunked) item that contains our paragraph
        val blockIndex = blocks.indexOfFirst { it.itemId == itemId }
        val paragraphOffset = (blocks.subList(0, blockIndex)
            .sumOf { it.paragraphs.size }) // accumulate paragraphs before the first block of our item
        // Rebases onto the item's first block. With 3 paragraphs before that block, its
        // paragraphOffset 10 and virtual id 5, the step is (5 − 3 + 10 + 1) × 2 = 26.
        val denormalizedParagraphId =
            (virtualParagraphId - paragraphOffset + blocks[blockIndex].paragraphOffset + 1) * 2
        val path = normalizedPath.copy(
            nodes = normalizedPath.nodes.withReplacedAt(2, denormalizedParagraphId)
        )
        val item = item(itemId)
        return CfiPoint(item, path)
    }

    /**
     * Normalizes real CFI to normalized (opposite to [cfi]).
     *
     * @param cfi Cfi
     * @return NormalizedCfi
     */
    suspend fun normalize(cfi: Cfi): NormalizedCfi {
        val startPoint = CfiPoint(cfi.item, cfi.start)
        val endPoint = CfiPoint(cfi.item, cfi.end)
        return NormalizedCfi(
            start = normalizeCfiPoint2(startPoint),
            end = normalizeCfiPoint2(endPoint)
        )
    }

    suspend fun normalizeCfiRange(cfi: CfiRange): NormalizedCfi {
        return NormalizedCfi(
            start = normalizeCfiPoint2(cfi.start),
            end = normalizeCfiPoint2(cfi.end),
        )
    }

    private suspend fun normalizeCfiPoint2(cfi: CfiPoint): CfiPath {
        val spine = document.itemStorage.getItems() // Get all the items in the epub
        val blocks = currentChunkProvider.state.blocks
        check(blocks.isNotEmpty()) {
            "normalizeCfiPoint(): blocks are empty. Is reader loading?"
        }
        // Converts the spine step to an index into getItems(), so step 6 maps to index 2.
        val itemN = cfi.item.nodes[1] / 2 - 1 // dividing by 2 and subtracting 1 because CFI has a different indexation of nodes
        val itemId = spine[itemN].id
        val virtualParagraphId = cfi.path.nodes[2] / 2 - 1
        // With no match this is -1, and blocks[-1] then throws IndexOutOfBoundsException.
        val blockIndex = blocks.indexOfFirst {
            it.itemId == itemId && virtualParagraphId in it.paragraphOffset..<it.paragraphOffset + it.paragraphs.size
        }
        val paragraphIndex = virtualParagraphId - blocks[blockIndex].paragraphOffset
        // This is the inverse of path(). Local index 1 after 7 earlier paragraphs gives step (7 +
        // 1 + 1) × 2 = 18.
        val paragraphOffset = (0 until blockIndex).sumOf { index -> blocks[index].paragraphs.size }
        val normalizedParagraphId =
            (paragraphOffset + paragraphIndex + 1) * 2 // adding 1 and multiplying by 2 because CFI has a different indexation of nodes
        return cfi.path.copy(nodes = cfi.path.nodes.withReplacedAt(2, normalizedParagraphId))
    }

    /**
     * Returns CfiItem instance for specified item id
     *
     * @param itemId String
     * @return CfiItem
     */
    private suspend fun item(itemId: String): CfiItem {
        val packageDocument = document.epubSource.getCoverPath().document

        val xPath = XPathFactory.newInstance().newXPath()

        // Two siblings before spine give step 2 × 2 + 2 = 6.
        val spinePosition =
            (xPath.evaluate("count(/package/spine/preceding-sibling::*)", packageDocument, XPathConstants.NUMBER) as Double).toInt() * 2 + 2 // CFI step of the spine element

        // When no itemref matches, the count is 0 and the step is 2.
        val itemPosition = (xPath.evaluate(
            "count(/package/spine//itemref[@idref='$itemId']/preceding-sibling::*)",
            packageDocument,
            XPathConstants.NUMBER
        ) as Double).toInt() * 2 + 2 // 0-based sibling count to CFI step: add 1 and multiply by 2

        return CfiItem(listOf(spinePosition, itemPosition))
    }
}
