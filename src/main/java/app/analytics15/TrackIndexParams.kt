package app.analytics15

import app.book.model.AudioPlaylist
import app.book.model.Audiobook
import app.listening.AudioListeningProgress

/**
 * Bundled arguments for the `trackIndexOutOfPlaylistBounds` event:
 * the audiobook, the playlist, and the listener progress.
 */
public class TrackIndexParams(
    public val audio: Audiobook,
    public val playlist: AudioPlaylist,
    public val progress: AudioListeningProgress.TrackBased,
)
