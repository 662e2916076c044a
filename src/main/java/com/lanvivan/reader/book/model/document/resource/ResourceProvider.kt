/*
 * Declares an Rx-based contract for reading book data: chapters, items, footnotes, raw resources,
 * CFI lookups and progress checks, each delivered as a Single, while the inherited
 * EpubSourceChangeable contract lets the backing EPUB source be replaced.
 */
package com.lanvivan.reader.book.model.document.resource

import app.layout.model.Item2 as Item
import app.toc.Chapter
import com.lanvivan.reader.book.model.Block
import com.lanvivan.reader.book.model.document.EpubSourceChangeable
import io.reactivex.Single

interface ResourceProvider : EpubSourceChangeable {
    fun getBook(): Single<List<Chapter>>
    fun getFootnotes(blocks: List<Block>): Single<List<Any>>
    fun getResource(filename: String): Single<Any>
    fun getContentByCfi(cfi: String, blocks: List<Block>): Single<Any>
    fun getPositionInItem(itemId: String, progressInItem: Double): Single<Double>
    fun getChapter(chapterItemId: String, chapterTag: String?): Single<Chapter>
    fun getItems(): Single<List<Item>>
    fun getItemIdByCfi(cfi: String): Single<String>
    fun isProgressInBook(progress: Double): Single<Boolean>
    fun getItemsByIds(ids: Set<String>): Single<List<Item>>

    companion object
}
