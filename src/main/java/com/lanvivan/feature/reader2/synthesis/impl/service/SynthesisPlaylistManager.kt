/*
 * Keeps a text-to-speech playlist of synthesized segments growing around the playback position and
 * reports its loading status to the media session. A player listener reacts to play/pause, item
 * changes and the ended state: it tracks time spent, saves reading progress and starts forward
 * loading. Forward loads append segments after the last item while the current item is within the
 * last six; a backward load inserts one segment before the first item when the user skips back
 * from index 0. The stored loading state decides whether a finished load resumes playback, so the
 * public skip, retry and cancel calls change it before or instead of loading. The start info taken
 * from media items is needed for every fetch and progress save and is cleared when playback ends.
 */
package com.lanvivan.feature.reader2.synthesis.impl.service

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import battery.BatteryPushManager
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.logger.Logger.Priority.DEBUG
import com.lanvivan.common.logger.Logger.Priority.ERROR
import com.lanvivan.core.model.reader.synthesis.SynthesisSegment
import com.lanvivan.feature.reader2.synthesis.impl.model.PlaylistLoadingState
import com.lanvivan.feature.reader2.synthesis.impl.model.PlaylistLoadingState.BookEnded
import com.lanvivan.feature.reader2.synthesis.impl.model.PlaylistLoadingState.FailedLoadingBackward
import com.lanvivan.feature.reader2.synthesis.impl.model.PlaylistLoadingState.FailedLoadingForward
import com.lanvivan.feature.reader2.synthesis.impl.model.PlaylistLoadingState.LoadingBackward
import com.lanvivan.feature.reader2.synthesis.impl.model.PlaylistLoadingState.LoadingForward
import com.lanvivan.feature.reader2.synthesis.impl.model.PlaylistLoadingState.ReadyToPlay
import consumption.ConsumptionSessionManager
import dagger.hilt.android.qualifiers.ApplicationContext
import errors.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.support.retryWithBackoff as retry
import app.network8.toParcelableError
import platform.bundleOfPairs
import app.platform.CoroutineUtils.launchSafeWith
import playback.SynthesisMediaItemFactory
import playback.prepareAndPlay
import playback.unmarshallSegment
import playback.unmarshallStartInfo
import app.progress.sync.SaveReadingUseCase
import app.synthesis2.SynthesisRepository
import app.tts.SynthesisManagerWrapper
import util.closableDelegate
import util.unreachable
import javax.inject.Inject

class SynthesisPlaylistManager @Inject constructor(
    private val player: SynthesisPlayer,
    private val coroutineScope: CoroutineScope,
    private val synthesisRepository: SynthesisRepository,
    @ApplicationContext private val context: Context,
    private val mediaSession: MediaSession,
    private val mediaItemFactory: SynthesisMediaItemFactory,
    private val saveReadingUsecase: SaveReadingUseCase,
    private val timeSpentManager: SynthesisManagerWrapper,
    private val consumptionSessionManager: ConsumptionSessionManager,
    private val batteryPushManager: BatteryPushManager,
) {

    /**
     * Replaced only by media items that carry start info. While null, loadNewSegment returns
     * success(null) and saveReadingProgress does nothing.
     */
    private var synthesisStartInfo: SynthesisStartInfo? = null

    private val playerListener = object : Player.Listener {
        // Pausing stops time tracking before the progress save, which calls getAndReset, so the
        // time sent covers the span up to the pause.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            log(DEBUG) { "onIsPlayingChanged $isPlaying" }

            batteryPushManager.onPlayingChanged(isPlaying)

            if (isPlaying) {
                updateLoadingState(ReadyToPlay)
                timeSpentManager.resumeTracking()
            } else {
                timeSpentManager.pauseTracking()

                val mediaItem = player.currentMediaItem
                if (mediaItem != null) {
                    saveReadingProgress(mediaItem)
                }
            }
        }

        // A null item means the playlist has nothing to play, so all per-book state is reset. Only
        // items that carry start info begin a new consumption session.
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            if (mediaItem != null) {
                val mediaItemStartInfo: SynthesisStartInfo? = mediaItem.unmarshallStartInfo()
                if (mediaItemStartInfo != null) {
                    synthesisStartInfo = mediaItemStartInfo
                    consumptionSessionManager.resetSession()
                }
                saveReadingProgress(mediaItem)
                loadForwardSegmentsIfNeeded()
            } else {
                onPlaybackEnded()
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // Sets LoadingForward before loading so that a successful load resumes playback on the
            // new item instead of only appending it.
            if (playbackState == Player.STATE_ENDED) {
                updateLoadingState(LoadingForward)
                loadForwardSegmentsIfNeeded()
            }
        }
    }

    /**
     * A finished load resumes playback or updates the state only if this still equals its
     * direction's loading state. If skip or cancel has changed it in the meantime, the late result
     * is ignored.
     */
    private var loadingState: PlaylistLoadingState = ReadyToPlay

    private var loadForwardJob: Job? by closableDelegate()
    private var loadBackwardJob: Job? by closableDelegate()

    /**
     * Registered at construction and stays registered until unregisterListener is called.
     */
    init {
        player.addListener(playerListener)
    }

    private inline fun log(priority: Logger.Priority, throwable: Throwable? = null, message: () -> String) {
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, message(), throwable)
        }
    }

    private fun logLaunchError(ex: Throwable) {
        log(ERROR, ex) { "launchSafe():" }

        ErrorReporter.report(context, ex)
    }

    @Synchronized
    private fun loadBackwardSegment() {
        log(DEBUG) { "loadBackwardSegment()" }

        // @Synchronized and the isActive check allow at most one running backward job. Calls made
        // while it runs are no-ops.
        if (loadBackwardJob?.isActive == true) return
        loadBackwardJob = launchSafe {
            val newSegmentResult = loadNewSegment(isForward = false)
            val newSegment = newSegmentResult.getOrNull()

            if (loadingState == LoadingBackward) {
                if (newSegment != null) continuePlaybackBackward()

                // A successful but null result gives ReadyToPlay, not BookEnded, so the backward
                // direction has no end state.
                val newState = if (newSegmentResult.isFailure) {
                    FailedLoadingBackward(newSegmentResult.exceptionOrNull()?.toParcelableError())
                } else ReadyToPlay

                updateLoadingState(newState)
            }
        }
    }

    @Synchronized
    private fun loadForwardSegmentsIfNeeded() {
        log(DEBUG) { "loadForwardSegmentsIfNeed()" }

        val currentLoadForwardJob = loadForwardJob
        // Same single-job guard as the backward load.
        if (currentLoadForwardJob?.isActive == true) return
        loadForwardJob = startForwardLoad()
    }

    private suspend fun fetchSegment(
        isTail: Boolean,
        startInfo: SynthesisStartInfo,
        itemSegment: SynthesisSegment,
    ): SynthesisSegment? = if (isTail) {
        synthesisRepository.fetchSegment(
            startInfo.bookUuid,
            startInfo.voiceId,
            itemSegment,
        )
    } else {
        synthesisRepository.fetchFallbackSegment(
            startInfo.bookUuid,
            startInfo.voiceId,
            itemSegment,
        )
    }

    /**
     * The anchor is the last item going forward and the first going backward. An empty playlist,
     * missing start info or an item without a segment yields success(null), which the forward loop
     * treats as the book's end. Exceptions from the retried fetch become a failed Result.
     */
    private suspend fun loadNewSegment(isForward: Boolean): Result<SynthesisSegment?> {
        val mediaItemCount = player.mediaItemCount
        if (mediaItemCount == 0) return Result.success(null)

        val startInfo = synthesisStartInfo ?: return Result.success(null)

        val index = if (isForward) mediaItemCount - 1 else 0

        val mediaItem = player.getMediaItemAt(index)
        val itemSegment: SynthesisSegment = mediaItem.unmarshallSegment() ?: return Result.success(null)
        log(DEBUG) { "loadNewSegment(): isEnd $isForward, index $index" }

        return kotlin.runCatching {
            retry(times = 3, factor = 1.0) {
                fetchSegment(isForward, startInfo, itemSegment)
            }
        }.also {
            val segment = it.getOrNull()

            if (segment != null) {
                // The segment is in the playlist before the caller decides whether to resume, so
                // the seek in continuePlayback finds it.
                addSegment(segment, startInfo, isForward)
            }
        }
    }

    /**
     * For example, with 10 items and the current one at index 4, the start index is 4, so it
     * fetches; then there are 11 items, the start index is 5, and the loop stops. A null or failed
     * result also ends the loop.
     */
    private fun startForwardLoad() = launchSafe {
        while (isNearPlaylistEnd()) {
            val forwardSegment = loadNewSegment(isForward = true)
            val newSegment = forwardSegment.getOrNull()

            // After the first pass moves the state to ReadyToPlay, later passes only append items
            // and do not seek or change the state again.
            if (loadingState == LoadingForward) {
                if (newSegment != null) {
                    continuePlaybackForward()
                }

                val newState = if (forwardSegment.isFailure) {
                    FailedLoadingForward(forwardSegment.exceptionOrNull()?.toParcelableError())
                } else if (newSegment == null) {
                    BookEnded
                } else ReadyToPlay

                updateLoadingState(newState)
            }

            if (newSegment == null) break
        }
    }

    private fun onPlaybackEnded() {
        log(DEBUG) { "onPlaybackEnded()" }
        // Dropping the job references lets the next load start fresh even if an old job had been
        // marked active.
        loadBackwardJob = null
        loadForwardJob = null
        synthesisStartInfo = null
        updateLoadingState(ReadyToPlay)
    }

    private fun saveReadingProgress(mediaItem: MediaItem) {
        val startInfo = synthesisStartInfo ?: return
        val segment: SynthesisSegment = mediaItem.unmarshallSegment() ?: return
        // Progress is saved as a collapsed position taken from the segment's range.
        val cfi = segment.cfi.cfiRange.toCollapsedCfi()

        // The counter is reset, so each save reports only the time since the previous save.
        val timeSpent = timeSpentManager.getAndReset()
        val consumptionSessionId = consumptionSessionManager.getSessionId(startInfo.bookUuid)

        // The save runs asynchronously, and a failure is only logged, never reported to the
        // session.
        launchSafeWith(coroutineScope, {
            saveReadingUsecase.syncReading(
                startInfo.bookUuid,
                startInfo.documentUuid,
                episodeInfo = startInfo.episodeInfo,
                range = cfi.cfiRange,
                isSynthesis = true,
                percent = null,
                unused = "",
                readAt = timeSpent,
                fragment = consumptionSessionId,
            )
        }) { e ->
            log(ERROR, e) { "Failed saving reading" }
        }
    }

    private fun updateLoadingState(loadingState: PlaylistLoadingState) {
        // The session extras are published before the local field changes; controllers read the
        // state under this key.
        mediaSession.setSessionExtras(bundleOfPairs("playlist_loading_state" to loadingState))
        this.loadingState = loadingState
    }

    private fun addSegment(
        segment: SynthesisSegment,
        startInfo: SynthesisStartInfo,
        isForward: Boolean,
    ) {
        val mediaItem = mediaItemFactory.buildMediaItem(startInfo, segment)
        // A backward insert at index 0 moves the current item to index 1, which is why
        // continuePlaybackBackward seeks to the previous item.
        val index = if (isForward) player.mediaItemCount else 0

        player.addMediaItem(index, mediaItem)

        log(DEBUG) { "addSegment(): index $index, cfi ${segment.cfi}" }
    }

    private fun launchSafe(block: suspend CoroutineScope.() -> Unit) =
        launchSafeWith(coroutineScope, block) { e -> logLaunchError(e) }

    private fun isNearPlaylistEnd(): Boolean {
        // True while the current item is among the last six of the playlist
        val startIndex = player.mediaItemCount - 6
        // With fewer than six items the start index is negative, so this holds at any position and
        // loading continues until a fetch returns nothing.
        return player.currentMediaItemIndex >= startIndex
    }

    private fun continuePlaybackBackward() {
        log(DEBUG) { "continuePlaybackBackward()" }
        // Prepares first so a player that stopped at the playlist's edge can play again, then
        // moves to the newly inserted item.
        player.prepare()
        player.seekToPrevious()
        player.play()
    }

    private fun continuePlaybackForward() {
        log(DEBUG) { "continuePlaybackForward()" }
        // Mirror of the backward case, moving to the item appended at the end.
        player.prepare()
        player.seekToNext()
        player.play()
    }

    fun unregisterListener() {
        player.removeListener(playerListener)
    }

    /**
     * Valid only in a failed state; any other state reaches unreachable(). The state becomes
     * Loading first so that a successful retry resumes playback.
     */
    fun retryFailedLoad() {
        when (loadingState) {
            is FailedLoadingForward -> {
                updateLoadingState(LoadingForward)
                loadForwardSegmentsIfNeeded()
            }

            is FailedLoadingBackward -> {
                updateLoadingState(LoadingBackward)
                loadBackwardSegment()
            }
            else -> unreachable()
        }
    }

    /**
     * Valid only while loading. Marking the state as failed with a null error makes
     * retryFailedLoad available for the cancelled direction.
     */
    fun cancelLoading() {
        when (loadingState) {
            LoadingForward -> {
                loadForwardJob?.cancel()
                updateLoadingState(FailedLoadingForward(null))
            }

            LoadingBackward -> {
                loadBackwardJob?.cancel()
                updateLoadingState(FailedLoadingBackward(null))
            }

            else -> unreachable()
        }
    }

    fun skipToNext() {
        val index = player.currentMediaItemIndex

        // Skipping forward during a pending or failed backward load abandons it. ReadyToPlay makes
        // its late result be ignored, and the current item simply plays.
        when (loadingState) {
            is LoadingBackward,
            is FailedLoadingBackward,
            -> {
                updateLoadingState(ReadyToPlay)

                player.prepareAndPlay()
            }

            else -> {
                // On the last item the player pauses, and the forward load's success performs the
                // actual skip.
                if (index == player.mediaItemCount - 1) {
                    player.pause()
                    updateLoadingState(LoadingForward)
                    loadForwardSegmentsIfNeeded()
                } else {
                    player.seekToNext()
                }
            }
        }
    }

    fun skipToPrevious() {
        val index = player.currentMediaItemIndex

        // Mirror of skipToNext: a pending or failed forward load is abandoned, and the current
        // item restarts from its default position.
        when (loadingState) {
            is LoadingForward,
            is FailedLoadingForward,
            -> {
                player.seekToDefaultPosition()

                player.prepareAndPlay()

                updateLoadingState(ReadyToPlay)
            }

            else -> {
                // On the first item the player pauses, and a successful backward load inserts a
                // segment and seeks back to it.
                if (index == 0) {
                    player.pause()
                    updateLoadingState(LoadingBackward)
                    loadBackwardSegment()
                } else {
                    player.seekToPrevious()
                }
            }
        }
    }

    companion object {

        private const val TAG = "SynthesisPlaylistManager"
    }
}
