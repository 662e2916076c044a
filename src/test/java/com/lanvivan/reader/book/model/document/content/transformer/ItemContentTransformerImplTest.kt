/*
 * Checks how ItemContentTransformerImpl rewrites an item's HTML under
 * EpubSource.ContentModificationOptions: lazy image loading, the page-break block, and the end
 * screen appended to the book's last item. Results are parsed back with Jsoup and checked by
 * selector.
 */
package com.lanvivan.reader.book.model.document.content.transformer

import app.layout.model.Item2
import com.lanvivan.reader.book.model.epub.EpubSource
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ItemContentTransformerImplTest {

    /**
     * The progress starts at 0.5 and ends where the test says; an end of 1.0 makes this the book's
     * last item.
     */
    private fun item(end: Double) = Item2(
        id = "ch2",
        progress = 0.5..end,
        preview = null,
        content = "<html><body><p>text</p><img src=\"../img/a.png\"></body></html>",
        sourceFileName = "text/ch2.xhtml",
    )

    @Test
    fun lastItemGetsLazyImagesPageBreakAndEndScreen() {
        val transformer = ItemContentTransformerImpl(
            EpubSource.ContentModificationOptions(
                supportLazyImagesLoading = true,
                supportAbsoluteImagesPaths = false,
                bookEndText = "The end",
            )
        )

        val body = Jsoup.parse(transformer.transform(item(end = 1.0)).content!!).body()

        val img = body.selectFirst("img")!!
        // The source moves to real-src, so the image loads only when the reader asks for it.
        assertEquals("", img.attr("src"))
        assertEquals("../img/a.png", img.attr("real-src"))
        // The alt text becomes a single space.
        assertEquals(" ", img.attr("alt"))
        // addPageBreaks is not passed here, yet one page-break div appears, so its default adds
        // breaks; the second test turns it off explicitly.
        assertEquals(1, body.select("div.page-break").size)
        // bookEndText fills the end screen's heading.
        assertEquals("The end", body.selectFirst("div.end-screen h2")!!.text())
    }

    @Test
    fun itemBeforeTheEndGetsNoEndScreen() {
        val transformer = ItemContentTransformerImpl(
            EpubSource.ContentModificationOptions(
                supportLazyImagesLoading = false,
                supportAbsoluteImagesPaths = false,
                addPageBreaks = false,
                bookEndText = "The end",
            )
        )

        val body = Jsoup.parse(transformer.transform(item(end = 0.9)).content!!).body()

        // An end of 0.9 falls short of 1.0, so no end screen is added.
        assertTrue(body.select("div.end-screen").isEmpty())
        // With lazy loading off, the image keeps its relative src.
        assertEquals("../img/a.png", body.selectFirst("img")!!.attr("src"))
    }
}
