/*
 * Builds an ItemStorage over an EpubSource whose spine holds two chapters and checks how the spine
 * becomes items. Items keep spine order, get progress ranges proportional to each chapter's size
 * and keep their source file. The test also checks filtering down to chapters that have a preview,
 * and loading an item's content through the source.
 */
package com.lanvivan.reader.book.model.document

import com.lanvivan.reader.book.model.epub.EpubSource
import com.lanvivan.reader.book.model.epub.HtmlTocPoint
import com.lanvivan.reader.book.model.epub.NavigationPoint
import com.lanvivan.reader.book.model.epub.Spine
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ItemStorageTest {

    /**
     * Source in which only loadSpine and loadFileText answer. The metadata, contents, item and CFI
     * loaders return Single.never(), which never emits.
     */
    private class SpineSource(private val spine: Spine) : EpubSource {
        override val rootPath = ""
        override fun isReady() = true
        override fun loadMetadata(): Single<EpubSource.Metadata> = Single.never()
        override fun loadTableOfContents(): Single<Pair<String?, List<NavigationPoint>>> = Single.never()
        override fun loadSpine(): Single<Spine> = Single.just(spine)
        /**
         * Echoes the requested file name inside a paragraph, so the content check can tell which
         * file was read.
         */
        override fun loadFileText(filename: String): Single<String> = Single.just("<p>$filename</p>")
        override suspend fun getCoverPath(): String? = null
        override val contentModificationOptions = EpubSource.ContentModificationOptions(false, false, bookEndText = "")
        override val loadingBlocksOptions = EpubSource.LoadingBlocksOptions(1000, 1, 1)
        override fun loadItem(filename: String): Single<NavigationPoint?> = Single.never()
        override fun loadPageByCfi(itemId: String, cfi: String): Single<String> = Single.never()
        override fun observeFileChanges(fileNames: Set<String>): Observable<Pair<String, String>> = Observable.empty()
    }

    @Test
    fun itemsSplitTheBookBySizeAndStopAtTheFirstWithoutPreview() = runBlocking {
        val storage = ItemStorage(
            SpineSource(
                Spine(
                    listOf(
                        HtmlTocPoint("a", "a.html", "html", size = 30, previewSize = 30, totalSymbols = 300),
                        HtmlTocPoint("b", "b.html", "html", size = 70, previewSize = null, totalSymbols = 700),
                    )
                )
            )
        )

        val items = storage.getItems()
        assertEquals(listOf("a", "b"), items.map { it.id })
        // Sizes 30 and 70 sum to 100, so the first item covers 0.0 to 30/100 = 0.3 and the second
        // runs on to 1.0.
        assertEquals(0.0, items[0].progress.start, 1e-9)
        assertEquals(0.3, items[0].progress.endInclusive, 1e-9)
        assertEquals(1.0, items[1].progress.endInclusive, 1e-9)
        assertEquals("b.html", items[1].sourceFileName)

        // Chapter b has previewSize null, so the available list stops before it and holds a alone.
        assertEquals(listOf("a"), storage.getItems(onlyAvailableItems = true).map { it.id })
        // Content comes from loadFileText, called with the item's source file name, a.html.
        assertEquals("<p>a.html</p>", storage.getItemWithContent(items[0]).content)
    }
}
