/*
 * Declares how bookmarks are handled: they are observed against a stream of chunks, saved together
 * with the blocks used to locate them, and deleted.
 */
package com.lanvivan.reader.book.model.document.userBookmark

import app.layout.model.Bookmark
import app.layout.model.Chunk
import com.lanvivan.reader.book.model.Block
import com.lanvivan.reader.book.model.document.EpubSourceChangeable
import io.reactivex.Completable
import io.reactivex.Flowable

interface BookmarkProvider : EpubSourceChangeable {
    fun observeBookmarks(chunk: Flowable<Chunk>): Flowable<List<Bookmark>>
    fun saveBookmark(bookmark: Bookmark, blocks: List<Block>): Completable
    fun deleteBookmark(bookmark: Bookmark): Completable
}
