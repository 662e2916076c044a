package app.player

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import app.audio.playback.getMediaMetadata
import app.book.model.Audiobook
import app.book.model.isPurchased
import com.google.android.exoplayer2.Player
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import sync.progress2.AuthorNameFormatter

/**
 * The media session's metadata for the player's current state. While an audiobook is being
 * prepared the player still holds the previous queue (or none), so only the book being prepared
 * is described; afterwards the metadata is the one carried by the current media item, with the
 * heart rating taken from the current audiobook, so a book added to the library shows at once.
 */
class PlayerStateHolder @AssistedInject constructor(
    @Assisted private val prepareStateProvider: PrepareStateProvider,
) {

    @AssistedFactory
    interface MetadataProviderFactory {
        fun create(prepareStateProvider: PrepareStateProvider): PlayerStateHolder
    }

    fun getMetadata(player: Player, audiobook: Audiobook?): MediaMetadataCompat {
        val state = prepareStateProvider.getState()
        if (state is PreparationState.Preparing) {
            return MediaMetadataCompat.Builder().apply {
                putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, state.mediaId)
                if (audiobook != null && audiobook.uuid == state.mediaId) {
                    val authors = AuthorNameFormatter.joinAuthors(audiobook.authors)
                    putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, audiobook.title)
                    putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, authors)
                    putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, audiobook.cover.url)
                }
            }.build()
        }
        val item = player.currentMediaItem ?: return EMPTY
        val metadata = item.getMediaMetadata()
        if (audiobook == null) return metadata
        return MediaMetadataCompat.Builder(metadata)
            .putRating(MediaMetadataCompat.METADATA_KEY_USER_RATING, RatingCompat.newHeartRating(audiobook.isPurchased))
            .build()
    }

    private companion object {
        val EMPTY: MediaMetadataCompat = MediaMetadataCompat.Builder().build()
    }
}
