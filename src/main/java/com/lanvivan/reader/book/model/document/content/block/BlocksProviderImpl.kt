/*
 * Loads runs of content blocks around a starting point in a book's spine, taking enough
 * neighbouring blocks to cover a requested number of characters before and after it. Each public
 * entry point first resolves its start, by CFI, by overall progress, by chapter tag or by a given
 * block, into an item index in the available spine items and a block index inside that item's
 * blocks from BlockSource. fetchBidirectional then takes blocks around the start inside that item
 * through fetchBlocksMiddle, and fetchBlocksBackward and fetchBlocksForward walk item by item from
 * there, each carrying a FetchInfo of the characters still needed. Counts that run past the first
 * or last spine item are zeroed, so the walks stop at the ends of the spine.
 */
package com.lanvivan.reader.book.model.document.content.block

import app.reader.progress.findBlockByCfi
import com.lanvivan.common.logger.Logger
import com.lanvivan.reader.book.model.Block
import com.lanvivan.reader.book.model.document.Document
import com.lanvivan.reader.book.model.document.ItemStorage
import com.lanvivan.reader.book.model.epub.EpubSource
import app.layout.model.Item2
import io.reactivex.Observable

/**
 * The epubSource field is only read by isEpubLoaded and can be replaced at any time through
 * updateEpubSource; the item list is read again from itemStorage on every call.
 */
class BlocksProviderImpl(
    private var epubSource: EpubSource,
    private val itemStorage: ItemStorage,
    private val blockSource: BlockSource,
) : BlockProvider {

    /**
     * Characters still to collect before and after the start. Every update passes through
     * coerceAtLeast(0), so neither value goes below zero.
     */
    private data class FetchInfo(
        val charsNeedBackward: Int,
        val charsNeedForward: Int,
    )

    /**
     * Carries the counts left over after a fetch step together with the blocks it took, already in
     * reading order.
     */
    private data class FetchResult(
        val fetchInfo: FetchInfo,
        val blocks: List<Block>
    ) {
        fun getBlockList() = blocks
    }

    companion object {}

    override fun updateEpubSource(epubSource: EpubSource) {
        this.epubSource = epubSource
    }

    /**
     * Finds the block addressed by the CFI inside the given item, then loads around it. Any of
     * three lookups can fail: the item is not among the available items, the CFI matches no block,
     * or the matched block's id is absent from the list. Each failure throws
     * IllegalArgumentException.
     */
    override suspend fun getBlocksFromCfi(
        itemId: String,
        relativeCfi: String,
        options: Document.LoadingCharactersOptions,
    ): List<Block> {
        val spineItems = itemStorage.getItems(onlyAvailableItems = true)
        val itemIndex = spineItems.indexOfFirst { it.id == itemId }
        if (itemIndex < 0) {
            throw IllegalArgumentException(
                "itemId = $itemId, available items = ${
                    spineItems.map { it.id }.joinToString("\n")
                }"
            )
        }
        val item = spineItems[itemIndex]
        val blocksRaw = blockSource.getBlocks(item)
        val block = findBlockByCfi(relativeCfi, blocksRaw) ?: throw IllegalArgumentException(
            "relativeCfi = $relativeCfi, blocks = ${blocksRaw.joinToString("\n")}"
        )
        // The start is located by id, not by object identity, so the block returned by
        // findBlockByCfi only needs an id that is present in blocksRaw.
        val blockIndex = blocksRaw.indexOfFirst { it.id == block.id }
        blockIndex.takeIf { it >= 0 }?.let { bIdx ->
            return fetchBidirectional(
                startFromBlockIndex = bIdx,
                startFromItemIndex = itemIndex,
                items = spineItems,
                fetchInfo = FetchInfo(
                    charsNeedBackward = options.backwardLoadingCharacters,
                    charsNeedForward = options.forwardLoadingCharacters
                ),
            )
        } ?: throw IllegalArgumentException(
            "block = $block, blocks = ${blocksRaw.map {
                it.copy(paragraphs = emptyList())
            }.joinToString("\n")}"
        )
    }

    /**
     * The returned Double is the progress the load was anchored at. It equals the input unless the
     * item holding that progress has no blocks; in that case it moves to the edge of the nearest
     * item that does have blocks.
     */
    override suspend fun getBlocksFromProgress(
        progress: Double,
        options: Document.LoadingCharactersOptions
    ): Pair<List<Block>, Double> {
        // Both bounds are inclusive, so 0.0 and 1.0 are accepted and anything outside throws
        // before any item is read.
        if (progress !in 0.0..1.0) {
            throw IllegalArgumentException("progress = $progress")
        }
        val items = itemStorage.getItems(onlyAvailableItems = true)
        val blockInfo = findProgressInBlockByProgress(progress = progress, items = items)
        return fetchBidirectional(
            startFromBlockIndex = blockInfo.blockIndex,
            startFromItemIndex = blockInfo.itemIndex,
            items = items,
            fetchInfo = FetchInfo(
                charsNeedBackward = options.backwardLoadingCharacters,
                charsNeedForward = options.forwardLoadingCharacters
            ),
        ) to blockInfo.progress
    }

    /**
     * Starts at the first block of the item that contains chapterTag. If the tag is null or cannot
     * be found, it starts at block 0. blocksContainChapter reports whether the tag was actually
     * found.
     */
    override suspend fun getBlocksFromChapter2(
        itemId: String,
        chapterTag: String?,
        options: Document.LoadingCharactersOptions,
    ): BlockProvider.BlocksFromChapterResult {
        val spineItems = itemStorage.getItems(onlyAvailableItems = true)
        val itemIndex = spineItems.indexOfFirst { it.id == itemId }
        if (itemIndex < 0) {
            throw IllegalArgumentException(
                "itemId = $itemId, available items = ${
                    spineItems.map {
                        it.content = null
                    }.joinToString("\n")
                }"
            )
        }
        val item = spineItems[itemIndex]
        val blocksRaw = blockSource.getBlocks(item)

        // A blank chapterTag throws inside findBlockByChapterTag. A null tag skips the search
        // entirely and leaves firstBlockIndex null.
        val firstBlockIndex = if (chapterTag != null) {
            findBlockByChapterTag(chapterTag, blocksRaw)?.run {
                blocksRaw.indexOfFirst { it.id == id }.takeIf {
                    it >= 0
                } ?: throw IllegalArgumentException(
                    "block = $this, blocks = ${blocksRaw.map {
                        it.copy(paragraphs = emptyList())
                    }.joinToString("\n")}"
                )
            }
        } else {
            null
        }

        // A missing tag is only logged, not thrown, so the caller still receives blocks from the
        // start of the item.
        if (chapterTag != null && firstBlockIndex == null) {
            Logger.w(
                tag = "BlocksProviderImpl",
                message = "getBlocksFromChapter(): cant find chapterTag = $chapterTag, load from first block",
            )
        }

        return BlockProvider.BlocksFromChapterResult(
            fetchBidirectional(
                startFromBlockIndex = firstBlockIndex ?: 0,
                startFromItemIndex = itemIndex,
                items = spineItems,
                fetchInfo = FetchInfo(
                    charsNeedBackward = options.backwardLoadingCharacters,
                    charsNeedForward = options.forwardLoadingCharacters
                ),
            ),
            blocksContainChapter = firstBlockIndex != null
        )
    }

    /**
     * Returns blocks that follow the given block, which is itself left out because of
     * isStartIndexInclusive = false. Blocks are taken until charsCount characters are covered,
     * possibly crossing into later items. A charsCount of zero or less returns an empty list
     * without fetching anything.
     */
    override suspend fun getBlocksForward(block: Block, charsCount: Int): List<Block> {
        val spineItems = itemStorage.getItems(onlyAvailableItems = true)
        val itemIndex = spineItems.indexOfFirst { it.id == block.itemId }
        if (itemIndex < 0) {
            throw IllegalArgumentException(
                "Item from the block could not be found in spine! block = $block, available items = $spineItems"
            )
        }
        val item = spineItems[itemIndex]
        val blocksFromItems = blockSource.getBlocks(item)
        val blockIndex = blocksFromItems.indexOfFirst { it.id == block.id }
        if (blockIndex < 0) {
            throw IllegalArgumentException(
                "Block could not be found in item! block = $block, blocksFromItems = $blocksFromItems"
            )
        }
        // The backward count is zero, so fetchBlocksForward never has to change it and the result
        // only reflects the forward walk.
        val fetchInfo = FetchInfo(
            charsNeedBackward = 0,
            charsNeedForward = charsCount
        )
        return if (fetchInfo.charsNeedForward > 0) {
            fetchBlocksForward(
                startFromBlockIndex = blockIndex,
                startFromItemIndex = itemIndex,
                isStartIndexInclusive = false,
                items = spineItems,
                fetchInfo = fetchInfo
            ).getBlockList()
        } else {
            emptyList()
        }
    }

    /**
     * Mirror of getBlocksForward. It returns blocks that come before the given block, excluding
     * the block itself, in reading order. Blocks are taken until charsCount characters are
     * covered, possibly reaching into earlier items.
     */
    override suspend fun getBlocksBackward(block: Block, charsCount: Int): List<Block> {
        val spineItems = itemStorage.getItems(onlyAvailableItems = true)
        val itemIndex = spineItems.indexOfFirst { it.id == block.itemId }
        if (itemIndex < 0) {
            throw IllegalArgumentException(
                "Item from the block could not be found in spine! block = $block, available items = $spineItems"
            )
        }
        val item = spineItems[itemIndex]
        val blocksFromItems = blockSource.getBlocks(item)
        val blockIndex = blocksFromItems.indexOfFirst { it.id == block.id }
        if (blockIndex < 0) {
            throw IllegalArgumentException(
                "Block could not be found in item! block = $block, blocksFromItems = $blocksFromItems"
            )
        }
        val fetchInfo = FetchInfo(
            charsNeedBackward = charsCount,
            charsNeedForward = 0
        )
        return if (fetchInfo.charsNeedBackward > 0) {
            fetchBlocksBackward(
                startFromBlockIndex = blockIndex,
                startFromItemIndex = itemIndex,
                isStartIndexInclusive = false,
                items = spineItems,
                fetchInfo = fetchInfo
            ).getBlockList()
        } else {
            emptyList()
        }
    }

    /**
     * Picks the first block whose getProgressRange contains the progress. When ranges share an
     * endpoint, the earlier block wins. If no block matches, it throws.
     */
    private fun findBlockIndexByProgress(progress: Double, blocks: List<Block>): Int {
        val index = blocks.indexOfFirst {
            progress in it.getProgressRange()
        }.takeIf { it >= 0 } ?: throw IllegalArgumentException(
            "progress = $progress, blocks = ${blocks.map { it.copy(paragraphs = emptyList()) }.joinToString("\n")}"
        )
        return index
    }

    /**
     * A block matches when any of its paragraphs contains the tag, and the first match in list
     * order is returned. It returns null when nothing matches, and the caller falls back to block
     * 0 in that case.
     */
    private fun findBlockByChapterTag(chapterTag: String, blocks: List<Block>): Block? {
        if (chapterTag.isBlank()) {
            throw IllegalArgumentException(
                "chapterTag should not be blank, chapterTag = $chapterTag"
            )
        }
        return blocks.find { block ->
            block.paragraphs.any {
                it.contains(chapterTag)
            }
        }
    }

    /**
     * Same first-match rule as findBlockIndexByProgress, applied to each item's progress range; if
     * no item's range holds the progress, it throws.
     */
    private fun findItemIndexByProgress(progress: Double, items: List<Item2>): Int {
        return items.indexOfFirst {
            progress in it.progress
        }.takeIf { it >= 0 } ?: throw IllegalArgumentException(
            "progress = $progress, items = ${items.map {
                it.apply { content = null }
            }.joinToString("\n")}"
        )
    }

    /**
     * Resolved anchor for a progress lookup: the spine item, the block inside it, and the progress
     * value the anchor actually represents.
     */
    private data class ProgressInBlock(
        val progress: Double,
        val itemIndex: Int,
        val blockIndex: Int
    )

    /**
     * If the item covering the progress has no blocks, the search moves outward one step at a
     * time. At each distance the later item is tried before the earlier one. For example, with
     * item 3 empty, it checks item 4 and then item 2; if item 4 has blocks, the anchor is its
     * block 0 at that block's startProgress.
     */
    private suspend fun findProgressInBlockByProgress(progress: Double, items: List<Item2>): ProgressInBlock {
        val itemIndex = findItemIndexByProgress(progress = progress, items = items)
        val item = items[itemIndex]
        val blocksFromItem = blockSource.getBlocks(item)
        if (blocksFromItem.isNotEmpty()) {
            return ProgressInBlock(
                progress = progress,
                itemIndex = itemIndex,
                blockIndex = findBlockIndexByProgress(progress = progress, blocks = blocksFromItem)
            )
        } else {
            // Look at the neighbouring items, nearest first, alternating forward and backward
            var shift = 1
            // The loop runs while at least one side is still inside the list; getOrNull skips the
            // side that has already gone past its end.
            while (itemIndex + shift < items.size || itemIndex - shift >= 0) {
                items.getOrNull(itemIndex + shift)?.let { item ->
                    val blocks = blockSource.getBlocks(item)
                    if (blocks.isNotEmpty()) {
                        return ProgressInBlock(
                            progress = blocks[0].startProgress,
                            itemIndex = itemIndex + shift,
                            blockIndex = 0
                        )
                    }
                }
                items.getOrNull(itemIndex - shift)?.let { item ->
                    val blocks = blockSource.getBlocks(item)
                    if (blocks.isNotEmpty()) {
                        // A neighbour found behind the empty item is anchored at its last block
                        // and endProgress, so the anchor stays the position nearest to the
                        // requested progress.
                        return ProgressInBlock(
                            progress = blocks.last().endProgress,
                            itemIndex = itemIndex - shift,
                            blockIndex = blocks.lastIndex
                        )
                    }
                }
                shift++
            }
            // Reached only when every item in the list yields an empty block list.
            throw IllegalStateException("None of provided items contains blocks")
        }
    }

    private fun isEpubLoaded(): Boolean {
        return epubSource.isReady()
    }

    /**
     * Returns all blocks of a single available item with no character budget; an unknown itemId
     * throws.
     */
    override suspend fun getBlocksForItem(itemId: String): List<Block> {
        val spineItems = itemStorage.getItems(onlyAvailableItems = true)
        val itemIndex = spineItems.indexOfFirst { it.id == itemId }
        if (itemIndex < 0) {
            throw IllegalArgumentException(
                "itemId = $itemId, available items = ${
                    spineItems.map {
                        it.content = null
                    }.joinToString("\n")
                }"
            )
        }
        val item = spineItems[itemIndex]
        return blockSource.getBlocks(item)
    }

    /**
     * Returns null while the current epubSource is not ready. Otherwise it streams each item with
     * its blocks, calling getItems without the onlyAvailableItems = true flag that the other
     * methods pass.
     */
    override suspend fun getBookItemsWithBlocks(): Observable<Pair<Item2, List<Block>>>? {
        return if (isEpubLoaded()) {
            val items = itemStorage.getItems()
            blockSource.getBlocksByItems(items)
        } else {
            null
        }
    }

    /**
     * Combines the same-item part with the cross-item parts. The backward and forward walks both
     * start from the counts left after fetchBlocksMiddle. The backward walk only lowers the
     * backward count and the forward walk only lowers the forward count, so the two results can be
     * checked separately. The final list is backward blocks, then middle blocks, then forward
     * blocks.
     */
    private suspend fun fetchBidirectional(
        startFromBlockIndex: Int,
        startFromItemIndex: Int,
        items: List<Item2>,
        fetchInfo: FetchInfo,
    ): List<Block> {
        val middle = fetchBlocksMiddle(
            startFromBlockIndex = startFromBlockIndex,
            startFromItemIndex = startFromItemIndex,
            items = items,
            fetchInfo = fetchInfo,
        )
        val infoLocalAfterMiddle = middle.fetchInfo
        val middleBlocks = middle.getBlockList()
        Logger.d(
            tag = "BlocksProviderImpl",
            message = "fetchBidirectional(): fetchBlocksMiddle - " +
                    "infoAfterMiddle = $infoLocalAfterMiddle, middleBlocks = ${middleBlocks.size}"
        )

        // The backward walk is skipped when nothing more is needed or when the start is the first
        // item. fetchBlocksMiddle already zeroes the backward count in that case.
        val backward = if (infoLocalAfterMiddle.charsNeedBackward > 0 && startFromItemIndex - 1 >= 0) {
            fetchBlocksBackward(
                startFromBlockIndex = null,
                startFromItemIndex = startFromItemIndex - 1,
                isStartIndexInclusive = true,
                items = items,
                fetchInfo = infoLocalAfterMiddle
            )
        } else {
            FetchResult(
                fetchInfo = infoLocalAfterMiddle,
                blocks = emptyList()
            )
        }
        val infoLocalAfterBackward = backward.fetchInfo
        val backwardBlocks = backward.getBlockList()
        Logger.d(
            tag = "BlocksProviderImpl",
            message = "fetchBidirectional(): fetchBlocksBackward - " +
                    "infoAfterBackward = $infoLocalAfterBackward, backwardBlocks = ${backwardBlocks.size}"
        )

        // fetchBlocksMiddle zeroes the forward count when the start is the last item. Because of
        // that, this walk only runs when a later item exists for startFromItemIndex + 1.
        val forward = if (infoLocalAfterMiddle.charsNeedForward > 0 && startFromItemIndex <= items.size) {
            fetchBlocksForward(
                startFromBlockIndex = null,
                startFromItemIndex = startFromItemIndex + 1,
                isStartIndexInclusive = true,
                items = items,
                fetchInfo = infoLocalAfterMiddle
            )
        } else {
            FetchResult(
                fetchInfo = infoLocalAfterMiddle,
                blocks = emptyList()
            )
        }
        val infoLocalAfterForward = forward.fetchInfo
        val forwardBlocks = forward.getBlockList()
        Logger.d(
            tag = "BlocksProviderImpl",
            message = "fetchBidirectional(): fetchBlocksForward - " +
                    "infoAfterForward = $infoLocalAfterForward, forwardBlocks = ${forwardBlocks.size}"
        )

        // Both walks end either with their count at zero or at an end of the spine, where the
        // count is zeroed. A leftover count here therefore means the walk stopped for some other
        // reason.
        if (infoLocalAfterBackward.charsNeedBackward != 0 || infoLocalAfterForward.charsNeedForward != 0) {
            throw IllegalArgumentException(
                "After data fetching chars in fetchBidirectional info should be empty. " +
                        "info = $infoLocalAfterForward"
            )
        }

        return backwardBlocks + middleBlocks + forwardBlocks
    }

    /**
     * Works inside the start item only. It always includes the block at startFromBlockIndex, and
     * that block's text does not count against either budget. Blocks before it are taken nearest
     * first and blocks after it in order, until each budget reaches zero.
     */
    private suspend fun fetchBlocksMiddle(
        startFromBlockIndex: Int,
        startFromItemIndex: Int,
        items: List<Item2>,
        fetchInfo: FetchInfo,
    ): FetchResult {
        var infoLocal = fetchInfo
        var blocks = blockSource.getBlocks(item = items[startFromItemIndex])
        val backwardBlocks: MutableList<Block> = mutableListOf()

        infoLocal.charsNeedBackward.takeIf { it > 0 }?.let {
            val startFrom = startFromBlockIndex
            // The blocks before the start are visited in reverse, so the nearest ones are taken
            // first, and each is inserted at position 0 so the output stays in reading order. For
            // example, with a need of 100 and earlier blocks A(60) and B(70), B leaves 30 and A
            // leaves 0, giving A, B.
            val takeFromList = blocks.subList(0, startFrom)
            takeFromList.asReversed().forEach { block ->
                if (infoLocal.charsNeedBackward <= 0) {
                    // return@forEach only skips the current block, so the rest of the list is
                    // still iterated but nothing more is added once the budget is spent.
                    return@forEach
                }
                backwardBlocks.add(0, block)
                infoLocal = FetchInfo(
                    charsNeedBackward = (infoLocal.charsNeedBackward - block.textLength).coerceAtLeast(0),
                    charsNeedForward = infoLocal.charsNeedForward
                )
            }
        }

        val forwardBlocks: MutableList<Block> = mutableListOf()

        infoLocal.charsNeedForward.takeIf { it > 0 }?.let {
            val startFrom = startFromBlockIndex + 1
            val takeFromList = blocks.subList(startFrom, blocks.size)
            takeFromList.forEach { block ->
                if (infoLocal.charsNeedForward <= 0) {
                    return@forEach
                }
                forwardBlocks.add(block)
                infoLocal = FetchInfo(
                    charsNeedBackward = infoLocal.charsNeedBackward,
                    charsNeedForward = (infoLocal.charsNeedForward - block.textLength).coerceAtLeast(0)
                )
            }
        }

        // There is nothing before the first item, so the leftover backward need is dropped here
        // and later steps do not try to walk to index -1.
        if (startFromItemIndex == 0 && infoLocal.charsNeedBackward > 0) {
            infoLocal = FetchInfo(
                charsNeedBackward = 0,
                charsNeedForward = infoLocal.charsNeedForward,
            )
        }

        // The same applies at the last item for the forward need, which is what stops
        // fetchBidirectional from starting a forward walk past the end.
        if (startFromItemIndex == items.lastIndex && infoLocal.charsNeedForward > 0) {
            infoLocal = FetchInfo(
                charsNeedBackward = infoLocal.charsNeedBackward,
                charsNeedForward = 0,
            )
        }

        return FetchResult(infoLocal, backwardBlocks + blocks[startFromBlockIndex] + forwardBlocks)
    }

    /**
     * Takes blocks in order from one item and recurses into the next item while characters are
     * still needed. A null start means the beginning of the item. With isStartIndexInclusive =
     * false the walk begins one block after the start.
     */
    private suspend fun fetchBlocksForward(
        startFromBlockIndex: Int?,
        startFromItemIndex: Int,
        isStartIndexInclusive: Boolean,
        items: List<Item2>,
        fetchInfo: FetchInfo,
    ): FetchResult {
        var infoLocal = fetchInfo
        val blocks = blockSource.getBlocks(item = items[startFromItemIndex])
        val blocksNext: MutableList<Block> = mutableListOf()

        val mappedStartFromBlockIndex = (startFromBlockIndex ?: 0) + if (isStartIndexInclusive) 0 else 1

        // An index equal to blocks.size is allowed and gives an empty loop, for example when the
        // given block is the item's last one.
        if (mappedStartFromBlockIndex > blocks.size) {
            throw IllegalArgumentException(
                "mappedStartFromBlockIndex should be less than blocks count. " +
                        "mappedStartFromBlockIndex = $mappedStartFromBlockIndex," +
                        "blocks.size = ${blocks.size}"
            )
        }

        for (blockIndex in mappedStartFromBlockIndex until blocks.size) {
            val block = blocks[blockIndex]
            // The last block taken can go past the budget; the count is clamped to zero rather
            // than trimming the block.
            if (infoLocal.charsNeedForward > 0) {
                blocksNext.add(block)
                infoLocal = FetchInfo(
                    charsNeedBackward = infoLocal.charsNeedBackward,
                    charsNeedForward = (infoLocal.charsNeedForward - block.textLength).coerceAtLeast(0)
                )
            }
        }

        // Zeroing at the last item keeps the recursion below from indexing past the end of items.
        if (startFromItemIndex == items.lastIndex && infoLocal.charsNeedForward > 0) {
            infoLocal = FetchInfo(
                charsNeedBackward = infoLocal.charsNeedBackward,
                charsNeedForward = 0,
            )
        }

        // Blocks from later items are appended after this item's blocks, and the innermost call's
        // counts are passed up.
        return if (infoLocal.charsNeedForward != 0) {
            val nextFetchResult = fetchBlocksForward(
                startFromBlockIndex = null,
                startFromItemIndex = startFromItemIndex + 1,
                isStartIndexInclusive = true,
                items = items,
                fetchInfo = infoLocal
            )
            FetchResult(
                fetchInfo = nextFetchResult.fetchInfo,
                blocks = blocksNext + nextFetchResult.blocks,
            )
        } else {
            FetchResult(
                fetchInfo = infoLocal,
                blocks = blocksNext
            )
        }
    }

    /**
     * Mirror of fetchBlocksForward. It walks from the start toward index 0 and recurses into the
     * previous item while characters are still needed. A null start means the last block, and an
     * exclusive start means one block before it.
     */
    private suspend fun fetchBlocksBackward(
        startFromBlockIndex: Int?,
        startFromItemIndex: Int,
        isStartIndexInclusive: Boolean,
        items: List<Item2>,
        fetchInfo: FetchInfo,
    ): FetchResult {
        var infoLocal = fetchInfo
        var blocks = blockSource.getBlocks(item = items[startFromItemIndex])
        val blocksNext: MutableList<Block> = mutableListOf()

        // For an item with no blocks and a null start, this gives lastIndex = -1, so the downTo
        // range is empty and the walk goes straight on to the previous item.
        val mappedStartFromBlockIndex =
            (startFromBlockIndex ?: blocks.lastIndex) - if (!isStartIndexInclusive) 1 else 0

        for (blockIndex in mappedStartFromBlockIndex downTo 0) {
            val block = blocks[blockIndex]
            if (infoLocal.charsNeedBackward > 0) {
                // Each block is prepended, so blocks taken in reverse still come out in reading
                // order.
                blocksNext.add(0, block)
                infoLocal = FetchInfo(
                    charsNeedBackward = (infoLocal.charsNeedBackward - block.textLength).coerceAtLeast(0),
                    charsNeedForward = infoLocal.charsNeedForward
                )
            }
        }

        // At the first item the remaining backward need is dropped, so the recursion never asks
        // for item -1.
        if (startFromItemIndex == 0 && infoLocal.charsNeedBackward > 0) {
            infoLocal = FetchInfo(
                charsNeedBackward = 0,
                charsNeedForward = infoLocal.charsNeedForward,
            )
        }

        return if (infoLocal.charsNeedBackward > 0) {
            val nextFetchResult = fetchBlocksBackward(
                startFromBlockIndex = null,
                startFromItemIndex = startFromItemIndex - 1,
                isStartIndexInclusive = true,
                items = items,
                fetchInfo = infoLocal
            )
            // Blocks from earlier items come before this item's blocks, which keeps the combined
            // list in reading order.
            FetchResult(
                fetchInfo = nextFetchResult.fetchInfo,
                blocks = nextFetchResult.blocks + blocksNext,
            )
        } else {
            FetchResult(
                fetchInfo = infoLocal,
                blocks = blocksNext
            )
        }
    }
}
