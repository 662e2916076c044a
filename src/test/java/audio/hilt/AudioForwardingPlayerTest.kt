/*
 * Checks how AudioForwardingPlayer's rewind and fast forward cross track boundaries. It uses a
 * reflective Player proxy over two 60 s tracks whose current track and position live in index and
 * position. The forwarding player reads the current item, position and neighbours from the proxy,
 * and moves through seekTo and the previous/next calls, which the proxy applies to those fields.
 * PlayerPreferences is initialised in init, after the properties are built and before any test
 * runs.
 */
package audio.hilt

import android.support.v4.media.MediaMetadataCompat
import androidx.test.core.app.ApplicationProvider
import app.audio.playback.ExoplayerCustomTag
import app.book.model.AudioPlaylist
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.lanvivan.core.storage.preferences.PlayerPreferences
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AudioForwardingPlayerTest {

    private var index = 0
    private var position = 0L

    /** Two tracks of 60 s each; the fake plays [index] at [position]. */
    private val items = List(2) { i ->
        val track = AudioPlaylist.OnlineTrack(0L, 60L, 60L, "https://host/$i.mp3")
        // Each item's metadata gives a 60 000 ms duration, matching the track's 60 s length.
        val metadata = MediaMetadataCompat.Builder().putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 60_000L).build()
        MediaItem.Builder().setUri(track.onlineUrl)
            .setTag(ExoplayerCustomTag(metadata, AudioPlaylist(false, 0L, 120L, listOf(track), "urn"), track, i))
            .build()
    }

    /**
     * Only the listed methods report or change state; any other call answers null.
     */
    private val player = Proxy.newProxyInstance(Player::class.java.classLoader, arrayOf(Player::class.java)) { _, m, args ->
        when (m.name) {
            "isCurrentMediaItemSeekable" -> true
            "getCurrentPosition" -> position
            "getCurrentMediaItem" -> items[index]
            "hasPreviousMediaItem" -> index > 0
            "hasNextMediaItem" -> index < items.size - 1
            "seekToPreviousMediaItem" -> { index--; position = 0L; null }
            "seekToNextMediaItem" -> { index++; position = 0L; null }
            "seekTo" -> { position = args.last() as Long; null }
            else -> null
        }
    } as Player

    private val forwarding = AudioForwardingPlayer(player) {}

    init {
        PlayerPreferences.init(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun rewindAcrossTheStartOfATrackLandsInThePreviousOne() {
        index = 1
        position = 5_000L

        forwarding.seekBack()

        // The default rewind step is 15 s: 10 s before the second track's start is 50 s into the first.
        assertEquals(0, index)
        assertEquals(50_000L, position)
    }

    @Test
    fun fastForwardPastTheLastTrackStopsAtItsEnd() {
        index = 1
        position = 50_000L

        // From 50 s, any step larger than 10 s would pass the 60 s end; the checks below show the
        // position stops there and the index stays on the last track.
        forwarding.seekForward()

        assertEquals(1, index)
        assertEquals(60_000L, position)
    }
}
