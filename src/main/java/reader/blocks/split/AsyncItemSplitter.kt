/*
 * Splits one item's HTML into text blocks in parallel. The PartDelimiter cuts the body's top-level
 * elements into index ranges, and each range runs splitPart on its own pool thread while a
 * CountDownLatch holds the caller until all ranges finish. Each result goes into its own array
 * slot, so the order follows the ranges and not the order in which threads finish. The
 * ItemAssembler then turns these results into positioned blocks with footnotes.
 */
package reader.blocks.split

import app.layout.model.Item2
import app.layout.model.ItemLayoutParams
import com.lanvivan.common.logger.Logger
import parse.HtmlParser
import org.jsoup.nodes.Element
import org.jsoup.select.Elements
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AsyncItemSplitter(
    private val merger: ItemAssembler,
    private val delimiter: PartDelimiter,
    private val addBlockAttributes: kotlin.Boolean = true
) : ItemSplitter {

    companion object {
        private val EMPTY = BlocksWithRelatedData.empty

        /**
         * Joins the item id with the index of the block's first body element, so ids stay distinct
         * across ranges; item "a" starting at element 12 gives "a_12".
         */
        private fun joinUuid(
            itemUuid: kotlin.String,
            position: kotlin.Int
        ): kotlin.String {
            return "${itemUuid}_${position}"
        }
    }

    // Anything containing an image counts as a fixed number of symbols
    private fun symbolCount(tag: Element): kotlin.Int =
        if (containsImage(tag)) 8000 else tag.ownText().length + tag.children().sumOf { symbolCount(it) }

    private fun isImage(e: Element): kotlin.Boolean = e.tagName() == "img"

    /**
     * Only the element itself and its direct children are checked, but symbolCount recurses, so an
     * image nested deeper is still caught at the child that directly holds it.
     */
    private fun containsImage(tag: Element): kotlin.Boolean {
        if (isImage(tag)) return true
        return tag.children().find { child -> isImage(child) } != null
    }

    /**
     * Split item into parts based on the number of symbols in the content.
     *
     * @param item item to split.
     * @param preferredNumberOfThreads preferred number of parts - number of tasks to run in parallel.
     * @param desiredNumberOfCharactersInBlock block size.
     */
    override fun split(
        item: Item2,
        preferredNumberOfThreads: kotlin.Int,
        desiredNumberOfCharactersInBlock: kotlin.Int
    ): BlocksWithRelatedData {
        val itemContent = item.content
        if (itemContent.isNullOrEmpty()) throw IllegalArgumentException("item.content must be not empty!")
        if (preferredNumberOfThreads <= 0) throw IllegalArgumentException("preferredNumberOfThreads must be positive! ($preferredNumberOfThreads)")
        if (desiredNumberOfCharactersInBlock <= 0) throw IllegalArgumentException("desiredNumberOfCharactersInBlock must be positive! ($desiredNumberOfCharactersInBlock)")

        val itemDocument = HtmlParser.parse(itemContent)
        val head = itemDocument.head().toString()
        val bodyElements = itemDocument.body().children()
        val params = ItemLayoutParams(itemId = item.id, htmlHead = head)
        // A body without element children has nothing to split, so the shared empty result is
        // returned and no threads are started.
        if (bodyElements.isEmpty()) {
            val priority = Logger.Priority.WARNING
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "AsyncItemSplitter", "split() item with empty body: $item", null)
            }
            return EMPTY
        }
        val parts: List<IntRange> =
            delimiter.computeDelimiters(
                bodyElements,
                itemContent.length,
                desiredNumberOfCharactersInBlock,
                preferredNumberOfThreads
            )
        val size = parts.size
        // One thread per range; the delimiter must return at least one range, since a fixed pool
        // of zero threads is rejected.
        val executorService: ExecutorService = Executors.newFixedThreadPool(size)
        val latch = CountDownLatch(size)
        val result = arrayOfNulls<TempBlocksWithRelatedData>(size)

        parts.forEachIndexed { i: kotlin.Int, part: IntRange ->
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "test_thread", item.id + ", executorService.execute() " + Thread.currentThread(), null)
            }
            executorService.execute { // split
                // Given non-overlapping ranges, each task writes only its own slot and touches
                // only the elements in its own range of the shared document.
                result[i] = splitPart(
                    item.id,
                    bodyElements,
                    part.first,
                    part.last,
                    desiredNumberOfCharactersInBlock
                )
                latch.countDown()
            }
        }
        // Blocks until every task has counted down; the latch also makes the array writes visible
        // to this thread before result is read below.
        latch.await()
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "test_thread", item.id + ", executorService.shutdown() " + Thread.currentThread() + " \n", null)
        }
        executorService.shutdown()
        return merger.assemble(
            item.id,
            item.progress.start,
            item.progress.endInclusive,
            result.filterNotNull(),
            params
        )
    }

    private fun splitPart(
        itemUuid: kotlin.String,
        elements: Elements,
        from: kotlin.Int,
        to: kotlin.Int,
        desiredTempBlockLength: kotlin.Int
    ): TempBlocksWithRelatedData {
        val blocks = mutableListOf<TempBlock>()
        val footnotes = mutableListOf<FootnoteContent>()
        var accamTextLength = 0
        var textLength = 0
        var current: MutableList<kotlin.String> = mutableListOf()
        var footnoteTags: MutableList<kotlin.String> = mutableListOf()
        var blockUuid = joinUuid(itemUuid, from)

        for (i in from until to) {
            val element = elements[i]
            // A footnotes container adds its entries to the part's footnote list instead of
            // becoming a paragraph, yet the close check below still runs for it.
            if (element.hasClass("footnotes")) {
                footnotes += collectFootnotes(element)
            } else {
                if (element.hasClass("footnote")) {
                    footnoteTags += element.tagName()
                }
                // Attributes are set before outerHtml() serializes the element, so the stored paragraph
                // carries them.
                if (addBlockAttributes) {
                    element.attr("blockuuid", blockUuid)
                    element.attr("itemuuid", itemUuid)
                }
                // Counts own text plus the counts of children, and any element that is an img or
                // directly holds one counts as 8000; a p with 12 characters of its own and a b
                // child with 5 gives 17.
                textLength += symbolCount(element)
                current += element.outerHtml()
            }
            // Closes the block once it reaches the desired size or at the range's last element;
            // with a desired size of 100 and counts 60, 50, 30 over elements 0 to 2, elements 0
            // and 1 form a 110-symbol block ending in _0 and element 2 forms one ending in _2.
            if (textLength >= desiredTempBlockLength || i == to - 1) {
                blocks += TempBlock(blockUuid, current, textLength, footnoteTags)
                accamTextLength += textLength
                blockUuid = joinUuid(itemUuid, i + 1)
                current = mutableListOf()
                footnoteTags = mutableListOf()
                textLength = 0
            }
        }
        if (accamTextLength == 0) {
            val priority = Logger.Priority.WARNING
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "AsyncItemSplitter", "splitPart(): totalSymbols == 0", null)
            }
        }
        return TempBlocksWithRelatedData(accamTextLength, blocks, footnotes)
    }

    /**
     * Takes only direct children marked footnote-content and pairs each one's id with its inner
     * HTML; other children are skipped.
     */
    private fun collectFootnotes(tag: Element): List<FootnoteContent> {
        val footnotes = mutableListOf<FootnoteContent>()
        tag.children().forEach { child ->
            if (child.hasClass("footnote-content")) {
                val tag = child.id()
                val content = child.html()
                footnotes += FootnoteContent(tag, content)
            }
        }
        return footnotes
    }
}
