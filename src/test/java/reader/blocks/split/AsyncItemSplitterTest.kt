/*
 * Splits an Item2 holding a whole XHTML chapter into blocks of paragraphs. It checks the block
 * ids, the paragraph offsets, the share of the item's progress range each block gets, and the
 * layout parameters taken from the head.
 */
package reader.blocks.split

import app.layout.model.Item2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AsyncItemSplitterTest {

    private val splitter: ItemSplitter = AsyncItemSplitter(BlockAssembler(), ThreadPartDelimiter())

    /**
     * Wraps the body in a full document with a titled head. The progress range is 0.2 to 0.6, and
     * the content is never null here.
     */
    private fun item(body: String) = Item2(
        id = "ch1",
        progress = 0.2..0.6,
        preview = null,
        content = "<html><head><title>T</title></head><body>$body</body></html>",
        sourceFileName = "text/ch1.xhtml",
    )

    @Test
    fun splitsBodyIntoBlocksSpanningTheItemProgress() {
        val body = (0 until 4).joinToString("") { "<p>${"a".repeat(10)}</p>" }

        val result = splitter.split(item(body), parallelismLimit = 2, charactersInBlock = 20)

        // Two parts of two paragraphs; ten letters each, so two paragraphs fill a 20-character block.
        assertEquals(listOf("ch1_0", "ch1_2"), result.blocks.map { it.id })
        assertEquals(listOf(0, 2), result.blocks.map { it.paragraphOffset })
        // The range 0.2 to 0.6 is 0.4 wide. Split over two equal blocks, that gives 0.2 to 0.4 for
        // the first block and 0.4 to 0.6 for the second.
        assertEquals(0.2, result.blocks.first().startProgress, 1e-9)
        assertEquals(0.4, result.blocks.first().endProgress, 1e-9)
        assertEquals(0.6, result.blocks.last().endProgress, 1e-9)
        // Each block id is the item id plus the paragraph offset. The id is also written into the
        // block's first paragraph as a blockuuid attribute.
        assertTrue(result.blocks.first().paragraphs.first().contains("blockuuid=\"ch1_0\""))
        assertEquals("ch1", result.layoutParams?.itemId)
        assertTrue(result.layoutParams!!.htmlHead.contains("<title>T</title>"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun rejectsAnItemWithoutContent() {
        // copy is used because the helper always sets content. Null content must throw
        // IllegalArgumentException before any splitting.
        splitter.split(item("").copy(content = null), parallelismLimit = 1, charactersInBlock = 10)
    }
}
