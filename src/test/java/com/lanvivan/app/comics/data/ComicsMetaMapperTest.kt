/*
 * Tests toReaderComicsMeta, which turns comic metadata into the reader's model. Pages are numbered
 * by their position and carry content and preview images. The book's background colour falls back
 * to black when it can't be parsed, and the right-to-left flag is passed through. A book with no
 * pages is refused.
 */
package com.lanvivan.app.comics.data

import android.graphics.Color
import app.comic.ComicImage
import app.comic.ComicPage
import app.comic.ComicbookMetadata
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComicsMetaMapperTest {

    /**
     * Only the URI and width vary between images.
     */
    private fun image(uri: String, width: Int) = ComicImage(100L, width, 2 * width, "image/jpeg", uri, "")

    /**
     * Only the colour string and the pages vary; every other positional value is fixed.
     */
    private fun meta(color: String, pages: List<ComicPage>) = ComicbookMetadata(
        "c1", 0L, "", color, 0L, 1, 2, pages, true, false,
    )

    @Test
    fun `maps pages in order with the book's colour, black when the colour can't be read`() {
        val pages = listOf(
            ComicPage(7, "ph0", "", image("c0", 800), image("p0", 80)),
            ComicPage(3, "ph1", "", image("c1", 900), image("p1", 90)),
        )

        val red = meta("#ff0000", pages).toReaderComicsMeta()
        val broken = meta("not a colour", pages).toReaderComicsMeta()

        // Indices follow list position (0, 1), not the pages' own numbers 7 and 3.
        assertEquals(listOf(0, 1), red.pages.map { it.index })
        // The first image of a page becomes its content and the second its preview.
        assertEquals(listOf("c0", "p1"), listOf(red.pages[0].content.uri, red.pages[1].preview.uri))
        assertEquals(900, red.pages[1].content.size.width)
        assertEquals("ph1", red.pages[1].preview.placeholder)
        assertEquals(Color.RED, red.defaultBackgroundColor)
        assertEquals(Color.RED, red.pages[0].content.backgroundColor)
        assertEquals(true, red.isRtl)
        // "not a colour" doesn't parse, so both the book's default and each page's backgrounds
        // become black.
        assertEquals(Color.BLACK, broken.defaultBackgroundColor)
        assertEquals(Color.BLACK, broken.pages[1].preview.backgroundColor)
    }

    @Test(expected = IllegalStateException::class)
    fun `a book without pages is refused`() {
        // An empty page list makes the mapper throw IllegalStateException.
        meta("#000000", emptyList()).toReaderComicsMeta()
    }
}
