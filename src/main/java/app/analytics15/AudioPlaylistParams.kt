package app.analytics15

import app.book.model.AudioPlaylist
import app.book.model.Audiobook

/**
 * Carries an [Audiobook] and an optional [AudioPlaylist]. When the
 * playlist is `null`, every playlist-derived field of the payload is
 * passed through `nullToString`.
 */
public class AudioPlaylistParams(
    public val audiobook: Audiobook,
    public val playlist: AudioPlaylist?,
)
