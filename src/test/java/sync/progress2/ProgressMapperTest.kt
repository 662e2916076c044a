/*
 * Checks that toProgress turns a Book2 with its library card into a ReadingProgress. The book's
 * sourceType picks the progress type: "html" gives TextBook and "serial" gives TextSerial. The
 * card() helper fixes every other card field, so only the location fields vary between tests.
 */
package sync.progress2

import app.book.model.Book2
import app.progress.sync.ReadingProgress
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.LibraryCard
import com.lanvivan.data.sync.reading.ProgressSource
import org.junit.Assert.assertEquals
import org.junit.Test
import sync.progress2.ProgressMapper.toProgress

class ProgressMapperTest {

    /**
     * accessedAt is in seconds. The first test expects readAt in milliseconds: 1_700_000_000 ×
     * 1000 = 1_700_000_000_000. The card's progress of 40 becomes percent 40.
     */
    private fun card(cfi: String?, episodeUuid: String? = null, episodePosition: Int? = null) = LibraryCard(
        uuid = "card", progress = 40, state = ICard.State.IN_PROGRESS, isHidden = false,
        isInChildLibrary = false, startedAt = 0, accessedAt = 1_700_000_000, finishedAt = 0,
        documentUuid = "doc", sizeBytes = null, chapterUuid = null, fragment = "f1", cfi = cfi,
        currentEpisodeUuid = episodeUuid, currentEpisodePosition = episodePosition,
        hasNewEpisodes = false, previewFinishedAt = 0, isUploaded = null,
    )

    @Test
    fun textBookCardBecomesCfiProgressReadAtTheCardTimeInMillis() {
        val progress = Book2(sourceType = "html", card = card(cfi = "/4/2")).toProgress()

        assertEquals(
            ReadingProgress.TextBook(
                cfi = "/4/2", percent = 40, fragment = "f1", source = ProgressSource.CARD,
                readAt = 1_700_000_000_000, documentUuid = "doc",
            ),
            progress,
        )
    }

    @Test
    fun serialCardCarriesTheEpisodeAndItsPosition() {
        val progress = Book2(sourceType = "serial", card = card("/6/4", "ep-3", 3)).toProgress()

        // Fails with ClassCastException if the mapper picked another type. It also smart-casts
        // progress for the reads below.
        progress as ReadingProgress.TextSerial
        assertEquals("ep-3", progress.episodeUuid)
        assertEquals(3, progress.episodeNumber)
        // For a serial, the card's cfi goes into the episode's own progress.
        assertEquals("/6/4", progress.episodeProgress.cfi)
    }
}
