package com.lanvivan.reader.book.model.document.content.block

import com.lanvivan.reader.book.model.Block
import com.lanvivan.reader.book.model.document.Document
import com.lanvivan.reader.book.model.document.EpubSourceChangeable
import io.reactivex.Observable
import app.layout.model.Item2

/**
 * Provide blocks for reader.
 * Provide item blocks for next and previous items.
 */
interface BlockProvider : EpubSourceChangeable {

    /**
     * Source of block lists for the reader, also used to reach the items before and after the
     * current one.
     */
    suspend fun getBlocksForItem(itemId: String): List<Block>

    suspend fun getBlocksBackward(
        block: Block,
        charsCount: Int
    ): List<Block>

    suspend fun getBlocksForward(
        block: Block,
        charsCount: Int
    ): List<Block>

    suspend fun getBlocksFromCfi(
        itemId: String,
        relativeCfi: String,
        options: Document.LoadingCharactersOptions
    ): List<Block>

    suspend fun getBlocksFromProgress(
        progress: Double,
        options: Document.LoadingCharactersOptions
    ): Pair<List<Block>, Double>

    /**
     * @param itemId item id to load blocks from
     * @param chapterTag tag of the chapter, null if there is no chapter
     */
    suspend fun getBlocksFromChapter2(
        itemId: String,
        chapterTag: String?,
        options: Document.LoadingCharactersOptions
    ): BlocksFromChapterResult

    /**
     * blocksContainChapter tells the caller whether the requested chapter was found among the
     * returned blocks.
     */
    data class BlocksFromChapterResult(val blocks: List<Block>, val blocksContainChapter: Boolean)

    // returns null when reading multiple items is not supported
    suspend fun getBookItemsWithBlocks(): Observable<Pair<Item2, List<Block>>>?
}
