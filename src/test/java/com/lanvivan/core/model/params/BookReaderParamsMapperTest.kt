/*
 * Checks how toBookReaderParams picks the reader target from a book's sourceType. "serial_episode"
 * with episode info gives an Episode carrying the serial uuid from that info. "serial" gives a
 * Serial, and a book with no source type gives a RegularBook, each under the book's own uuid.
 */
package com.lanvivan.core.model.params

import app.book.model.Book2
import app.book.model.EpisodeInfo
import org.junit.Assert.assertEquals
import org.junit.Test

class BookReaderParamsMapperTest {

    @Test
    fun `an episode opens with its serial, a serial as a serial, a book by its uuid`() {
        val episode = Book2(uuid = "e1", sourceType = "serial_episode", extraInfo = EpisodeInfo("s1", 2, null))
        assertEquals(BookReaderParams.BookInfo.Episode("e1", "s1"), episode.toBookReaderParams().bookInfo)
        assertEquals(BookReaderParams.BookInfo.Serial("s1"), Book2(uuid = "s1", sourceType = "serial").toBookReaderParams().bookInfo)
        assertEquals(BookReaderParams.BookInfo.RegularBook("b1"), Book2(uuid = "b1").toBookReaderParams().bookInfo)
    }

    @Test
    fun `an episode that names no serial opens as a book of its own`() {
        // Without extraInfo there is no serial uuid, so the episode falls back to a RegularBook
        // under its own uuid.
        val episode = Book2(uuid = "e1", sourceType = "serial_episode")
        assertEquals(BookReaderParams.BookInfo.RegularBook("e1"), episode.toBookReaderParams().bookInfo)
    }
}
