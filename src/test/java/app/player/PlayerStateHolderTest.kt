/*
 * Checks that PlayerStateHolder.getMetadata uses a book's authors, not its narrators, as the
 * display subtitle while that book is marked as preparing in PrepareStateProvider. A proxy Player
 * whose handler answers every call with null takes the player's place, so the subtitle has to come
 * from the book and the prepare state.
 */
package app.player

import android.support.v4.media.MediaMetadataCompat
import app.book.model.Audiobook
import app.book.model.Author
import com.google.android.exoplayer2.Player
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PlayerStateHolderTest {

    @Test
    fun aBookBeingPreparedIsSubtitledWithItsAuthors() {
        // Same uuid as the book below, so the holder treats this book as the one being prepared.
        val state = PrepareStateProvider().apply { setPreparing("ab-tides") }
        val player = Proxy.newProxyInstance(Player::class.java.classLoader, arrayOf(Player::class.java)) { _, _, _ -> null } as Player
        val book = Audiobook(
            uuid = "ab-tides",
            title = "Tides",
            authors = listOf(Author("a", "Writer")),
            narrators = listOf(Author("n", "Reader")),
        )

        val metadata = PlayerStateHolder(state).getMetadata(player, book)

        // The author name Writer is expected, not the narrator name Reader.
        assertEquals("Writer", metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE))
    }
}
