/*
 * Defines what an opened book offers to the reader. It offers metadata, item storage and providers
 * for blocks, markers, bookmarks and resources, plus the EpubSource behind them. The two nested
 * option classes describe how much text to load around the reading position. They start as counts
 * of blocks and are turned into counts of characters through toLoadingCharactersOptions.
 */
package com.lanvivan.reader.book.model.document

import com.lanvivan.reader.book.model.document.content.block.BlockProvider
import com.lanvivan.reader.book.model.document.marker.MarkerProvider
import com.lanvivan.reader.book.model.document.resource.ResourceProvider
import com.lanvivan.reader.book.model.document.userBookmark.BookmarkProvider
import com.lanvivan.reader.book.model.epub.EpubSource

interface Document {

    fun release()

    /**
     * Suspends while looking up where the given chapter begins, as a progress value.
     */
    suspend fun getChapterStartProgress(chapterId: String): Double

    val metadata: Metadata

    val itemStorage: ItemStorage

    val blockProvider: BlockProvider

    val markerProvider: MarkerProvider

    val bookmarkProvider: BookmarkProvider

    val resourceProvider: ResourceProvider

    fun getLoadingBlocksOptions(): LoadingBlocksOptions

    val epubSource: EpubSource

    interface Metadata {

        fun getTitle(): String

        /**
         * Both suspend because they may need to load data from the source before answering.
         */
        suspend fun getLanguage(): String

        suspend fun getDocumentUuid(): String
    }

    /**
     * Tells how many blocks of charactersInBlock characters to load before and after the current
     * position. The block counts are private, so callers get them only as character totals.
     */
    class LoadingBlocksOptions(
        val charactersInBlock: Int,
        private val backwardLoadingBlocks: Int,
        private val forwardLoadingBlocks: Int,
    ) {

        /**
         * Multiplies each block count by charactersInBlock. With charactersInBlock 1000, backward
         * 2 and forward 3, the result is 2000 backward and 3000 forward characters. Plain Int
         * arithmetic, so products past Int.MAX_VALUE wrap.
         */
        fun toLoadingCharactersOptions(): LoadingCharactersOptions {
            return LoadingCharactersOptions(
                backwardLoadingCharacters = backwardLoadingBlocks * charactersInBlock,
                forwardLoadingCharacters = forwardLoadingBlocks * charactersInBlock
            )
        }

        /**
         * Compares all three values, the private block counts included, so two options with equal
         * character totals but different splits are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadingBlocksOptions) return false

            if (charactersInBlock != other.charactersInBlock) return false
            if (backwardLoadingBlocks != other.backwardLoadingBlocks) return false
            if (forwardLoadingBlocks != other.forwardLoadingBlocks) return false

            return true
        }

        override fun hashCode(): Int {
            var result = charactersInBlock
            result = 31 * result + backwardLoadingBlocks
            result = 31 * result + forwardLoadingBlocks
            return result
        }

        override fun toString(): String {
            return "LoadingBlocksOptions(charactersInBlock=$charactersInBlock, backwardLoadingBlocks=$backwardLoadingBlocks, forwardLoadingBlocks=$forwardLoadingBlocks)"
        }
    }

    /**
     * Character budget to load before and after the position; a value object compared field by
     * field.
     */
    class LoadingCharactersOptions(
        val backwardLoadingCharacters: Int,
        val forwardLoadingCharacters: Int,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadingCharactersOptions) return false

            if (backwardLoadingCharacters != other.backwardLoadingCharacters) return false
            if (forwardLoadingCharacters != other.forwardLoadingCharacters) return false

            return true
        }

        override fun hashCode(): Int {
            var result = backwardLoadingCharacters
            result = 31 * result + forwardLoadingCharacters
            return result
        }

        override fun toString(): String {
            return "LoadingCharactersOptions(backwardLoadingCharacters=$backwardLoadingCharacters, forwardLoadingCharacters=$forwardLoadingCharacters)"
        }
    }
}
