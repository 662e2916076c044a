/*
 * Checks ProgressResolver.calculatePosition for a saved track-based progress and for a missing
 * playlist. With the playlist, trackNumber 2 at 30 s becomes index 1 at 27 s: the track number is
 * one-based and playback resumes three seconds early. With no playlist, the result is index 0 at 0
 * s with the empty-playlist source.
 */
package app.listening

import app.book.model.AudioPlaylist
import app.book.model.Audiobook
import com.lanvivan.data.sync.audio.AudioProgressSource
import org.junit.Assert.assertEquals
import org.junit.Test

class ProgressResolverTest {

    // Two 600 s tracks at book offsets 0 and 600 (startPosition is the length, endPosition the offset).
    private val playlist = AudioPlaylist(
        isPreview = false,
        previewDurationSec = 0L,
        bookDurationSec = 1200L,
        tracks = listOf(
            AudioPlaylist.OnlineTrack(600L, 0L, 600L, "https://host/0.mp3"),
            AudioPlaylist.OnlineTrack(600L, 600L, 600L, "https://host/1.mp3"),
        ),
        bookUrn = "urn",
    )

    /**
     * Of these fields, only trackNumber and trackSeconds change the expected position. The whole
     * object comes back inside the Audiobook source.
     */
    private val savedProgress = AudioListeningProgress.TrackBased(
        trackSeconds = 30, trackNumber = 2, listenedAt = 0L, percent = 50,
        source = AudioProgressSource.SYNC, documentUuid = "urn",
    )

    @Test
    fun savedProgressResumesThreeSecondsEarlierInItsTrack() {
        val position = ProgressResolver.calculatePosition(Audiobook(uuid = "a", progress = savedProgress), playlist, null)

        assertEquals(PlayerProgress(1, 27L, ProgressSource2.Audiobook(savedProgress)), position)
    }

    @Test
    fun noPlaylistStartsAtTheBeginning() {
        val position = ProgressResolver.calculatePosition(Audiobook(uuid = "a", progress = savedProgress), null, null)

        assertEquals(PlayerProgress(0, 0L, ProgressSource2.PlaylistEmptyFallback), position)
    }
}
