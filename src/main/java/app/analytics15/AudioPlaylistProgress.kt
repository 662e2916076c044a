package app.analytics15

import app.book.model.AudioPlaylist
import app.book.model.Audiobook
import app.listening.AudioListeningProgress

/** An audiobook with its playlist and a track-based progress whose document differs from the playlist's. */
public data class AudioPlaylistProgress(
    val audio: Audiobook,
    val playlist: AudioPlaylist,
    val progress: AudioListeningProgress.TrackBased,
)
