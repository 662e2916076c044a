/*
 * Connects stored bookmarks to the loaded epub content. Observing combines the spine from item
 * storage with the bookmark source and the current chunk, and keeps only the bookmarks that
 * resolve to a spine item. Saving resolves the bookmark against the given blocks to a global cfi,
 * loads the text at that cfi from the current epub source, and then stores it. The epub source can
 * be replaced at runtime, and later saves use the new one.
 */
package com.lanvivan.reader.book.model.document.userBookmark

import app.layout.model.Bookmark
import app.bookmarks.BookmarkSource
import app.layout.model.Chunk
import app.layout.model.Item2 as Item
import app.reader.progress.findBlockByCfi
import app.reader.progress.getSpineItemIndex
import app.reader.progress.normalizeCfi
import app.reader.progress.toGlobalCfi
import com.lanvivan.reader.book.model.Block
import com.lanvivan.reader.book.model.document.ItemStorage
import com.lanvivan.reader.book.model.document.ItemStorageRxCompat
import com.lanvivan.reader.book.model.epub.EpubSource
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class BookmarkProviderImpl constructor(
    private var epubSource: EpubSource,
    private val itemStorage: ItemStorage,
    private val bookmarkSource: BookmarkSource
) : BookmarkProvider {

    /**
     * Returns null, which drops the bookmark, when it has no spine index or the index falls
     * outside the item list; a missing index becomes -1, which getOrNull rejects.
     */
    private fun Bookmark.mapBookmarksToChunk(
        itemStorage: List<Item>,
        chunk: Chunk
    ) = itemStorage.getOrNull(getSpineItemIndex() ?: -1)?.id?.let { itemId ->
        normalizeCfi(this, chunk.blocks, itemId)
    }

    // Resolves the bookmark to a global cfi and fills in the text found at it
    private fun loadBookmarkText(
        bookmark: Bookmark,
        blocks: List<Block>
    ): Single<Bookmark> {
        // When no block matches, this throws when the method is called rather than as an error in
        // the returned Single.
        val blockCfi =
            requireNotNull(bookmark.findBlockByCfi(blocks)) {
                "Bookmark is out of given blocks"
            }
        val itemId = blockCfi.itemId
        val globalCfi = requireNotNull(bookmark.toGlobalCfi(blocks, itemId))

        return epubSource.loadPageByCfi(itemId, globalCfi.cfi)
            .map { savedText ->
                globalCfi.copy(text = savedText)
            }
    }

    /**
     * combineLatest emits only after both the bookmarks and the chunk have emitted, and then
     * remaps every bookmark whenever either one changes.
     */
    override fun observeBookmarks(chunk: Flowable<Chunk>): Flowable<List<Bookmark>> =
        ItemStorageRxCompat.observeSpine(itemStorage).flatMapPublisher { itemStorage ->
            Flowable.combineLatest(
                bookmarkSource.observe(),
                chunk,
                BiFunction<List<Bookmark>, Chunk, List<Bookmark>> { bookmarks, chunk ->
                    bookmarks.mapNotNull { bookmark ->
                        bookmark.mapBookmarksToChunk(
                            itemStorage,
                            chunk
                        )
                    }
                }
            )
        }

    override fun saveBookmark(bookmark: Bookmark, blocks: List<Block>): Completable =
        loadBookmarkText(bookmark, blocks).flatMapCompletable(bookmarkSource::save)

    override fun updateEpubSource(epubSource: EpubSource) {
        this.epubSource = epubSource
    }

    override fun deleteBookmark(bookmark: Bookmark): Completable =
        bookmarkSource.delete(bookmark)
}
