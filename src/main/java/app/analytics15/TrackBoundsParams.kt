package app.analytics15

import app.book.model.AudioPlaylist
import app.book.model.Audiobook
import app.listening.AudioListeningProgress

/**
 * Bundled arguments for the `trackSecondsOutOfTrackDuration` event:
 * the audiobook, the playlist, a track from the playlist, and the
 * listener progress.
 */
public class TrackBoundsParams(
    public val audio: Audiobook,
    public val playlist: AudioPlaylist,
    public val track: AudioPlaylist.Track,
    public val progress: AudioListeningProgress.TrackBased,
)
