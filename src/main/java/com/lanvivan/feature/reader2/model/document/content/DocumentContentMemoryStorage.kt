/*
 * Holds document content in memory in three caches: block lists, footnote lists and layout params.
 * Each cache is built on first use, set to the MEMORY policy alone, and stores every entry under
 * ContentKey.cacheKey(), so a save and a later read must use the same ContentKey. Only blocks can
 * be read back here.
 */
package com.lanvivan.feature.reader2.model.document.content

import com.lanvivan.feature.reader2.data.cache.CachePolicy
import com.lanvivan.feature.reader2.data.cache.TypedCache
import com.lanvivan.feature.reader2.data.cache.put
import com.lanvivan.feature.reader2.model.Block
import com.lanvivan.feature.reader2.model.Footnote
import com.google.gson.reflect.TypeToken
import qe.ContentKey
import qe.LayoutParams

class DocumentContentMemoryStorage {
    /**
     * The anonymous TypeToken subclass keeps the generic List<Block> type, which a plain class
     * literal would lose.
     */
    private val blockStorage by lazy {
        TypedCache<List<Block>>(
            type = object : TypeToken<List<Block>>() {}.type,
            listOf(CachePolicy.MEMORY),
            null,
        )
    }
    private val footnoteStorage by lazy {
        TypedCache<List<Footnote>>(
            type = object : TypeToken<List<Footnote>>() {}.type,
            listOf(CachePolicy.MEMORY),
            null,
        )
    }
    private val layoutParamsStorage by lazy {
        TypedCache<LayoutParams>(
            type = object : TypeToken<LayoutParams>() {}.type,
            listOf(CachePolicy.MEMORY),
            null,
        )
    }

    // Layout params are intentionally left in place.
    fun clear() {
        // Calling clear() builds any cache that has not been used yet.
        blockStorage.clear()
        footnoteStorage.clear()
    }

    /**
     * Looks up the key that saveBlocks writes under, so a list saved for a ContentKey is found
     * again with that ContentKey.
     */
    suspend fun getBlocks(contentKey: ContentKey): List<Block>? = blockStorage.get(contentKey.cacheKey())

    suspend fun saveBlocks(contentKey: ContentKey, block: List<Block>) {
        blockStorage.put(contentKey.cacheKey() to block)
    }

    suspend fun saveFootnotes(contentKey: ContentKey, footnotes: List<Footnote>) {
        footnoteStorage.put(contentKey.cacheKey() to footnotes)
    }

    suspend fun saveLayoutParams(contentKey: ContentKey, layoutParams: LayoutParams) {
        layoutParamsStorage.put(contentKey.cacheKey() to layoutParams)
    }
}
