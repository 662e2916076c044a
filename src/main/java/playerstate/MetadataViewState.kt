package playerstate

import android.support.v4.media.MediaMetadataCompat
import app.audiobook.metadata.isFirstTrack
import app.audiobook.metadata.isLastTrack

/**
 * The chapter the player shows: its index, title, whether it is the first or last one, whether the
 * session is still loading and whether playback failed.
 */
data class MetadataViewState(
    val isLoading: Boolean,
    val position: Long,
    val isFirstChapter: Boolean,
    val isLastChapter: Boolean,
    val isFinished: Boolean,
    val title: String = "",
    val hasError: Boolean = false,
) {
    companion object {
        fun create(metadata: MediaMetadataCompat, isBuffering: Boolean, isConnected: Boolean, hasError: Boolean = false): MetadataViewState =
            MetadataViewState(
                isLoading = isBuffering || !isConnected,
                position = metadata.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER),
                isFirstChapter = metadata.isFirstTrack(),
                isLastChapter = metadata.isLastTrack(),
                isFinished = false,
                title = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE).orEmpty(),
                hasError = hasError,
            )

        fun empty(): MetadataViewState = MetadataViewState(
            isLoading = true,
            position = 0L,
            isFirstChapter = true,
            isLastChapter = true,
            isFinished = false,
        )
    }
}
