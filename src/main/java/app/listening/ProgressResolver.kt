/*
 * Works out where playback should start. A progress value is turned into seconds from the book
 * start, adjusted for a resume rewind and preview limits, then split into a track index and an
 * offset inside that track. Progress comes from a custom request first, then the audiobook's own
 * progress, then an in-memory cache. Data that does not fit the playlist is logged to analytics
 * and clamped rather than rejected.
 */
package app.listening

import app.analytics15.AudioAnalytics
import app.analytics15.AudioPlaylistProgress
import app.analytics15.TrackBoundsParams
import app.analytics15.TrackIndexParams
import app.book.model.AudioPlaylist
import app.book.model.Audiobook
import app.notifier.AudiobookIndexCache
import app.notifier.SilentException
import com.lanvivan.core.model.player.AudioProgressRequest
import com.lanvivan.core.model.player.toListeningProgress
import kotlin.math.abs

object ProgressResolver {

    /**
     * Returns null only when there is no custom request, no audiobook progress and no cached
     * value; progress that cannot become seconds throws instead. Custom seconds are clamped to the
     * book duration, audiobook seconds are not.
     */
    private fun resolveProgress(
        audiobook: Audiobook,
        playlist: AudioPlaylist,
        customProgress: AudioProgressRequest?
    ): Pair<Int, ProgressSource2>? = if (customProgress != null) {
        getProgressSec(audiobook, playlist, customProgress.toListeningProgress())
            ?.coerceIn(0..playlist.bookDurationSec.toInt())
            ?.let { it to ProgressSource2.Custom(customProgress) }
            ?: run { throw IllegalArgumentException("progressSec is null for customProgress") }
    } else {
        audiobook.resolveProgress()?.let {
            getProgressSec(audiobook, playlist, it)?.let { secs ->
                secs to ProgressSource2.Audiobook(it)
            } ?: run { throw IllegalArgumentException("progressSec is null for userProgress") }
        } ?: AudiobookIndexCache.getIndexFor(audiobook.uuid)?.let { secs ->
            secs.toInt() to ProgressSource2.LastInMemory
        }
    }

    /**
     * Total-based progress passes through unchanged; track-based progress without a playlist
     * yields null, which resolveProgress turns into an exception.
     */
    fun getProgressSec(audiobook: Audiobook, playlist: AudioPlaylist?, progress: AudioListeningProgress): Int? = when {
        progress is AudioListeningProgress.TotalBased -> progress.audioSeconds
        progress is AudioListeningProgress.TrackBased && playlist != null -> {
            if (playlist.bookUrn != progress.documentUuid) {
                AudioAnalytics.logPlaylistMismatch(AudioPlaylistProgress(audiobook, playlist, progress))
            }
            val lastIndex = playlist.tracks.lastIndex
            if (progress.trackIndex !in 0..lastIndex) {
                AudioAnalytics.logTrackIndexOutOfBounds(TrackIndexParams(audiobook, playlist, progress))
            }
            val track = playlist.tracks[progress.trackIndex.coerceIn(0, playlist.tracks.lastIndex)]
            // Here a track's startPosition serves as its length and endPosition as its offset from
            // the book start.
            val trackLength = track.startPosition
            if (progress.trackSeconds.toLong() !in 0..trackLength) {
                AudioAnalytics.logTrackOutOfDuration(TrackBoundsParams(audiobook, playlist, track, progress))
            }
            // Example: trackSeconds 700 in a track with startPosition 600 and endPosition 1200 is
            // clamped to 600, giving 1800.
            progress.trackSeconds.coerceIn(0, track.startPosition.toInt()) + track.endPosition.toInt()
        }
        else -> null
    }

    fun calculatePosition(
        audiobook: Audiobook,
        playlist: AudioPlaylist?,
        customProgress: AudioProgressRequest?
    ): PlayerProgress {
        if (playlist == null) return PlayerProgress(0, 0, ProgressSource2.PlaylistEmptyFallback)

        val (progressSec, source) = resolveProgress(audiobook, playlist, customProgress) ?: return PlayerProgress(0, 0, ProgressSource2.Fallback)
        // saved progress resumes a few seconds earlier
        var progressWithOffset = (progressSec - if (customProgress != null) 0 else 3).coerceAtLeast(0).toLong()

        if (playlist.isPreview) {
            val previewDurationSec = playlist.previewDurationSec
            // Example: with a 300 s preview, a saved 298 s becomes 295 after the rewind; that is
            // within 10 s, so playback starts at 290. Custom progress past the preview throws
            // instead.
            if (abs(progressWithOffset - previewDurationSec) < 10 && customProgress == null) {
                progressWithOffset = (previewDurationSec.toInt() - 10).coerceAtLeast(0).toLong()
            } else if (progressWithOffset > previewDurationSec) {
                throw SilentException.INSTANCE
            }
        }

        // Picks the last track whose offset is at or before the position; for example, offsets 0,
        // 600 and 1200 with position 1500 give index 2, offset 300.
        val track = playlist.tracks.withIndex()
            .filter { (_, track) -> track.endPosition <= progressWithOffset }
            .maxByOrNull { (_, track) -> track.endPosition } ?: return PlayerProgress(0, 0, ProgressSource2.TracksOffsetsFallback)

        val offset = (progressWithOffset - track.value.endPosition)
        return PlayerProgress(track.index, offset, source)
    }
}
