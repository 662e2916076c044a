/*
 * Serves a document's blocks, footnotes and layout params from an optional in-memory store and
 * falls back to the fetcher when the store has nothing. Each fetch returns all three kinds for an
 * item together and writes them back, so a miss on one kind fills the store for the others too.
 * Batch requests split items into stored and unstored ones, emit the stored ones first and then
 * stream the fetched ones. When memoryStorage is null, every request goes to the fetcher and
 * nothing is kept.
 */
package com.lanvivan.reader.book.model.document.content

import com.lanvivan.common.logger.Logger
import com.lanvivan.reader.book.model.document.content.block.BlockSource
import com.lanvivan.reader.book.model.document.content.footnote.FootnoteSource
import com.lanvivan.reader.book.model.document.content.layout.LayoutParamsSource

import app.layout.model.Item2
import com.lanvivan.reader.book.model.Block
import com.lanvivan.reader.book.model.Footnote
import app.layout.model.ItemLayoutParams

import io.reactivex.Observable

import kotlinx.coroutines.runBlocking

/**
 * This class defined sources that can be used to get data from a document.
 */
class DocumentContentSource(
    private val fetcher: DocumentContentFetcher,
    private val memoryStorage: DocumentContentMemoryStorage?
) : BlockSource, FootnoteSource, LayoutParamsSource {

    companion object {
        private const val TAG = "DocumentContentSource"
    }

    /**
     * Layout params are stored only when the fetch returns them, so for an item without params
     * each getItemLayoutParams call fetches again.
     */
    private suspend fun fetchItemDataAndCache(item: Item2): Triple<List<Block>, List<Footnote>, ItemLayoutParams?> {
        val result = fetcher.fetchItemBlocks(item)
        memoryStorage?.putBlocks(item, result.first)
        memoryStorage?.putFootnotes(item, result.second)
        val itemLayoutParams = result.third
        if (itemLayoutParams != null) {
            memoryStorage?.putLayoutParams(item, itemLayoutParams)
        }
        return result
    }

    private fun fetchItemsAndCache(items: List<Item2>): Observable<Pair<Item2, List<Block>>> {
        return fetcher.observeBlocks(items)
            .map { (item, data) ->
                val blocks = data.blocks
                val footnotes = data.footnotes
                val layoutParams = data.layoutParams

                // Stores the fetched data synchronously before the item is emitted
                runBlocking {
                    memoryStorage?.putBlocks(item, blocks)
                    memoryStorage?.putFootnotes(item, footnotes)
                    if (layoutParams != null) {
                        memoryStorage?.putLayoutParams(item, layoutParams)
                    }
                }
                item to data.blocks
            }
    }

    private suspend fun tryGetBlocksFromCache(item: Item2): List<Block>? {
        val cachedBlocks = memoryStorage?.getBlocks(item)
        if (cachedBlocks != null) {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                // Copying the item with content set to null keeps its content out of the log
                // message.
                Logger.log(priority, TAG, "getBlocks(): get from memory, item = ${item.copy(content = null)}", null)
            }
            return cachedBlocks
        }
        return null
    }

    /**
     * For items A, B and C where only B is stored, B is emitted first, followed by the fetched
     * results for A and C, so the emission order can differ from the input order.
     */
    override suspend fun getBlocksByItems(items: List<Item2>): Observable<Pair<Item2, List<Block>>> {
        val cached = ArrayList<Pair<Item2, List<Block>>>()
        val notCached = ArrayList<Item2>()
        for (item in items) {
            val blocks = tryGetBlocksFromCache(item)
            if (blocks != null) {
                cached.add(item to blocks)
            } else {
                notCached.add(item)
            }
        }
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "getBlocksByItems(): found ${cached.size} cached items, fetch ${notCached.size}", null)
        }
        // concatWith emits fetched pairs only after every stored pair, and an empty notCached list
        // just ends the stream after the stored ones.
        return Observable.fromIterable(cached)
            .concatWith(fetchItemsAndCache(notCached))
    }

    override suspend fun getItemLayoutParams(item: Item2): ItemLayoutParams? {
        val cached = memoryStorage?.getLayoutParams(item)
        if (cached != null) {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "getItemLayoutParams(): get from memory, item = ${item.copy(content = null)}", null)
            }
            return cached
        }
        return fetchItemDataAndCache(item).third
    }

    /**
     * A stored empty list is non-null, so it counts as a hit and does not trigger a fetch.
     */
    override suspend fun getFootnotes(item: Item2): List<Footnote> = memoryStorage?.getFootnotes(item)
        ?.also {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "getFootnotes(): get from memory, item = ${item.copy(content = null)}", null)
            }
        }
        ?: run {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "getFootnotes(): get from blockFetcher, item = ${item.copy(content = null)}", null)
            }
            fetchItemDataAndCache(item).second
        }

    override suspend fun getBlocks(item: Item2): List<Block> = tryGetBlocksFromCache(item)
        ?: run {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "getBlocks(): get from blockFetcher, item = ${item.copy(content = null)}", null)
            }
            // Only the blocks are returned here, but fetchItemDataAndCache has already stored the
            // footnotes and any layout params.
            val (loadedBlocks, _, _) = fetchItemDataAndCache(item)
            loadedBlocks
        }

    /**
     * After this call, the next request for any item goes to the fetcher again.
     */
    fun clearCache() {
        memoryStorage?.clear()
    }
}
