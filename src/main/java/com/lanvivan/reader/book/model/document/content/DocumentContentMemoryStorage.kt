/*
 * Holds blocks, footnotes and layout params in memory, each kind in its own Storage keyed by item
 * id, and serves them through the readable and writable storage interfaces. The three storages are
 * built lazily on first access through the private getters, each typed with a Gson TypeToken and a
 * memory-only cache policy. Reads cast the stored value back to the expected type, so each kind of
 * value must be written through its matching put method.
 */
package com.lanvivan.reader.book.model.document.content

import app.layout.model.Item2
import app.layout.model.ItemLayoutParams
import com.lanvivan.reader.book.data.cache.CachePolicy
import com.lanvivan.reader.book.model.Block
import com.lanvivan.reader.book.model.Footnote
import com.lanvivan.reader.book.model.document.content.block.BlockStorageReadable
import com.lanvivan.reader.book.model.document.content.block.BlockStorageWritable
import com.lanvivan.reader.book.model.document.content.footnote.FootnoteStorageReadable
import com.lanvivan.reader.book.model.document.content.footnote.FootnoteStorageWritable
import com.lanvivan.reader.book.model.document.content.layout.LayoutParamsStorageReadable
import com.lanvivan.reader.book.model.document.content.layout.LayoutParamsStorageWritable
import com.google.gson.reflect.TypeToken
import storage.Storage
import storage.put

/**
 * Covers the generic casts in the getters; the element type of a List is not checked at runtime,
 * so a mismatch would only show when the elements are used.
 */
@Suppress("UNCHECKED_CAST")
class DocumentContentMemoryStorage :
    BlockStorageWritable,
    BlockStorageReadable,
    FootnoteStorageWritable,
    FootnoteStorageReadable,
    LayoutParamsStorageWritable,
    LayoutParamsStorageReadable {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls build a single Storage
     * that this instance then reuses.
     */
    private val blockStorageLazy = lazy { createBlockMemoryStorage() }
    private val footnoteStorageLazy = lazy { createFootnoteMemoryStorage() }
    private val layoutParamsStorageLazy = lazy { createLayoutParamsMemoryStorage() }

    /**
     * A null from the storage passes the nullable cast and comes back unchanged as null.
     */
    override suspend fun getBlocks(item: Item2): List<Block>? = blockMemoryStorage[item.id] as List<Block>?

    override suspend fun getFootnotes(item: Item2): List<Footnote>? = footnoteMemoryStorage[item.id] as List<Footnote>?

    override suspend fun getLayoutParams(item: Item2): ItemLayoutParams? = layoutParamsMemoryStorage[item.id] as ItemLayoutParams?

    override suspend fun putBlocks(item: Item2, blocks: List<Block>) {
        blockMemoryStorage.put(item.id to blocks)
    }

    override suspend fun putFootnotes(item: Item2, footnotes: List<Footnote>) {
        footnoteMemoryStorage.put(item.id to footnotes)
    }

    override suspend fun putLayoutParams(item: Item2, layoutParams: ItemLayoutParams) {
        layoutParamsMemoryStorage.put(item.id to layoutParams)
    }

    /**
     * Empties the block and footnote storages; calling the getters here creates either storage
     * first if it was never used.
     */
    override fun clear() {
        blockMemoryStorage.clear()
        footnoteMemoryStorage.clear()
    }

    private fun createBlockMemoryStorage() =
        Storage(object : TypeToken<List<Block>>() {}.type, listOf(CachePolicy.MEMORY), null)
    private fun createFootnoteMemoryStorage() =
        Storage(object : TypeToken<List<Footnote>>() {}.type, listOf(CachePolicy.MEMORY), null)
    private fun createLayoutParamsMemoryStorage() =
        Storage(object : TypeToken<ItemLayoutParams>() {}.type, listOf(CachePolicy.MEMORY), null)

    private val blockMemoryStorage: Storage get() = blockStorageLazy.value
    private val footnoteMemoryStorage: Storage get() = footnoteStorageLazy.value
    private val layoutParamsMemoryStorage: Storage get() = layoutParamsStorageLazy.value
}
