/*
 * Checks that BookOpenMapper fills documentUuid in the event params from the card's documentUuid,
 * not from another field of the book such as its summary. Only the card's documentUuid and the
 * book's summary carry distinct values; the rest are zero, false or null.
 */
package app.analytics.events

import app.book.model.Book2
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.LibraryCard
import org.junit.Assert.assertEquals
import org.junit.Test

class BookOpenMapperTest {

    @Test
    fun documentUuidCarriesTheCardDocumentNotTheSummary() {
        val card = LibraryCard(
            uuid = "card", progress = 0, state = ICard.State.PENDING, isHidden = false,
            isInChildLibrary = false, startedAt = 0, accessedAt = 0, finishedAt = 0,
            documentUuid = "doc-1", sizeBytes = null, chapterUuid = null, fragment = null, cfi = null,
            currentEpisodeUuid = null, currentEpisodePosition = null,
            hasNewEpisodes = false, previewFinishedAt = 0, isUploaded = null,
        )
        val params = BookOpenParams(
            book = Book2(uuid = "book-1", summary = "A long summary", card = card),
            serial = null, openSource = null, synthesisSource = null, cfi = null, bookmark = null,
            historyPositionToAddCfi = null, illuminate = false, quote = null, chapter = null,
        )

        assertEquals("doc-1", BookOpenMapper.toEventParams(params)["documentUuid"])
    }
}
