package app.analytics15

import app.book.model.AudioPlaylist
import app.book.model.Audiobook
import app.listening.PlayerProgress

/**
 * Carries a [PlayerProgress] alongside the [Audiobook] and optional
 * [AudioPlaylist] it pertains to.
 */
public class PlayerProgressParams(
    public val audiobook: Audiobook,
    public val playlist: AudioPlaylist?,
    public val playerProgress: PlayerProgress,
)
