/*
 * Turns EPUB items into blocks, footnotes and layout params, either one item at a time through a
 * suspend call or for a list of items as an Rx stream. Both paths run in the same order: the item
 * storage supplies the item with its content, the content transformer rewrites it, and the
 * splitter cuts it into blocks sized by the current source's charactersInBlock option.
 * updateEpubSource can swap the source, so the block size used depends on when each path reads it.
 */
package com.lanvivan.reader.book.model.document.content

import app.layout.model.Item2
import app.layout.model.ItemLayoutParams
import com.lanvivan.common.logger.Logger
import com.lanvivan.reader.book.model.Block
import com.lanvivan.reader.book.model.Footnote
import com.lanvivan.reader.book.model.document.EpubSourceChangeable
import com.lanvivan.reader.book.model.document.ItemStorage
import com.lanvivan.reader.book.model.document.content.transformer.ItemContentTransformer
import com.lanvivan.reader.book.model.epub.EpubSource
import io.reactivex.Observable
import reader.blocks.split.BlocksWithRelatedData
import reader.blocks.split.ItemSplitter

class DocumentContentFetcher(
    private var epubSource: EpubSource,
    private val itemStorage: ItemStorage,
    private val itemSplitter: ItemSplitter,
    private val itemContentTransformer: ItemContentTransformer,
) : EpubSourceChangeable {
    /**
     * Unpacks the splitter's result into a Triple, where blocks and footnotes are lists and the
     * layout params may be null.
     */
    suspend fun fetchItemBlocks(item: Item2): Triple<List<Block>, List<Footnote>, ItemLayoutParams?> {
        val targetItem = itemStorage.getItemWithContent(item = item)
        // The item's content has to be loaded before it can be split
        requireNotNull(targetItem.content)
        return splitItem(
            item = itemContentTransformer.transform(item = targetItem),
            charactersInBlock = epubSource.loadingBlocksOptions.charactersInBlock
        ).let { Triple(it.blocks, it.footnotes, it.layoutParams) }
    }

    fun observeBlocks(items: List<Item2>): Observable<Pair<Item2, BlocksWithRelatedData>> {
        // Read once when the stream is built, so a later updateEpubSource call does not change the
        // block size for items this stream emits.
        val charactersInBlock = epubSource.loadingBlocksOptions.charactersInBlock
        // Each item emitted by the storage is transformed and then split, and the transformed
        // item, not the original, is paired with its blocks.
        return itemStorage.loadItemContents(items = items)
            .map { item -> transformItem(item) }
            .map { item -> pairWithBlocks(item, charactersInBlock) }
    }

    override fun updateEpubSource(epubSource: EpubSource) {
        this.epubSource = epubSource
    }

    private fun pairWithBlocks(item: Item2, charactersInBlock: Int) = item to splitItem(item, charactersInBlock)

    /**
     * The splitter's parallelism is capped at the processor count the runtime reports, for example
     * 8 on an eight-core device.
     */
    private fun splitItem(item: Item2, charactersInBlock: Int): BlocksWithRelatedData =
        itemSplitter
            .split(
                item = item,
                parallelismLimit = Runtime.getRuntime().availableProcessors(),
                charactersInBlock = charactersInBlock
            ).also {
                Logger.d(
                    TAG,
                    "getBlocksSingle(): blocksCount = ${it.blocks.size}, footnotesCount = ${it.footnotes.size}"
                )
            }

    private fun transformItem(item: Item2) = itemContentTransformer.transform(item)

    private companion object {
        const val TAG = "BlockFetcher"
    }
}
