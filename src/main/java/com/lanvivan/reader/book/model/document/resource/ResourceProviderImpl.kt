/*
 * Answers book queries by combining an EPUB source, an item store, a footnote source and a
 * layout-params source into Rx Singles. Item lookups go through ItemStorageRxCompat, chapter and
 * resource requests go to the current EpubSource, and footnotes are gathered by blocking on
 * suspend calls inside a deferred callable.
 */
package com.lanvivan.reader.book.model.document.resource

import app.layout.model.Item2 as Item
import app.layout.model.ItemLayoutParams
import progress.findBlockByCfi
import progress.getSpineItemIndex
import progress.toGlobalCfi
import app.toc.Chapter
import com.lanvivan.reader.book.model.Block
import com.lanvivan.reader.book.model.document.ItemStorage
import com.lanvivan.reader.book.model.document.ItemStorageRxCompat
import com.lanvivan.reader.book.model.document.content.footnote.FootnoteSource
import com.lanvivan.reader.book.model.document.content.layout.LayoutParamsSource
import com.lanvivan.reader.book.model.epub.EpubSource
import io.reactivex.Single
import kotlinx.coroutines.runBlocking

class ResourceProviderImpl(
    private var epubSource: EpubSource,
    private val itemStorage: ItemStorage,
    private val footnoteSource: FootnoteSource,
    private val itemLayoutParamsStorage: LayoutParamsSource
) : ResourceProvider {

    override fun updateEpubSource(epubSource: EpubSource) {
        this.epubSource = epubSource
    }

    override fun getBook(): Single<List<Chapter>> {
        return epubSource.loadMetadata()
    }

    override fun getFootnotes(blocks: List<Block>): Single<List<Any>> {
        // fromCallable defers the blocking footnote collection until subscription.
        return Single.fromCallable { collectFootnotes(blocks) }
    }

    private fun collectFootnotes(blocks: List<Block>): List<Any> {
        val footnotes = mutableListOf<Any>()
        // Keeps each item id once, in first-seen order, so items shared by many blocks load their
        // footnotes once and results follow block order.
        val itemIds = blocks.distinctBy { it.itemId }.map { it.itemId }
        itemIds.forEach { itemId ->
            runBlocking {
                val items = itemStorage.loadItems()
                val item = items.first { it.id == itemId }
                val footnote = footnoteSource.loadFootnote(item)
                footnotes.addAll(footnote)
            }
        }
        return footnotes
    }


    val itemsSingle: Single<List<Item>>
        get() = ItemStorageRxCompat.toSingle(itemStorage)

    override fun getResource(filename: String): Single<Any> {
        return epubSource.loadItem(filename)
    }

    override fun getContentByCfi(cfi: String, blocks: List<Block>): Single<Any> {
        // A CFI outside the given blocks throws here, on the calling thread, not as an error of
        // the returned Single.
        val marker = findBlockByCfi(cfi, blocks)
            ?: throw IllegalArgumentException("marker is out of given blocks")

        val itemId = marker.itemId
        val globalCfi = cfi.toGlobalCfi(blocks, itemId)

        return epubSource.loadPageByCfi(itemId, globalCfi)
    }

    override fun getPositionInItem(itemId: String, progressInItem: Double): Single<Double> {
        return ItemStorageRxCompat.toSingle(itemStorage).map { items ->
            val item = items.firstOrNull { item -> item.id == itemId }
                ?: throw IllegalArgumentException("Item $itemId not found")
            val range = item.progress
            // Linear mapping into the item's range, e.g. range 0.2..0.5 with progressInItem 0.5
            // gives 0.2 + 0.3 * 0.5 = 0.35.
            range.start + (range.endInclusive - range.start) * progressInItem
        }
    }

    override fun getChapter(chapterItemId: String, chapterTag: String?): Single<Chapter> {
        // Both item id and tag must match, so a null tag matches only chapters whose tag is null;
        // no match yields Chapter.EMPTY.
        return epubSource.loadMetadata().map { chapters ->
            chapters.firstOrNull { chapter ->
                chapter.itemId == chapterItemId && chapter.tag == chapterTag
            } ?: Chapter.EMPTY
        }
    }


    override fun getItems(): Single<List<Item>> {
        return ItemStorageRxCompat.toSingle(itemStorage)
    }

    override fun getItemIdByCfi(cfi: String): Single<String> {
        return ItemStorageRxCompat.toSingle(itemStorage).map { items ->
            val index = getSpineItemIndex(cfi)
                ?: throw IllegalArgumentException(
                    "cfi = $cfi, items.size = ${items.size}"
                )

            items[index].id
        }
    }

    override fun isProgressInBook(progress: Double): Single<Boolean> {
        return itemsSingle.map { items ->
            val lastInventoryItem = items.lastOrNull {
                it.preview != null
            }
            val lastProgress = lastInventoryItem?.preview?.endInclusive ?: -1.0
            progress <= lastProgress
        }
    }

    override fun getItemsByIds(ids: Set<String>): Single<List<Item>> {
        // Keeps storage order; ids with no item are ignored.
        return ItemStorageRxCompat.toSingle(itemStorage).map { items ->
            items.filter { item -> item.id in ids }
        }
    }

    private suspend fun getItemLayoutParams(itemId: String): ItemLayoutParams {
        // Loads all items and takes the first with this id, throwing NoSuchElementException if
        // none matches.
        val items = itemStorage.loadItems()
        val item = items.first { it.id == itemId }
        return itemLayoutParamsStorage.loadLayoutParams(item)
    }
}
