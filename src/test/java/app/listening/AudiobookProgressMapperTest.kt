/*
 * Checks AudiobookProgressMapper.mapToContent on an AudioComposite of an audiobook, a card and an
 * optional progress row. With a row, the result carries a TrackBased progress built from the row's
 * fields. Without one, progress is null. The access provider records each book it gets and returns
 * it unchanged, so cleared shows whether access was applied and to which object.
 */
package app.listening

import app.book.model.Book
import app.book.model.ContentAccessProvider
import app.data.audio.AudioProgressEntity
import com.lanvivan.core.data.local.entity.table.AudioCardEntity
import com.lanvivan.core.data.local.entity.table.AudiobookEntity
import com.lanvivan.data.sync.audio.AudioProgressSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import quote.dao.AudioComposite

class AudiobookProgressMapperTest {

    private val cleared = mutableListOf<Book>()

    private val mapper = AudiobookProgressMapper(object : ContentAccessProvider {
        override fun clearAccessRestrictions(book: Book): Book = book.also { cleared += it }
    })

    @Test
    fun theStoredProgressIsLaidOverTheAudiobookBeforeAccessIsApplied() {
        val progress = AudioProgressEntity(
            audiobookUuid = "audio-1", documentUuid = "doc-1", trackNumber = 3, trackSeconds = 42,
            listenedAt = 1_700_000_000L, percent = 25, source = AudioProgressSource.SYNC,
        )

        val audiobook = mapper.mapToContent(
            AudioComposite(AudiobookEntity(uuid = "audio-1", title = "Title"), AudioCardEntity(uuid = "card-1", state = "listening"), progress)
        )

        assertEquals("audio-1", audiobook.uuid)
        // TrackBased takes trackSeconds before trackNumber, so the expected 42 and 3 come from
        // trackSeconds and trackNumber of the row.
        assertEquals(
            AudioListeningProgress.TrackBased(42, 3, 1_700_000_000L, 25, AudioProgressSource.SYNC, "doc-1"),
            audiobook.progress,
        )
        // Exactly one book went through clearAccessRestrictions, and it is the same object that
        // mapToContent returned.
        assertSame(audiobook, cleared.single())
    }

    @Test
    fun withoutAStoredProgressTheAudiobookHasNone() {
        val audiobook = mapper.mapToContent(
            AudioComposite(AudiobookEntity(uuid = "audio-2"), AudioCardEntity(uuid = "card-2", state = "to_listen"), null)
        )

        assertNull(audiobook.progress)
    }
}
