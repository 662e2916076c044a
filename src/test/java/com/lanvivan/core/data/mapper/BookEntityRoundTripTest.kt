/*
 * Checks that a Book2 for a serial episode, converted with toBookDetailsEntity and back with
 * toBook, keeps its uuid, title, author names, episode info, access restrictions and availability.
 */
package com.lanvivan.core.data.mapper

import app.book.model.Author
import app.book.model.Availability
import app.book.model.Book2
import app.book.model.EpisodeInfo
import com.lanvivan.core.model.UnavailabilityReason
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

class BookEntityRoundTripTest {

    @Test
    fun `a stored serial episode reads back as the same book`() {
        val book = Book2(
            uuid = "e1",
            title = "Episode",
            language = "en",
            authors = listOf(Author(uuid = "a1", name = "Writer")),
            sourceType = "serial_episode",
            extraInfo = EpisodeInfo(parentUuid = "s1", episodePosition = 4, publicationDate = Date(1_700_000_000_000)),
            accessRestrictions = listOf("plus"),
            availability = Availability.Unavailable(UnavailabilityReason.BLOCKED),
        )

        // toBook receives null for its one argument, so every asserted field must come from the
        // entity alone.
        val restored = book.toBookDetailsEntity().toBook(null)

        assertEquals("e1", restored.uuid)
        assertEquals("Episode", restored.title)
        assertEquals(listOf("Writer"), restored.authors.map { it.name })
        // EpisodeInfo equality covers the parent uuid, position 4 and the publication date
        // together.
        assertEquals(book.extraInfo, restored.extraInfo)
        assertEquals(listOf("plus"), restored.accessRestrictions)
        // A BLOCKED reason has to survive the entity, not just the available case.
        assertEquals(book.availability, restored.availability)
    }
}
