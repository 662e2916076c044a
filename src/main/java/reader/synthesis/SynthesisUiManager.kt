/*
 * Runs the reader's text-to-speech playback UI: it starts, pauses, stops and restarts playback
 * through a SynthesisConnection, highlights the spoken segment and turns pages or scrolls so the
 * spoken text stays on screen. The public playbackState is derived from six flows, and most public
 * handlers branch on its current value. The init block launches five collectors. A start call runs
 * startPlay, which resolves a voice, builds start info, fetches the first segment and plays it.
 * After that, observeCurrentMediaItem highlights each new media item and schedules page turns
 * through scheduleTurningPage, and turnPageJob is reset whenever the timing must be recomputed.
 */
package reader.synthesis

import android.content.Context
import android.os.Bundle
import androidx.media3.common.Player
import book.Book
import bookformat.BookFormatter
import app.reader.progress.CfiTransformer
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.reader.synthesis.SynthesisSegment
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.tanker.R
import com.lanvivan.feature.cfi.Cfi
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.reader.book.BookReader
import com.lanvivan.reader.book.feature.rendering.view.ScrollingView
import com.lanvivan.reader.book.feature.synthesis.model.PlaylistLoadingState
import com.lanvivan.reader.book.feature.synthesis.service.SynthesisStartInfo
import com.lanvivan.reader.book.ui.PageMetrics
import com.lanvivan.reader.book.webview.manager.WebViewManager
import commands.SynthesisCommands
import coroutineutil.closableDelegate
import coroutineutil.combine6
import coroutineutil.noOp
import dagger.hilt.android.qualifiers.ActivityContext
import errors.isNetworkError
import illumination.IlluminationManager
import illumination.IlluminationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import synthesis.playback.MediaItemFactory
import media.resumePlayback
import media.stopPlayback
import media.toSynthesisSegment
import navigation.NavigationManager
import reader.loading.ReaderPresenter
import app.synthesis2.SynthesisRepository
import app.synthesis2.SynthesisSettingsRepository
import app.selection.SelectionManager
import systemui.SystemUiSwitcher
import util.isAccessibilityEnabled
import util.launchCatching
import tts.voice.SynthesisVoice
import javax.inject.Inject
import kotlin.math.max

internal class SynthesisUiManager @Inject constructor(
    private val illuminationManager: IlluminationManager,
    private val bookReader: BookReader,
    private val coroutineScope: CoroutineScope,
    private val webViewManager: WebViewManager,
    private val navigationManager: NavigationManager,
    private val preferences: ReaderPreferences,
    private val scrollingView: ScrollingView,
    private val cfiTransformer: CfiTransformer,
    private val presenter: ReaderPresenter,
    private val selectionAreasHelper: SelectionAreasHelper,
    private val connection: SynthesisConnection,
    private val synthesisRepository: SynthesisRepository,
    @ActivityContext private val context: Context,
    private val mediaItemFactory: MediaItemFactory,
    private val synthesisSettingsRepository: SynthesisSettingsRepository,
    private val systemUiSwitcher: SystemUiSwitcher,
    private val selectionManager: SelectionManager,
    private val analyticsHelper: SynthesisAnalyticsHelper,
    private val flagsManager: FlagsManager
) {
    /**
     * Holds the coroutine launched by startPlay. It is set to null by stopPlay and when playback
     * is paused from onPlayClicked.
     */
    private var startPlayJob: Job? by closableDelegate()
    /**
     * Holds the pending delayed page turn or backward scroll from scheduleTurnPageAfterDelay. It
     * is set to null on stop, pause, voice change and each new media item before timing is
     * computed again.
     */
    private var turnPageJob: Job? by closableDelegate()

    /**
     * InProgressState lasts while startPlay prepares playback; it forces LoadingState and makes
     * observeCurrentMediaItem ignore items. ErrorState is left after a failed start and is
     * reported by showError.
     */
    private val uiState = MutableStateFlow<UiState>(UiState.IdleState)

    /**
     * Set only by stopPlay. When true, a state with no segment maps to StoppedState instead of
     * HiddenState, so the panel stays visible after stopping.
     */
    private val keepPanelWhenStopped = MutableStateFlow(false)

    /**
     * The first matching branch wins. Example: uiState idle, nothing loading, a segment present,
     * playWhenReady true, STATE_READY gives PlayingState; the same with playWhenReady false gives
     * PausedState; no segment and keepPanel false gives HiddenState. Eager sharing keeps value
     * current for the synchronous getters below.
     */
    val playbackState: StateFlow<PlayerState> = combine6(
        connection.playbackState,
        connection.playWhenReady,
        connection.loadingState,
        uiState,
        hasSegmentFlow(),
        keepPanelWhenStopped
    ) { playerPlaybackState: Int,
        playWhenReady: Boolean,
        loadingState: PlaylistLoadingState,
        state: UiState,
        hasSegment: Boolean,
        keepPanel: Boolean ->
        when {
            state.isInProgress || loadingState.isLoading -> PlayerState.LoadingState
            // With playWhenReady still true at STATE_ENDED, this branch is skipped and the next
            // one yields PausedState, because ENDED is not IDLE.
            hasSegment && playWhenReady && playerPlaybackState != Player.STATE_ENDED -> PlayerState.PlayingState
            hasSegment && playerPlaybackState != Player.STATE_IDLE -> PlayerState.PausedState
            keepPanel -> PlayerState.StoppedState
            else -> PlayerState.HiddenState
        }
    }.stateIn(
        coroutineScope,
        SharingStarted.Eagerly,
        PlayerState.HiddenState
    )

    /**
     * Filled by resolveSelectedVoice on each start; stays empty until the first start.
     */
    private val voices = MutableStateFlow<List<SynthesisVoice>>(emptyList())
    val voicesFlow = voices.asStateFlow()

    private val selectedVoice = MutableStateFlow<SynthesisVoice?>(null)
    val selectedVoiceFlow = selectedVoice.asStateFlow()
    /**
     * Integer speed set through setSpeed; it is exposed through panelState only while playback is
     * active.
     */
    private val speed = MutableStateFlow(0)
    val isPlaybackActive: StateFlow<Boolean> = playbackState
        .map { it == PlayerState.PlayingState || it == PlayerState.LoadingState }
        .stateIn(
            coroutineScope,
            SharingStarted.Eagerly,
            false
        )
    /**
     * One extra buffer slot with no replay lets tryEmit from non-suspending code succeed without
     * suspending; an event emitted while no collector is subscribed is not kept.
     */
    private val snackbarEvents = MutableSharedFlow<SnackbarEvent>(extraBufferCapacity = 1)
    val snackbarEventsFlow = snackbarEvents.asSharedFlow()

    data class SnackbarEvent(val message: String, val showErrorIcon: Boolean = false)

    fun isReplayerEnabled(): Boolean =
        flagsManager.isEnabled(FlagsManager.Flag.REPLAYDER)

    /**
     * Example: speed 3 while Playing or Loading gives 3; once Paused, Stopped or Hidden it gives
     * 0.
     */
    val panelState = combine(
        speed,
        isPlaybackActive
    ) { speed, isActive ->
        if (isActive) speed else 0
    }.stateIn(
        coroutineScope,
        SharingStarted.Eagerly,
        0
    )

    val playbackProgress
        get() = connection.playbackProgress

    /**
     * Each collector runs in coroutineScope until that scope ends; they are independent, so their
     * start order is not relied on.
     */
    init {
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(Logger.Priority.DEBUG, TAG, "init", null)
        }

        coroutineScope.launch {
            observeCurrentMediaItem()
        }
        coroutineScope.launch {
            observePlayerState()
        }
        coroutineScope.launch {
            observePlayerErrors()
        }
        coroutineScope.launch {
            observeErrors()
        }
        coroutineScope.launch {
            observePlaylistLoading()
        }
    }

    /**
     * drop(1) skips the value present at subscription, so only later failures clear the highlight
     * and stop playback, with the panel not kept.
     */
    private suspend fun observePlaylistLoading() {
        connection.loadingState.drop(1)
            .filter { it.isFailed }
            .collect {
                bookReader.pageController().synthesisHighlighter().clear()
                stopPlay()
            }
    }

    /**
     * Does nothing while the connection has no controller.
     */
    private fun sendStopCommand() {
        val controller = connection.controller
        controller?.sendCustomCommand(SynthesisCommands.stopCommand, Bundle.EMPTY)
    }

    /**
     * collectLatest drops the previous item's pending highlight, wait and scheduling when a new
     * item arrives. Items without a segment are ignored. While startPlay is in progress
     * playSegment does this work itself, so the item is skipped here.
     */
    private suspend fun observeCurrentMediaItem() {
        connection.currentMediaItem.collectLatest { mediaItem ->
            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                val extras = mediaItem?.mediaMetadata?.extras
                Logger.log(Logger.Priority.DEBUG, TAG, "collectCurrentMediaItem(): extras $extras", null)
            }
            if (mediaItem == null) return@collectLatest
            val segment = mediaItem.toSynthesisSegment() ?: return@collectLatest

            if (uiState.value.isInProgress) return@collectLatest
            val state = highlightCfi(segment.cfi)
            // Selection areas are read only after playback is ready, since the timing in
            // scheduleTurningPage depends on player duration.
            connection.awaitPlaybackReady()
            val selectionAreas = selectionAreasHelper.getSelectionAreas(state)
            turnPageJob = null
            scheduleTurningPage(segment.cfi, selectionAreas, state)
        }
    }

    /**
     * Every player error is turned into a snackbar through showError.
     */
    private suspend fun observePlayerErrors() {
        connection.playerErrors.collect {
            showError(it)
        }
    }

    /**
     * A missing segment throws IllegalStateException; inside launchSafe that ends in showError.
     */
    private suspend fun createSegment(startInfo: SynthesisStartInfo): SynthesisSegment =
        synthesisRepository.getSegment(
            startInfo.language,
            startInfo.voiceId,
            startInfo.cfi
        )
            ?: error("start segment does not exist")

    /**
     * Picks the voice stored for the book, else the first available voice, else throws. The list
     * comes from book() while the stored id comes from bookSnapshot(). Both voice flows are
     * updated before returning.
     */
    private suspend fun resolveSelectedVoice(): SynthesisVoice {
        val book = bookReader.book()
        val voices = synthesisRepository.getVoices(book.uuid)
        val defaultVoiceId = synthesisSettingsRepository.getVoiceId(getBookSnapshot().uuid)
        val voice = voices.firstOrNull { it.id == defaultVoiceId }
            ?: voices.getOrNull(0)
            ?: error("no synthesis voices")
        this.voices.value = voices
        selectedVoice.value = voice
        return voice
    }

    /**
     * Skips the value present at subscription and null errors; each later error is shown once per
     * emission.
     */
    private suspend fun observeErrors() {
        connection.loadingState
            .drop(1)
            .mapNotNull { it.error }
            .collect {
                showError(it)
            }
    }

    /**
     * Network errors get the no-network text; anything else, including a null error, gets the
     * generic text. The helper is told whether uiState is ErrorState, then the error is tracked
     * and a snackbar with the error icon is emitted.
     */
    private fun showError(error: Throwable?) {
        val message =
            if (error != null && error.isNetworkError()) {
                context.getString(R.string.text_no_network)
            } else {
                context.getString(R.string.error_unexpected)
            }
        analyticsHelper.logError(
            uiState.value == UiState.ErrorState,
            error?.message.orEmpty(),
            message
        )
        AppAnalytics.instance.trackErrorShown(message, error?.message, false)
        snackbarEvents.tryEmit(SnackbarEvent(message, true))
    }

    /**
     * Only StoppedState and HiddenState clear the highlight; every other state leaves it as is.
     */
    private suspend fun observePlayerState() {
        playbackState.collect {
            if (it != PlayerState.StoppedState && it != PlayerState.HiddenState) {
                noOp()
            } else {
                stopHighlight()
            }
        }
    }

    /**
     * Empty means the highlighted segment is not on screen, so its location is opened; openCfi
     * passes true to stop an open, empty, open loop. Visible schedules a timed turn.
     */
    private suspend fun scheduleTurningPage(
        cfi: Cfi,
        selectionAreas: SelectionAreas,
        state: IlluminationState,
        keepPanelWhenStopped: Boolean = false
    ) {
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(
                Logger.Priority.DEBUG,
                TAG,
                "scheduleTurningPage(): cfi $cfi, selectionAreas $selectionAreas",
                null
            )
        }
        when (selectionAreas) {
            SelectionAreas.Empty -> if (!keepPanelWhenStopped) openCfi(cfi)
            is SelectionAreas.Visible -> scheduleTurnPageAfterDelay(cfi, selectionAreas, state)
        }
    }

    /**
     * Maps text lengths to audio time. Example: totalLength 200, startOffset 50, visibleLength 100
     * give 0.25 and 0.75; with duration 40000 ms that is 10000 and 30000. A position of 12000
     * scales to 12600, which is past 10000; at speed 1.5 the delay is (30000 - 12600) / 1.5 =
     * 11600 ms before scrolling forward.
     */
    private fun scheduleTurnPageAfterDelay(
        cfi: Cfi,
        selection: SelectionAreas.Visible,
        state: IlluminationState
    ) {
        // A zero total length would divide by zero below, so nothing is scheduled.
        if (selection.totalLength == 0) return
        val turnRightPercent =
            (selection.visibleLength + selection.startOffset).toFloat() / selection.totalLength
        val turnLeftPercent = selection.startOffset.toFloat() / selection.totalLength
        val player = connection.requirePlayer()
        val speed = player.playbackParameters.speed
        val duration = player.getPlayerDuration()
        val turnRightTime = duration * turnRightPercent
        val turnLeftTime = duration * turnLeftPercent
        val currentPosition = player.currentPosition * 1.05f
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(
                Logger.Priority.DEBUG,
                TAG,
                "turnPageAfterDelay(): " +
                        "duration $duration, currentPosition $currentPosition, " +
                        "turnLeftPercent $turnLeftPercent, turnRightPercent $turnRightPercent, " +
                        "turnLeftTime $turnLeftTime, turnRightTime $turnRightTime, pageCount ${selection.pageCount}",
                null
            )
        }

        // When the segment's end is visible and some text is visible, no turn is scheduled for
        // this segment.
        if (!selection.containsEnd || selection.visibleLength == 0) {
            // Audio is still before the visible text: scroll back, wait one second, then
            // re-evaluate with fresh selection areas.
            if (currentPosition < turnLeftTime) {
                turnPageJob = coroutineScope.launch {
                    scrollBackward(selection)
                    delay(1000L)
                    scheduleTurningPage(
                        cfi,
                        selectionAreasHelper.getSelectionAreas(state),
                        state
                    )
                }
                return
            }
            // A right fraction of exactly 1 means the visible text reaches the segment's end, so
            // there is nothing further to turn to.
            if (turnRightPercent == 1f) return
            // Remaining media time is divided by playback speed to get wall-clock time; a negative
            // result becomes an immediate turn.
            val delayMs =
                ((turnRightTime - currentPosition) / speed).toLong()
                    .coerceAtLeast(0L)
            turnPageJob = coroutineScope.launch {
                delay(delayMs)
                scrollForward(selection)
                scheduleTurningPage(
                    cfi,
                    selectionAreasHelper.getSelectionAreas(state),
                    state
                )
            }
        }
    }

    private fun stopHighlight() {
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(Logger.Priority.DEBUG, TAG, "stopHighlightSegment()", null)
        }
        illuminationManager.clearHighlight()
    }

    private suspend fun highlightCfi(cfi: Cfi): IlluminationState =
        illuminationManager.highlight(cfi, false)

    // opens the cfi in the reader and then schedules turning from there
    private suspend fun openCfi(cfi: Cfi) {
        presenter.openLocation(cfi.toString(), true)
        // Highlighting waits until the reader reports a ready page, so the geometry read next
        // belongs to the opened location.
        awaitWebViewReady()
        val state = highlightCfi(cfi)
        val selectionAreas = selectionAreasHelper.getSelectionAreas(state)
        scheduleTurningPage(cfi, selectionAreas, state, true)
    }

    private fun isScrollMode(): Boolean = preferences.isScroll()

    /**
     * In scroll mode it scrolls back by (scrollOffset + viewportHeight / 4) - bounds.top. Example:
     * offset 1000, height 800, top 700 give 500. In paged mode it shows the previous page, or does
     * nothing without a navigator.
     */
    private suspend fun scrollBackward(selection: SelectionAreas.Visible) {
        if (isScrollMode()) {
            val bottom = getPageMetrics().scrollOffset + getPageMetrics().viewportHeight / 4
            val height = selection.bounds.top
            val offset = bottom - height
            scrollingView.scrollBy(false, offset).await()
        } else {
            navigationManager.currentNavigator()?.showPreviousPage()
        }
    }

    /**
     * Example: top 1500, scrollOffset 1000, viewport 800 give 1500 - 1400 = 100, raised to the
     * minimum of 200. Each scroll is therefore at least a quarter of the viewport.
     */
    private suspend fun scrollForward(selection: SelectionAreas.Visible) {
        if (isScrollMode()) {
            val offset = (selection.bounds.top -
                    (getPageMetrics().scrollOffset + getPageMetrics().viewportHeight / 2))
                .coerceAtLeast(getPageMetrics().viewportHeight / 4)
            scrollingView.scrollBy(true, offset).await()
        } else {
            navigationManager.currentNavigator()?.showNextPage()
        }
    }

    /**
     * Starts audio at the fraction of the segment where visible text begins. Example: startOffset
     * 50 of 200 with contentDuration 40000 seeks to 10000. It skips a zero length, an offset equal
     * to the length, or a missing player.
     */
    private fun seekToSelection(selection: SelectionAreas.Visible) {
        if (selection.totalLength != 0 && selection.totalLength != selection.startOffset) {
            val progress = selection.startOffset.toFloat() / selection.totalLength
            connection.player?.let { player ->
                player.seekTo((player.contentDuration * progress).toLong())
            }
        }
    }

    /**
     * Uses whichever of the two player durations is larger.
     */
    private fun Player.getPlayerDuration(): Long {
        return max(duration, contentDuration)
    }

    private fun getPageMetrics(): PageMetrics = webViewManager.getMetrics()

    /**
     * True only while the current media item converts to a segment.
     */
    private fun hasSegmentFlow() =
        connection.currentMediaItem.map { it?.toSynthesisSegment() != null }

    fun getBook(): Book = bookReader.book()
    fun getBookSnapshot(): Book = bookReader.bookSnapshot()

    /**
     * Suspends until the page is ready so the viewport CFI matches the displayed page; a null
     * author name becomes an empty string.
     */
    private suspend fun buildStartInfo(selectedVoice: SynthesisVoice): SynthesisStartInfo {
        val cfi = viewportCfi()
        val language = bookReader.document().metadata().language()
        return SynthesisStartInfo(
            getBook().uuid,
            language,
            getBook().type,
            selectedVoice.id,
            getBook().author.name ?: "",
            getBook().title,
            BookFormatter.format(getBook()),
            cfi
        )
    }

    /**
     * Failures inside block go to onLaunchError, which logs them and shows a snackbar, instead of
     * ending coroutineScope.
     */
    private fun launchSafe(block: suspend CoroutineScope.() -> Unit): Job =
        launchCatching(coroutineScope, block) { onLaunchError(it) }

    private fun onLaunchError(e: Throwable) {
        if (Logger.Priority.ERROR >= Logger.minPriority) {
            Logger.log(Logger.Priority.ERROR, TAG, "launchSafe():", e)
        }
        showError(e)
    }

    /**
     * Suspends until the first true page-ready event.
     */
    private suspend fun awaitWebViewReady() {
        presenter.pageReadyEvents()
            .asFlow()
            .first { it }
    }

    private suspend fun viewportCfi(): Cfi {
        awaitWebViewReady()
        return getViewportCfi()
    }

    /**
     * Unlike viewportCfi, this does not wait for a ready page.
     */
    suspend fun getViewportCfi(): Cfi = cfiTransformer.toCfi(webViewManager.getViewPortCfi())

    /**
     * Used after resuming from pause: pausing dropped turnPageJob, so page turning is scheduled
     * again from the current illumination state. It does nothing without a player, current item or
     * segment.
     */
    private fun releasePlayer() {
        turnPageJob = null
        connection.player?.let { player ->
            player.currentMediaItem?.let { mediaItem ->
                mediaItem.toSynthesisSegment()?.let { segment ->
                    val state = illuminationManager.currentState().value
                    val selectionAreas = selectionAreasHelper.getSelectionAreas(state)
                    launchSafe {
                        scheduleTurningPage(
                            segment.cfi,
                            selectionAreas,
                            state
                        )
                    }
                }
            }
        }
    }

    /**
     * Ignored unless playback is Stopped or Hidden, so repeated clicks while playing or loading do
     * not start a second session.
     */
    fun startSynthesis(source: EvgenAnalytics.StartSynthesisSource) {
        if (playbackState.value != PlayerState.StoppedState && playbackState.value != PlayerState.HiddenState) {
            return
        }
        analyticsHelper.logStartClicked(source)
        startPlay(source)
    }

    /**
     * Order matters: the speed is applied before the item is set, and the voice must be known to
     * build start info and fetch the segment.
     */
    private fun startPlay(source: EvgenAnalytics.StartSynthesisSource) {
        selectionManager.clearSelection()
        startPlayJob = launchSafe {
            uiState.value = UiState.InProgressState
            try {
                val player = connection.awaitPlayer()
                val playbackSpeed = synthesisSettingsRepository.getSpeed(getBookSnapshot().uuid)
                player.setPlaybackSpeed(playbackSpeed.toFloat())
                val voice = resolveSelectedVoice()
                val startInfo = buildStartInfo(voice)
                val segment = createSegment(startInfo)
                playSegment(startInfo, segment, player)
                uiState.value = UiState.IdleState
                analyticsHelper.logPlayStarted(source)
            } catch (e: Throwable) {
                uiState.value = UiState.ErrorState
                throw e
            }
        }
    }

    fun stopPlay(keepPanelWhenStopped: Boolean = false) {
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(
                Logger.Priority.DEBUG,
                TAG,
                "stopPlay(): keepPanelWhenStopped $keepPanelWhenStopped",
                null
            )
        }
        // Pending start and turn work are dropped before the player is stopped.
        startPlayJob = null
        turnPageJob = null
        uiState.value = UiState.IdleState
        // The panel is kept only on request and only if it is not currently hidden.
        this.keepPanelWhenStopped.value =
            keepPanelWhenStopped && playbackState.value !is PlayerState.HiddenState
        // The stop runs asynchronously once a player is available, so the player may stop after
        // this method returns.
        launchSafe {
            val player = connection.awaitPlayer()
            player.stopPlayback()
        }
        // With accessibility enabled the system UI is shown again after stopping.
        if (isAccessibilityEnabled(context)) {
            systemUiSwitcher.setVisible(true)
        }
    }

    fun setSpeed(newSpeed: Int) {
        speed.value = newSpeed
    }

    /**
     * PausedState counts as in progress here but not in isPlaying.
     */
    fun isPlaybackInProgress(): Boolean {
        val value = playbackState.value
        return value == PlayerState.PlayingState || value == PlayerState.LoadingState ||
                value == PlayerState.PausedState
    }

    fun isPlaying(): Boolean {
        val value = playbackState.value
        return value == PlayerState.PlayingState || value == PlayerState.LoadingState
    }

    /**
     * Returns true when selection is blocked; only Playing and Loading block it and show a
     * snackbar.
     */
    fun onSelectionRequested(): Boolean = when (playbackState.value) {
        PlayerState.PlayingState, PlayerState.LoadingState -> {
            val message = context.getString(R.string.synthesis_selection_is_unavailable)
            snackbarEvents.tryEmit(SnackbarEvent(message))
            true
        }
        PlayerState.PausedState, PlayerState.StoppedState -> false
        PlayerState.HiddenState -> false
    }

    /**
     * Starting a selection while Paused or Stopped ends playback and lets the panel hide.
     */
    fun onSelectionStarted(): Boolean = when (playbackState.value) {
        PlayerState.PlayingState, PlayerState.LoadingState -> {
            val message = context.getString(R.string.synthesis_selection_is_unavailable)
            snackbarEvents.tryEmit(SnackbarEvent(message))
            true
        }
        PlayerState.PausedState, PlayerState.StoppedState -> {
            stopPlay(false)
            false
        }
        PlayerState.HiddenState -> false
    }

    /**
     * A page turn while Paused or Stopped ends playback but keeps the panel, unlike
     * onSelectionStarted.
     */
    fun onPageTurnRequested(): Boolean = when (playbackState.value) {
        PlayerState.PlayingState, PlayerState.LoadingState -> {
            val message = context.getString(R.string.synthesis_paging_is_unavailable)
            snackbarEvents.tryEmit(SnackbarEvent(message))
            true
        }
        PlayerState.PausedState, PlayerState.StoppedState -> {
            stopPlay(true)
            false
        }
        PlayerState.HiddenState -> false
    }

    /**
     * Acts as a toggle driven by the current playbackState.
     */
    fun onPlayClicked(source: EvgenAnalytics.StartSynthesisSource) {
        when (playbackState.value) {
            PlayerState.PlayingState, PlayerState.LoadingState -> {
                connection.player?.pause()
                // A playlist that is still loading is also stopped through the controller, since
                // pausing the player alone does not cover it.
                if (connection.loadingState.value.isLoading) {
                    sendStopCommand()
                }
                turnPageJob = null
                startPlayJob = null
            }
            PlayerState.PausedState -> {
                selectionManager.clearSelection()
                // After a failed load, the play command is sent instead of resuming the local
                // player.
                if (connection.loadingState.value.isFailed) {
                    sendPlayCommand()
                    return
                }
                // Resumes first, then reschedules page turning, since pausing dropped the turn
                // job.
                connection.player?.resumePlayback()
                releasePlayer()
            }
            PlayerState.StoppedState, PlayerState.HiddenState -> {
                startPlay(source)
            }
        }
    }

    private fun sendPlayCommand() {
        val controller = connection.controller
        controller?.sendCustomCommand(SynthesisCommands.playCommand, Bundle.EMPTY)
    }

    fun sendNextTrack() {
        val controller = connection.controller
        controller?.sendCustomCommand(SynthesisCommands.nextCommand, Bundle.EMPTY)
    }

    fun sendPrevTrack() {
        val controller = connection.controller
        controller?.sendCustomCommand(SynthesisCommands.prevCommand, Bundle.EMPTY)
    }

    /**
     * selectedVoice changes only after the restart succeeds; a failure keeps the old voice and
     * shows an error.
     */
    fun changeVoice(newVoice: SynthesisVoice) {
        launchSafe {
            restartPlayback(newVoice)
            selectedVoice.value = newVoice
        }
    }

    /**
     * Captures playWhenReady, the current CFI and position before stopping, then restores them on
     * the new item. The old position is reused as is for the new voice's audio. It does nothing
     * when no segment is playing.
     */
    private suspend fun restartPlayback(voice: SynthesisVoice) {
        val player = connection.awaitPlayer()
        val playWhenReady = player.playWhenReady
        val cfi = player.currentMediaItem?.toSynthesisSegment()?.cfi
        val position = player.currentPosition
        if (cfi == null) return
        player.stopPlayback()
        this.turnPageJob = null

        val startInfo = buildStartInfo(voice)
        val newSegment = synthesisRepository.getSegment(startInfo.language, voice.id, cfi)
            ?: error("segment with new voice does not exist")
        player.setMediaItem(mediaItemFactory.create(startInfo, newSegment, true))
        player.prepare()
        val state = highlightCfi(newSegment.cfi)
        connection.awaitPlaybackReady()
        val selectionAreas = selectionAreasHelper.getSelectionAreas(state)
        player.seekTo(position)
        player.playWhenReady = playWhenReady
        scheduleTurningPage(newSegment.cfi, selectionAreas, state)
    }

    /**
     * The highlight is applied while the player prepares; seeking to the visible text happens only
     * after playback is ready, then play starts and page turning is scheduled.
     */
    private suspend fun playSegment(startInfo: SynthesisStartInfo, segment: SynthesisSegment, player: Player) {
        player.setMediaItem(
            mediaItemFactory.create(
                startInfo,
                segment,
                true
            )
        )
        player.prepare()
        val state = highlightCfi(segment.cfi)
        connection.awaitPlaybackReady()
        val selectionAreas = selectionAreasHelper.getSelectionAreas(state)
        if (selectionAreas is SelectionAreas.Visible) {
            seekToSelection(selectionAreas)
        }
        player.play()
        scheduleTurningPage(segment.cfi, selectionAreas, state)
    }

    /**
     * Seeks to a fraction of content duration. Example: 0.5 of 40000 seeks to 20000 ms.
     */
    fun onScrollProgress(scrollProgress: Float) {
        launchSafe {
            val player = connection.awaitPlayer()
            player.seekTo((player.contentDuration * scrollProgress).toLong())
        }
    }

    /**
     * The stop is logged only while Playing or Loading.
     */
    fun logPlaybackFinished() {
        if (isPlaying()) {
            analyticsHelper.logStop()
        }
    }

    fun releaseResources() {
        connection.release()
    }

    companion object {
        private const val TAG = "SynthesisUIManager"
    }

    /**
     * isInProgress is true only for InProgressState and drives the LoadingState branch of
     * playbackState.
     */
    sealed class UiState(val isInProgress: Boolean) {
        object IdleState : UiState(false) {
            override fun toString(): String = "Idle"
        }
        object InProgressState : UiState(true) {
            override fun toString(): String = "InProgress"
        }
        object ErrorState : UiState(false) {
            override fun toString(): String = "Error"
        }
    }
}
