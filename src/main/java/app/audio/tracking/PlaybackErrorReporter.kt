/*
 * Sends a no-network analytics event when a track fails to play, adding download and device facts.
 * With no audiobook, every download flag is sent as false. Otherwise, whole-book download status
 * and playlist presence are looked up concurrently inside a coroutine scope, and the current
 * chapter's status is read from the track number in the playback session's metadata. Network
 * connectivity and external storage are checked when the event is sent, not when the error
 * happened.
 */
package app.audio.tracking

import android.content.Context
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.app.audio2.download.tracker.DownloadTracker
import com.lanvivan.core.domain.usecase.audiobook.AudiobookRepository2
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.book.model.Audiobook
import network.NetworkUtils
import app.platform.hasExternalStorage
import app.system.getConnectivityManager
import app.playback2.AudioSessionManager

class PlaybackErrorReporter @Inject constructor(
    @ApplicationContext private val context: Context,
    private val analytics: AppAnalytics,
    private val serviceConnection: AudioSessionManager,
    private val getPlaylistUsecase: AudiobookRepository2,
    private val downloadTrackerLazy: Lazy<DownloadTracker>,
) {
    /**
     * Dagger's Lazy creates the tracker on first access and reuses it, so building the reporter
     * does not build the tracker.
     */
    private val downloadTracker get() = downloadTrackerLazy.get()

    private fun hasSdCardNow() = context.hasExternalStorage()

    private fun isNetworkAvailableNow() = NetworkUtils.isConnected(context.getConnectivityManager())

    /**
     * Used when no audiobook is known: the book, chapter and playlist flags are sent as false
     * because there is nothing to look them up for.
     */
    private fun reportError(throwable: Throwable) {
        analytics.trackNoNetworkError(
            currentAudiobookIsNull = true,
            isBookDownloaded = false,
            isChapterDownloaded = false,
            isPlaylistDownloaded = false,
            isNetworkAvailable = isNetworkAvailableNow(),
            hasSdCard = hasSdCardNow(),
            errorMessage = throwable.message
        )
    }

    suspend fun reportTrackError(throwable: Throwable, audiobook: Audiobook?) {
        if (audiobook == null) {
            reportError(throwable)
        } else {
            // The event is sent only after both async lookups finish. If either lookup throws, the
            // other is cancelled and the exception leaves this method with no event sent.
            coroutineScope {
                val originalTrackDeferred = async {
                    downloadTracker.isBookDownloaded(audiobook.uuid)
                }
                // Checked synchronously for the track that is currently playing
                val precalculatedTrack = downloadTracker.isTrackDownloaded(
                    audiobook.uuid,
                    serviceConnection.metadataState.value.getLong("android.media.metadata.TRACK_NUMBER").toInt()
                )
                // The playlist counts as downloaded whenever the repository finds one for the
                // book's uuid.
                val loadPlaylist = async { getPlaylistUsecase.findPlaylist(audiobook.uuid) != null }
                analytics.trackNoNetworkError(
                    currentAudiobookIsNull = false,
                    isBookDownloaded = originalTrackDeferred.await(),
                    isChapterDownloaded = precalculatedTrack,
                    isPlaylistDownloaded = loadPlaylist.await(),
                    isNetworkAvailable = isNetworkAvailableNow(),
                    hasSdCard = hasSdCardNow(),
                    errorMessage = throwable.message
                )
            }
        }
    }
}
