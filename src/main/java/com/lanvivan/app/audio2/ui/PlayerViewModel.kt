/*
 * Backs the audiobook player screen. It takes the book passed in saved state, observes that book
 * in the repository, and turns media-session metadata, playback state, download progress,
 * preferences and feature flags into StateFlows that the UI collects. User actions go out through
 * several paths: the session's transport controls, the library, download and card-state use cases,
 * the router, and a one-slot replayed event flow for errors, paywalls and other one-off signals.
 * On start it loads the book, and it starts playback only when the session holds another book or a
 * custom progress was requested. A shared isPlaybackStarted flag freezes metadata, progress and
 * play-button updates once playback is handed to the reader or a cast device.
 */
package com.lanvivan.app.audio2.ui

import actionbutton.ActionButtonState
import actionbutton.mapToTitleState

import authors.AuthorsFormatter

import android.content.Context
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import meldedor.MeldedorDevice as CastDevice

import meldedor.player.MeldedorPlayerController

import Xe.CastDeviceItem

import app.content.ContentAccess

import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.app.audio2.download.tracker.DownloadTracker
import com.lanvivan.app.audio2.ui.contents.ChapterItem
import com.lanvivan.app.audio2.ui.timer.TimerViewState
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.account.limits.BindingResult
import com.lanvivan.core.domain.usecase.audiobook.AudiobookUseCase
import com.lanvivan.core.domain.usecase.audiobook.ChangeAudiobookStateUsecase
import com.lanvivan.core.domain.usecase.audiobook.AudiobookLocalStore
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobooksUsecase
import com.lanvivan.core.domain.usecase.audiobook.GetMusicAlbumUsecase
import com.lanvivan.core.domain.usecase.audiobook.AudiobookRepository2
import com.lanvivan.core.domain.usecase.audiobook.RemoveAudiobookUsecase
import com.lanvivan.core.domain.usecase.audiobook.SaveAudiobookUsecase
import com.lanvivan.core.domain.usecase.series.FollowSeriesUsecase
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.params.animation.ScreenAnimationParam
import com.lanvivan.core.model.player.AudioProgressRequest
import com.lanvivan.core.model.player.MeldedorInitialInfo
import com.lanvivan.core.storage.preferences.PlayerPreferences
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.feature.flags.api.domain.FlagsManager

import platform.launchCatching
import concurrency.launchSafe

import app.book.model.Audiobook
import app.book.model.Impression
import app.book.model.Series
import app.book.model.isInLibrary
import app.book.model.AudioPlaylist as Playlist
import dagger.hilt.android.lifecycle.HiltViewModel

import app.devicelimit.DeviceLimitBackgroundManager

import app.util6.bytesToMegabytes
import extensions.doNothing
import flows.firstNotNull
import delegates.jobDelegate
import time.millisToSeconds
import extensions.plusAssign

import com.lanvivan.core.domain.usecase.feature.FeatureToggleUsecase


import glagolplayer.MeldedorPlayerParams

import impression.GetImpressionsUsecase

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.audiobook.metadata.getAudiobookId
import app.audiobook.metadata.getChapterOffset
import app.audiobook.metadata.getFullDuration

import app.analytics11.AnalyticsEventReporter

import com.lanvivan.app.audio2.ui.minipanel.MiniPanelSharedController
import com.github.terrakok.cicerone.Router
import app.audio.playback.playAudiobook

import app.playback2.AudioSessionManager

import playerstate.AccessState
import playerstate.CoverState
import playerstate.MetadataViewState
import playerstate.PlayButtonState
import playerstate.PlayerEvent
import playerstate.ProgressViewState
import playerstate.SeekViewState

import app.usecase4.PrivacySettingsUsecase

import com.lanvivan.reader.book.ReaderException
import launcher.RecapLauncher

import retrofit2.HttpException

import destinations.Destinations

import app.subscription.access.SubscriptionManager

import audiosync.AudioTextSyncManager

import app.analytics.di.AnalyticsTracker
import meldedor.MeldedorMediaMetadata
import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlinx.coroutines.flow.FlowCollector
import app.reader2.HeaderBookInfo
import app.reader2.toHeaderBookInfo
import kotlinx.coroutines.CoroutineScope as Scope
import app.sleeptimer.SleepTimer

/**
 * Built by Hilt. observeCastDevicesUsecase is only used to build castDevices during construction,
 * so it is not kept as a field. The tag passed to BaseViewModel is the companion constant.
 */
@HiltViewModel
class PlayerViewModel @Inject constructor(
    private val serviceConnection: AudioSessionManager,
    private val getImpressionsUsecase: GetImpressionsUsecase,
    internal val addAudiobookUsecase: AudiobookUseCase,
    private val removeAudiobookUsecase: RemoveAudiobookUsecase,
    private val getAudiobooksUsecase: GetAudiobooksUsecase,
    internal val changeAudiobookStateUsecase: ChangeAudiobookStateUsecase,
    private val downloadUsecase: AudiobookLocalStore,
    internal val downloadTracker: DownloadTracker,
    private val playlistUsecase: AudiobookRepository2,
    private val subscriptionManager: SubscriptionManager,
    private val followSeriesUsecase: FollowSeriesUsecase,
    private val privacySettingsUsecase: PrivacySettingsUsecase,
    private val saveAudiobookUsecase: SaveAudiobookUsecase,
    internal val analytics: EvgenAnalytics,
    private val analyticsTracker: AnalyticsTracker,
    private val savedStateHandle: SavedStateHandle,
    private val brisaRenManager: AudioTextSyncManager,
    private val featureToggleUsecase: FeatureToggleUsecase,
    private val getMusicAlbumIdResultUsecase: GetMusicAlbumUsecase,
    private val stabilityMetrics: AnalyticsEventReporter,
    private val meldedorManager: MeldedorPlayerController,
    private val router: Router,
    private val destinations: Destinations,
    private val flagsManager: FlagsManager,
    observeCastDevicesUsecase: MeldedorPlayerController,
    private val miniPanelSharedController: MiniPanelSharedController,
    private val deviceLimitBackgroundManager: DeviceLimitBackgroundManager,
    private val playerPreferences: PlayerPreferences,
    private val childContentRestrictionManager: ContentAccess,
    private val recapNavigator: RecapLauncher,
) : BaseViewModel(AUDIOBOOK_PLAYBACK_BINDING_TAG) {

    // Becomes true when playback is handed off, in continueInReader and stopPlayback. While it is
    // true, skipWhenPlaybackStarted drops new metadata, progress and play-button values, so the
    // screen keeps its last ones. Only a failure in continueInReader sets it back to false.
    private var isPlaybackStarted = false
    // Written only by the follow-series subscription in init. It stays false when the book has no
    // Series or the check fails, so shouldSuggestSeries then returns false.
    private var isNotFollowingSeries = false

    // The screen must receive the book under the "audiobook" key, or construction throws. This
    // copy only seeds the flows below. Live values come from the repository through
    // audiobookStateFlow.
    private val audiobookUuidState: Audiobook = savedStateHandle.get<Audiobook>("audiobook")
        ?: throw IllegalStateException("Invalid EXTRA_AUDIOBOOK")

    // Read once here, before init clears the key. A view model later rebuilt from the same saved
    // state therefore sees null and does not apply the same progress again.
    val audiobookRequest: AudioProgressRequest? =
        savedStateHandle.get<AudioProgressRequest>("custom_progress")

    // Seeded with the passed book's cover so a cover shows before the repository emits. Each later
    // repository value is merged in with withCover by audiobookStateFlow's onEach.
    private val mutableCoverState = MutableStateFlow(CoverState(audiobookUuidState.cover))
    val coverState: StateFlow<CoverState> = mutableCoverState

    // Null records are filtered out, so a missing row leaves the passed book as the value. With
    // WhileSubscribed the cover update in onEach only runs while this flow or a flow derived from
    // it is collected. Reads of value during construction return the saved-state book.
    val audiobookStateFlow: StateFlow<Audiobook> = getAudiobooksUsecase.observeAudiobookByUuid(audiobookUuidState.uuid)
        .filterNotNull()
        .onEach { audiobook -> mutableCoverState.update { it.withCover(audiobook.cover) } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), audiobookUuidState)

    // The initial title is mapped from the same seed book, so the first frame matches what the
    // repository will later emit.
    val titleState = audiobookStateFlow
        .map { mapToTitleState(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), mapToTitleState(audiobookUuidState))

    val isInLibrary: StateFlow<Boolean> = audiobookStateFlow
        .map { it.isInLibrary }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    private var isFirstPlaybackState = true

    // combine emits only after all four sources have emitted once. The error flag is true while
    // playbackErrors holds any non-null value. Results are dropped after a handoff, through
    // skipWhenPlaybackStarted.
    val metadataState: StateFlow<MetadataViewState> = combine(
        serviceConnection.metadataState,
        observeIsBuffering(),
        connectionState,
        serviceConnection.playbackErrors()
    ) { metadata, isBuffering, isConnected, error ->
        MetadataViewState.create(metadata, isBuffering, isConnected, error != null)
    }.skipWhenPlaybackStarted().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), MetadataViewState.empty())

    // The value from speedFlow fills the position slot. Example: duration 60000, full duration
    // 3600000, not buffering gives create with both durations, the chapter offset and the buffered
    // position. A zero in either duration gives empty. While buffering only the duration is kept.
    val progressState: StateFlow<ProgressViewState> = combine(
        serviceConnection.speedFlow,
        serviceConnection.metadataState,
        observeIsBuffering(),
        serviceConnection.bufferedPosition,
        serviceConnection.playbackSpeedFlow
    ) { position, metadata, isBuffering, bufferedPosition, speed ->
        val duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
        val totalDuration = metadata.getFullDuration()
        val offset = metadata.getChapterOffset()
        if (duration != 0L && totalDuration != 0L) {
            if (isBuffering) {
                ProgressViewState.loading(duration)
            } else {
                // Speed is passed through only when the REPLAYDER flag is on. Otherwise 1.0 is
                // used whatever the session reports.
                ProgressViewState.create(
                    position,
                    duration,
                    offset,
                    totalDuration,
                    bufferedPosition,
                    if (!isReplayderEnabled()) 1.0f else speed
                )
            }
        } else {
            ProgressViewState.empty()
        }
    }.skipWhenPlaybackStarted().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), ProgressViewState.empty())

    // Written by the UI while the user drags. It is multiplied by the chapter duration, so it is
    // expected as a fraction between 0 and 1.
    val seekPercent = MutableStateFlow(0.0)

    val isSeeking = MutableStateFlow(false)

    // The duration is read from the current metadata at map time and is not combined in. seekState
    // therefore only changes when seekPercent changes. Example: 0.25 with a duration of 200000
    // gives a position of 50000.
    val seekState: StateFlow<SeekViewState> = seekPercent
        .map { percent ->
            val duration = serviceConnection.metadataState.value.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            SeekViewState((duration * percent).toLong(), duration)
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), SeekViewState(0L, 0L))

    // One slot of extra buffer lets tryEmit from non-suspending code hold one value while a
    // collector is busy.
    val scrollEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    // A missing track-number key reads as 0. Used by selectTrack to skip a no-op jump, and by
    // buildMeldedorInitialInfo.
    val currentTrackIndex: StateFlow<Int> = serviceConnection.metadataState
        .map { it.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER).toInt() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    // Starts as Loading. togglePlayPause only plays from Paused, so a tap while Loading sends
    // pause.
    val playButtonState: StateFlow<PlayButtonState> = serviceConnection.playbackState
        .map { PlayButtonState.from(it) }
        .skipWhenPlaybackStarted()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), PlayButtonState.Loading)

    // Not passed through skipWhenPlaybackStarted, so it stays live after a handoff.
    // shouldSuggestSeries and stopIfPaused depend on this.
    val isPlaying: StateFlow<Boolean> = serviceConnection.playbackState
        .map { it.state == PlaybackStateCompat.STATE_PLAYING }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    // Recomputed on each queue emission. The result is null when the queue is empty or when the
    // session's current book id is not this book. Chapters, download size and access therefore
    // only reflect this book while it is the one loaded.
    private val playlist: StateFlow<Playlist?> = serviceConnection.queueState
        .map { queue -> playlistUsecase.getPlaylistOrNull2(audiobookUuid())?.takeIf { queue.isNotEmpty() && serviceConnection.metadataState.value.getAudiobookId() == audiobookUuid() } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    val hasPlaylist: Flow<Boolean> = playlist.map { it != null }

    // Sums the offline-source size of each offline track at the quality chosen in preferences. It
    // is recomputed when either the playlist or the quality preference changes. It is 0 without a
    // playlist.
    val downloadSize: Flow<Long> = combine(playlist, observeHighDownloadQuality()) { currentPlaylist, highQuality ->
        currentPlaylist?.offlineTracks?.sumOf { it.getOfflineSource(highQuality).size } ?: 0L
    }

    // drop(1) skips the playlist's initial null, which the stateIn seed already covers by calling
    // accessState() directly. Later playlist changes only trigger a fresh subscription check; the
    // playlist value itself is not used.
    val accessStateFlow: StateFlow<AccessState> = playlist
        .drop(1)
        .map { accessState() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), accessState())

    val isRecapAvailable: StateFlow<Boolean> = observeRecapAvailable()

    val isRecapTooltipVisible: StateFlow<Boolean> = observeRecapTooltipVisible()

    // With replay 1 and DROP_OLDEST, tryEmit never fails. A newer event overwrites one not yet
    // delivered. A collector that subscribes again receives the last event once more.
    private val mutableEvents = MutableSharedFlow<PlayerEvent>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<PlayerEvent> = mutableEvents.asSharedFlow()

    // Snaps the session speed to the nearest preset. It starts at x1 until the session emits.
    val speedState: StateFlow<SpeedViewState> = serviceConnection.playbackSpeedFlow
        .map { SpeedViewState.findNearest(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), SpeedViewState.x1)

    val timerState: StateFlow<TimerViewState> = serviceConnection.timerStateFlow
        .map { TimerViewState.from(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), TimerViewState.empty)

    private val mutableImpression = MutableStateFlow<Impression?>(null)
    private val impression = mutableImpression.asStateFlow()

    // Evaluated during construction. This works because audiobookStateFlow is declared above and
    // audiobookUuid() reads its value.
    val downloadState = downloadTracker.observeDownloadState(audiobookUuid())

    // Set once in init from the repository. Cleared by applyPlaylistUpdates.
    private val mutablePlaylistUpdates = MutableStateFlow(false)
    val hasPlaylistUpdates: StateFlow<Boolean> = mutablePlaylistUpdates.asStateFlow()

    // True for about 500 ms while continueInReader opens the reader.
    private val mutableContinueInLorriLio = MutableStateFlow(false)
    val isContinueInLorriLio: StateFlow<Boolean> = mutableContinueInLorriLio.asStateFlow()

    // The cast flag is read once, at construction. Turning it on later does not switch this view
    // model to the device source, and while it is off the list stays empty.
    private val castDevices: StateFlow<List<CastDevice>> = (
        if (isAliceCastEnabled()) observeCastDevicesUsecase.observeAvailableDevices() else flowOf(emptyList())
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    // Rebuilt by init from castDevices with isLoading false. A new device-list emission therefore
    // clears loading flags set by setDeviceLoading.
    private val mutableCastDeviceItems = MutableStateFlow<List<CastDeviceItem>>(emptyList())
    val castDeviceItems: StateFlow<List<CastDeviceItem>> = mutableCastDeviceItems.asStateFlow()

    private val mutableCastSheetShowing = MutableStateFlow(false)
    val isCastSheetShowing: StateFlow<Boolean> = mutableCastSheetShowing.asStateFlow()

    // Holds Idle until the book, download state and size have each emitted once.
    // onActionButtonClick dispatches on the current value.
    val actionButtonState: StateFlow<ActionButtonState> = combine(
        audiobookStateFlow,
        downloadState,
        downloadSize
    ) { audiobook, state, size ->
        ActionButtonState.create(audiobook, state, size)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), ActionButtonState.Idle)

    // Compose state, so composables reading it recompose when it changes.
    var isSpeedSheetShown by mutableStateOf(false)

    var isTimerSheetShown by mutableStateOf(false)

    // The setter is private. It changes only through toggleAlternativeControls and the delayed
    // reset in scheduleReturnToSeekButtons.
    var isAlternativeControlsShown by mutableStateOf(false)
        private set

    // Each call to scheduleReturnToSeekButtons assigns its new 5-second job here, through
    // jobDelegate.
    private var returnToSeekButtonsJob: Job? by jobDelegate()

    // The tooltip is visible while the stored flag is false. The initial value is read
    // synchronously so the first frame is correct.
    val isAliceTooltipVisible: StateFlow<Boolean> = Preferences
        .observePref(Preferences::isAlicePlayerTooltip2Shown)
        .map { !it }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), !Preferences.isAlicePlayerTooltip2Shown)

    val showTimeLeftInPercent: StateFlow<Boolean> = playerPreferences
        .observePref(playerPreferences::showTimeLeftInPercent)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), playerPreferences.showTimeLeftInPercent)

    // The stored value is milliseconds. It is converted with millisToSeconds both for the initial
    // value and for each later preference change.
    val rewindStep = playerPreferences
        .observePref(playerPreferences::playerRewindMs)
        .map { it.millisToSeconds() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), playerPreferences.playerRewindMs.millisToSeconds())

    val fastForwardStep = playerPreferences
        .observePref(playerPreferences::playerFastForwardMs)
        .map { it.millisToSeconds() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), playerPreferences.playerFastForwardMs.millisToSeconds())

    // Order matters here. The saved progress key is cleared first, the open start is reported with
    // the saved-state book, and then the loads and observers are launched.
    init {
        savedStateHandle.set<AudioProgressRequest>("custom_progress", null)
        // Reported with the saved-state book, because audiobookStateFlow has no collector yet and
        // still holds its seed.
        stabilityMetrics.reportPlayerOpenStarted(audiobookStateFlow.value)

        // Copies each device list into the item list with loading off. Any item marked as loading
        // is overwritten on the next emission.
        viewModelScope.launch {
            castDevices
                .map { devices -> devices.map { CastDeviceItem(it, false) } }
                .collect(mutableCastDeviceItems)
        }

        // Runs on IO. The book is loaded first so that startPlaybackIfNeeded compares against it.
        // If either step throws, including requireTransportControls when no session is connected,
        // the error is only logged and no event reaches the UI.
        viewModelScope.launchCatching({
            withContext(Dispatchers.IO) {
                getAudiobooksUsecase.loadAudiobook(audiobookUuid())
                startPlaybackIfNeeded(audiobookRequest)
            }
        }) { throwable ->
            val tag = TAG
            if (tag != null) {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority()) {
                    Logger.log(priority, tag, "getAudiobooksUsecase.getAudiobook(): no books onCompleted", throwable)
                }
            }
        }

        // Only non-null errors get through filterIsInstance. Each is reported to stability metrics
        // and shown as an Error event.
        viewModelScope.launch {
            serviceConnection.playbackErrors()
                .filterIsInstance<Throwable>()
                .collect { error ->
                    reportError(error)
                    sendEvent(PlayerEvent.Error(error))
                }
        }

        // Download errors are shown to the user but not reported to stability metrics.
        viewModelScope.launch {
            downloadTracker.downloadErrors().collect { error ->
                sendEvent(PlayerEvent.Error(error))
            }
        }

        viewModelScope.launch {
            mutablePlaylistUpdates.value = playlistUsecase.hasUpdates(audiobookUuid())
        }

        // Suspends until the playlist is non-null, that is, until the session queue holds this
        // book. It then caches the playlist, but only when none is stored yet and the book has
        // downloads. Both log lines use WARNING priority.
        viewModelScope.launchSafe {
            val currentPlaylist = playlist.firstNotNull()
            val tag = TAG
            if (tag != null) {
                val priority = Logger.Priority.WARNING
                if (priority >= Logger.minPriority()) {
                    Logger.log(priority, tag, "current playlist = $currentPlaylist", null)
                }
            }
            if (playlistUsecase.hasStoredPlaylist(audiobookUuid())) {
                return@launchSafe
            }
            if (!downloadTracker.hasDownloads(audiobookUuid())) {
                return@launchSafe
            }
            playlistUsecase.savePlaylistToCache(audiobookUuid())
            val savedTag = TAG
            if (savedTag != null) {
                val priority = Logger.Priority.WARNING
                if (priority >= Logger.minPriority()) {
                    Logger.log(priority, savedTag, "playlist saved to storage. playlist = $currentPlaylist", null)
                }
            }
        }

        observePlaybackState()

        // Each impression list from the repository replaces the current value. The collection runs
        // until the view model scope is cancelled.
        getImpressionsUsecase.observeImpressionsByBookUuid(audiobookUuid())
            .onEach { mutableImpression.value = it }
            .launchIn(viewModelScope)

        // Only the first series entry is checked, and only if it is a Series. The value read here
        // is the saved-state book.
        val series = audiobookStateFlow.value.series.firstOrNull() as? Series
        if (series != null) {
            // Errors are ignored, so isNotFollowingSeries stays false. The subscription is kept in
            // subscriptions() and cleared in onCleared.
            val subscription = followSeriesUsecase.isFollowing2(series.uuid)
                .subscribe({ isFollowing -> isNotFollowingSeries = !isFollowing }, { doNothing() })
            subscriptions() += subscription
        }
    }

    // Keyed on state and error code, so position-only updates from the session do not re-run
    // onPlaybackStateChanged.
    private fun observePlaybackState() {
        viewModelScope.launch {
            serviceConnection.playbackState
                .distinctUntilChangedBy { it.state to it.errorCode }
                .collect { onPlaybackStateChanged(it) }
        }
    }

    // On success, isPlaybackStarted stays true and the player flows stay frozen. On failure both
    // flags are reset. A ReaderException becomes ReaderError and anything else becomes a generic
    // Error.
    fun continueInReader() {
        trackContinueInReader()
        viewModelScope.launchCatching({
            mutableContinueInLorriLio.value = true
            isPlaybackStarted = true
            // The current position in whole seconds is passed so the reader can open at the
            // matching place.
            brisaRenManager.openReader(audiobookStateFlow.value, currentPositionSeconds())
            // Keeps isContinueInLorriLio true for 500 ms after the reader call returns.
            delay(500L)
            mutableContinueInLorriLio.value = false
        }) { throwable ->
            isPlaybackStarted = false
            mutableContinueInLorriLio.value = false
            val tag = TAG
            if (tag != null) {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority()) {
                    Logger.log(priority, tag, "continueInReader", throwable)
                }
            }
            if (throwable is ReaderException) {
                mutableEvents.tryEmit(PlayerEvent.ReaderError(throwable))
            } else {
                mutableEvents.tryEmit(PlayerEvent.Error(throwable))
            }
        }
    }

    // Hides the alternative controls again after a delay
    private fun scheduleReturnToSeekButtons() {
        // After 5000 ms the alternative controls are hidden. rewind, fastForward and
        // toggleAlternativeControls each call this again.
        returnToSeekButtonsJob = launchSafe {
            delay(5000L)
            updateAlternativeControlsShown(false)
        }
    }

    // Reads the current value, which is the saved-state book until the repository emits.
    fun audiobookUuid(): String = audiobookStateFlow.value.uuid

    fun openRecap(context: Context) {
        recapNavigator.openRecapFromProgress(context, audiobookStateFlow.value)
    }

    // The hide timer only starts when the controls are turned on. Turning them off does nothing
    // more.
    fun toggleAlternativeControls() {
        updateAlternativeControlsShown(!isAlternativeControlsShown)
        if (isAlternativeControlsShown) {
            scheduleReturnToSeekButtons()
        }
    }

    // True only when the series check found that the user is not following it and nothing is
    // playing.
    fun shouldSuggestSeries(): Boolean {
        return isNotFollowingSeries && !isPlaying.value
    }

    fun isPrivateMode(): Boolean = privacySettingsUsecase.isContentPrivate()

    // observeRecapTooltipVisible reads these preferences once, at construction. Writing them here
    // does not change the tooltip flow of this view model.
    fun onRecapTooltipShown() {
        val prefs = Preferences
        prefs.isAudioRecapTooltipShown = true
        if (flagsManager.isEnabled(FlagsManager.Flag.AI_COMET_REBRANDING)) {
            prefs.shouldShowAudioRecapTooltipWithAiRebranding = false
        }
    }

    fun showMiniPanel() {
        miniPanelSharedController.submit(audiobookStateFlow.value)
    }

    // Only NotAdded, Failed, Restricted and InProgress trigger work. InProgress cancels the whole
    // book's download.
    fun onActionButtonClick() {
        when (actionButtonState.value) {
            ActionButtonState.Idle -> doNothing()
            ActionButtonState.NotAdded -> updateCardState()
            is ActionButtonState.Completed -> doNothing()
            is ActionButtonState.Failed -> sendEvent(PlayerEvent.DownloadFailed)
            ActionButtonState.Restricted -> sendEvent(PlayerEvent.DownloadRestricted)
            is ActionButtonState.InProgress -> cancelDownload()
        }
    }

    // Order: the update flag is cleared, the cache is cleared, the tracker is reset, and playback
    // restarts. Only then does the background fetch run with the autoDownload choice.
    // startPlayback throws when the session is not connected.
    fun applyPlaylistUpdates(autoDownload: Boolean) {
        mutablePlaylistUpdates.value = false
        playlistUsecase.clearCache()
        downloadTracker.reset(audiobookUuid())
        startPlayback()
        launchSafe {
            downloadUsecase.fetch(audiobookStateFlow.value, autoDownload)
        }
    }

    fun observeChapterDownloadProgress(index: Int) = downloadTracker.observeChapterProgress(audiobookUuid(), index)

    // Plays only from Paused. Every other state, Loading included, sends pause.
    fun togglePlayPause() {
        if (playButtonState.value is PlayButtonState.Paused) {
            play()
        } else {
            pause()
        }
    }

    // Does nothing when the target is already the current track. Otherwise it jumps to that queue
    // index and plays.
    fun selectTrack(position: Int) {
        val currentTrackPosition = currentTrackIndex.value
        if (position != currentTrackPosition) {
            transportControls()?.skipToQueueItem(position.toLong())
            transportControls()?.play()
        }
    }

    // Cast

    fun isAliceCastEnabled(): Boolean {
        return flagsManager.isEnabled(FlagsManager.Flag.ALICE_CAST)
    }

    // Flips the stored preference. showTimeLeftInPercent picks the change up through observePref.
    fun toggleTimeLeftFormat() {
        val preferences = playerPreferences
        preferences.showTimeLeftInPercent = !preferences.showTimeLeftInPercent
    }

    fun removeFromLibrary() {
        launchSafe {
            removeAudiobookUsecase.remove(audiobookStateFlow.value)
        }
    }

    fun onSubscribeClick() {
        showPaywall(PaymentPlace.PlayerScreenButton)
    }

    fun trackChangeScenarioNotification(textForAnalytics: String) {
        analytics.trackNotificationShowed(EvgenAnalytics.NotificationShowedSlug.ChangeScenario, textForAnalytics)
    }

    /** The text-sync dialog was shown; it is counted as another notification with its text. */
    fun trackSyncAudioTextDialogShown(textForAnalytics: String) {
        analytics.trackNotificationShowed(EvgenAnalytics.NotificationShowedSlug.Other, textForAnalytics)
    }

    /** Only the preview may be played, so the full book needs the paywall. */
    fun isPaywallRequired(): Boolean = accessStateFlow.value == AccessState.Preview

    fun isHowConnectToStationInfoShown(): Boolean = Preferences.howConnectToStationInfoShown

    // Opens the book screen with the current book and null as the second argument.
    fun openAudiobookCard() {
        router.navigateTo(destinations.bookScreen(audiobookStateFlow.value, null))
    }

    fun onHowConnectToStationInfoShown() {
        Preferences.howConnectToStationInfoShown = true
    }

    fun onAliceTooltipShown() {
        Preferences.isAlicePlayerTooltip2Shown = true
    }

    // Stops only when not playing. stopPlayback also sets isPlaybackStarted, which freezes the
    // player flows.
    fun stopIfPaused() {
        if (!isPlaying.value) {
            stopPlayback()
        }
    }

    // The cached playlist is deleted only if the repository reports updates. Playback restarts in
    // both cases.
    fun refreshPlaylist() {
        launchSafe {
            clearOutdatedPlaylist()
            startPlayback()
        }
    }

    // Runs the library update on the IO dispatcher inside launchSafe.
    fun addToLibrary() {
        launchSafe {
            withContext(Dispatchers.IO) {
                addAudiobookUsecase.updateState(audiobookStateFlow.value)
            }
        }
    }

    // Deletes the whole book's download data through deleteBook, inside runSafe.
    fun cancelDownload() {
        runSafe {
            downloadUsecase.deleteBook(audiobookUuid())
        }
    }

    fun cancelChapterDownload(index: Int) {
        runSafe {
            downloadUsecase.setPosition(audiobookUuid(), index)
        }
    }

    fun deleteChapter(index: Int) {
        runSafe {
            downloadUsecase.setPosition(audiobookUuid(), index)
        }
    }

    // Reports only when the book has at least one synced book uuid. The first one is sent as the
    // target reader book.
    private fun trackContinueInReader() {
        val audiobook = audiobookStateFlow.value
        val slugTitle = audiobook.title
        val slugId = AuthorsFormatter.format(audiobook)
        val uuid = audiobookUuid()
        val listGenre = audiobook.syncedBookUuids
        if (listGenre != null) {
            val firstGenre = listGenre.firstOrNull()
            if (firstGenre != null) {
                analytics.reportUsageToolScenarioChanged(
                    EvgenAnalytics.page_id.Player,
                    slugTitle,
                    slugId,
                    uuid,
                    EvgenAnalytics.uuidType.Audiobook,
                    EvgenAnalytics.UsageToolChangeScenarioNewScenario.Reader,
                    EvgenAnalytics.newUuidType.Book,
                    firstGenre
                )
            }
        }
    }

    // Each of these playback commands returns null and does nothing when the session has no
    // transport controls.
    fun play(): Unit? {
        return transportControls()?.play()
    }

    fun pause(): Unit? {
        return transportControls()?.pause()
    }

    fun skipBack(): Unit? {
        return transportControls()?.rewind()
    }

    fun skipForward(): Unit? {
        return transportControls()?.fastForward()
    }

    fun nextTrack(): Unit? {
        return transportControls()?.skipToNext()
    }

    fun previousTrack(): Unit? {
        return transportControls()?.skipToPrevious()
    }

    // After the rewind the 5-second timer that hides the alternative controls restarts.
    fun rewind() {
        skipBack()
        scheduleReturnToSeekButtons()
    }

    fun fastForward() {
        skipForward()
        scheduleReturnToSeekButtons()
    }

    // Uses only the first album id. Returns without navigation when there is none.
    fun openAlbum() {
        val currentAlbumId = audiobookStateFlow.value.albums.firstOrNull() ?: return
        router.navigateTo(destinations.album(currentAlbumId))
    }

    // Only session-based devices start casting. A phone with Bluetooth is ignored.
    fun onCastDeviceClick(castDeviceItem: CastDeviceItem) {
        when (castDeviceItem.castDevice) {
            is CastDevice.MeldedorDeviceItem -> onMeldedorDeviceClick(castDeviceItem)
            is CastDevice.PhoneWithBluetooth -> doNothing()
        }
    }

    // Checks run in order: device availability, then subscription with a paywall, then the async
    // start. The device shows as loading during startMeldedorPlayback, and loading is cleared on
    // both success and failure.
    private fun onMeldedorDeviceClick(castDeviceItem: CastDeviceItem) {
        val meldedorDevice = castDeviceItem.castDevice as? CastDevice.MeldedorDeviceItem ?: return
        if (!castDeviceItem.castDevice.isAvailable) {
            sendEvent(PlayerEvent.DeviceUnavailable)
            return
        }

        if (!subscriptionManager.isSubscribed()) {
            showPaywall(PaymentPlace.PlayerStationDeviceSelection)
            return
        }

        viewModelScope.launchCatching({
            setDeviceLoading(castDeviceItem, true)
            startMeldedorPlayback(meldedorDevice)
            setDeviceLoading(castDeviceItem, false)
        }) { throwable ->
            val tag = TAG
            if (tag != null) {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority()) {
                    Logger.log(priority, tag, "onMeldedorDeviceClick", throwable)
                }
            }
            setDeviceLoading(castDeviceItem, false)
            sendEvent(PlayerEvent.Error(throwable))
        }
    }

    // Returns an empty list without a playlist. A track is marked downloaded only if consumption
    // is allowed. Offline sizes in megabytes are raised to at least 1, so a 300 KB file shows as
    // 1. Durations are multiplied by 1000, so 90 becomes 90000.
    fun getChapters(): List<ChapterItem> {
        val sizePreference = Preferences.audiobookOffline.highDownloadQuality
        val lastAudiobook = (playlist.value ?: return emptyList()).tracks

        return lastAudiobook.mapIndexed { index, audiobook ->
            val isTuned = playlistUsecase.isTrackAllowedConsumption(audiobookStateFlow.value, audiobook)
            val isDownloaded = isTuned && playlistUsecase.isOfflineTrack(audiobookStateFlow.value, audiobook)
            val fileSize = if (audiobook is Playlist.OfflineTrack) {
                audiobook.getOfflineSource(sizePreference).size.bytesToMegabytes().coerceAtLeast(1L)
            } else {
                0L
            }
            ChapterItem(index, audiobook.duration * 1000, isTuned, isDownloaded, fileSize)
        }
    }

    fun isDownloading(): Boolean = downloadTracker.isDownloading(audiobookUuid())

    // Logs, reports to stability metrics in the background, and shows an Error event.
    fun sendError(throwable: Throwable) {
        val tag = TAG
        if (tag != null) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority()) {
                Logger.log(priority, tag, "sendError():", throwable)
            }
        }
        reportError(throwable)
        sendEvent(PlayerEvent.Error(throwable))
    }

    // The child-content restriction is checked first and wins. Subscribed users get no event at
    // all.
    fun showPaywall(paymentPlace: PaymentPlace) {
        if (isChildContentRestricted()) {
            sendEvent(PlayerEvent.ChildContentRestricted)
            return
        }

        if (!subscriptionManager.isSubscribed()) {
            sendEvent(PlayerEvent.ShowPaywall(paymentPlace))
        }
    }

    // Sets isPlaybackStarted before stopping, so the resulting state changes do not reach the
    // frozen flows.
    fun stopPlayback() {
        isPlaybackStarted = true
        transportControls()?.stop()
    }

    // Clears the series-follow subscription before the base class cleanup.
    override fun onCleared() {
        subscriptions().clear()
        super.onCleared()
    }

    fun isChildContentRestricted(): Boolean = childContentRestrictionManager.isRestricted()

    fun isReplayderEnabled(): Boolean = flagsManager.isEnabled(FlagsManager.Flag.REPLAYDER)

    // tryEmit does not suspend, and with DROP_OLDEST it always succeeds.
    internal fun sendEvent(event: PlayerEvent) {
        mutableEvents.tryEmit(event)
    }

    // Success is reported once, on the first PLAYING or PAUSED state. A first BUFFERING state
    // returns early. Any ERROR state whose code is not 100 is reported as a failed open, including
    // after the first success.
    private fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        if (state.state != PlaybackStateCompat.STATE_PLAYING && state.state != PlaybackStateCompat.STATE_PAUSED ||
            !isFirstPlaybackState
        ) {
            if (state.state == PlaybackStateCompat.STATE_ERROR && state.errorCode != 100) {
                stabilityMetrics.reportPlayerOpenFailed(
                    audiobookStateFlow.value,
                    state.errorMessage?.toString().orEmpty()
                )
            }
            return
        }
        isFirstPlaybackState = false
        stabilityMetrics.reportPlayerOpenSucceeded(audiobookStateFlow.value)
        analytics.reportUsageToolContentShowed(
            EvgenAnalytics.page_id.Player,
            audiobookStateFlow.value.title,
            AuthorsFormatter.format(audiobookStateFlow.value),
            audiobookUuid(),
            EvgenAnalytics.uuidType.Audiobook
        )
    }

    private fun updateAlternativeControlsShown(value: Boolean) {
        isAlternativeControlsShown = value
    }

    // The second argument to hasAccessTo is true. The result maps to Full when access is granted
    // and to Preview otherwise.
    private fun accessState(): AccessState {
        val hasPremiumPermission: Boolean = subscriptionManager.hasAccessTo(
            audiobookStateFlow.value,
            true
        )
        return if (hasPremiumPermission) AccessState.Full else AccessState.Preview
    }

    // Stores the download request with the chosen quality, then updates the card state with both
    // arguments null.
    fun download(highQuality: Boolean) {
        launchSafe {
            downloadUsecase.upsert(audiobookStateFlow.value, highQuality)
            changeCardState()
        }
    }

    // Same as download, but for the chapter at index.
    fun downloadChapter(index: Int, highQuality: Boolean) {
        launchSafe {
            downloadUsecase.saveProgress(audiobookStateFlow.value, index, highQuality)
            changeCardState()
        }
    }

    fun updateCardState() {
        changeCardState()
    }

    // Passes only isHidden, so state stays null.
    fun setHidden(isHidden: Boolean) {
        changeCardState(isHidden = isHidden)
    }

    // The book is captured before launching, so the update uses the value at call time even if the
    // repository emits meanwhile.
    private fun changeCardState(state: ICard.State? = null, isHidden: Boolean? = null) {
        val audiobook = audiobookStateFlow.value
        launchSafe {
            changeAudiobookStateUsecase.updateVisibility(audiobook, state, isHidden)
        }
    }

    private fun transportControls(): MediaControllerCompat.TransportControls? = serviceConnection.transportControls

    // Used where playback must start. It throws instead of silently skipping when the session is
    // not connected.
    private fun requireTransportControls(): MediaControllerCompat.TransportControls {
        return transportControls()
            ?: throw IllegalStateException("transportControls is null, but it is required")
    }

    // Returns without action when the session already plays this book and no custom progress was
    // asked for. A custom progress restarts playback even for the same book.
    private fun startPlaybackIfNeeded(customProgress: AudioProgressRequest?) {
        val hasSameVolume = serviceConnection.metadataState.value.getAudiobookId() == audiobookUuid()
        if (hasSameVolume && customProgress == null) {
            return
        }
        startPlayback(customProgress)
    }

    private fun startPlayback(customProgress: AudioProgressRequest? = null) {
        requireTransportControls().playAudiobook(audiobookStateFlow.value, customProgress)
    }

    // Deletes the cached playlist only when the repository reports updates for this book.
    private suspend fun clearOutdatedPlaylist() {
        if (playlistUsecase.hasUpdates(audiobookUuid())) {
            playlistUsecase.deletePlaylistFromCache(audiobookUuid())
        }
    }

    // Runs in viewModelScope, so the report does not block the caller. A null message is sent as
    // empty text.
    private fun reportError(throwable: Throwable) {
        viewModelScope.launchSafe {
            stabilityMetrics.reportPlayerOpenFailed(audiobookStateFlow.value, throwable.message.orEmpty())
        }
    }

    // The preferences are read once, here. Only the rebranding flag is observed live. The result
    // is true when the flag is on and the tooltip was never shown, or when the rebranding re-show
    // preference is set.
    private fun observeRecapTooltipVisible(): StateFlow<Boolean> {
        val prefs = Preferences
        val shouldShowTooltip = !prefs.isAudioRecapTooltipShown ||
            prefs.shouldShowAudioRecapTooltipWithAiRebranding
        val rebrandingFlow = flagsManager.observe(FlagsManager.Flag.AI_COMET_REBRANDING)
        return rebrandingFlow
            .map { isRebrandingEnabled -> isRebrandingEnabled && shouldShowTooltip }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)
    }

    // Example: recap enabled, onboarding already shown, re-show preference true and rebranding
    // flag on gives true. The flag is read inside the combine, so it is checked again only when
    // one of the three preferences changes.
    private fun observeRecapAvailable(): StateFlow<Boolean> {
        val preferences = Preferences
        return combine(
            preferences.observePref(preferences::isAudioRecapOnboardingShown),
            preferences.observePref(preferences::isAudioRecapEnabled),
            preferences.observePref(preferences::shouldShowAudioRecapOnboardingWithAiRebranding),
        ) { isOnboardingShown, isRecapEnabled, shouldShowWithRebranding ->
            val showWithRebranding = shouldShowWithRebranding &&
                flagsManager.isEnabled(FlagsManager.Flag.AI_COMET_REBRANDING)
            isRecapEnabled && (!isOnboardingShown || showWithRebranding)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)
    }

    // Emits the high-quality setting each time the offline preferences object changes, so
    // downloadSize can recompute.
    private fun observeHighDownloadQuality(): Flow<Boolean> {
        val preferences = Preferences
        return preferences.observePref(preferences::audiobookOffline).map { it.highDownloadQuality }
    }

    // Each part is divided by 1000 and truncated separately before they are added. Example: 65400
    // from speedFlow and an offset of 120000 give 65 + 120 = 185.
    private fun currentPositionSeconds(): Int {
        val durationS = serviceConnection.speedFlow.value / 1000L
        val positionS = serviceConnection.metadataState.value.getChapterOffset() / 1000L
        return durationS.toInt() + positionS.toInt()
    }

    // distinctUntilChanged keeps each combine above from re-running on every playback-state update
    // while the buffering flag stays the same.
    private fun observeIsBuffering(): Flow<Boolean> {
        return serviceConnection.playbackState
            .map { it.state == PlaybackStateCompat.STATE_BUFFERING }
            .distinctUntilChanged()
    }

    // Drops UI updates once playback has been handed over to another player
    private fun <T> Flow<T>.skipWhenPlaybackStarted(): Flow<T> = filter { !isPlaybackStarted }

    // Persists the speed for this book in the background.
    private fun saveSpeed(speed: Float) {
        viewModelScope.launch {
            saveAudiobookUsecase.saveProgress(audiobookUuid(), speed = speed)
        }
    }

    // The speed is saved even when there are no transport controls to apply it to.
    fun setSpeed(speed: Float) {
        transportControls()?.setPlaybackSpeed(speed)
        saveSpeed(speed)
    }

    fun setCastSheetShowing(isShowing: Boolean) {
        mutableCastSheetShowing.value = isShowing
    }

    // Matches items by castDevice.id. Every other item is kept unchanged.
    private fun setDeviceLoading(item: CastDeviceItem, isLoading: Boolean) {
        mutableCastDeviceItems.update { items ->
            items.map {
                if (item.castDevice.id == it.castDevice.id) {
                    it.copy(isLoading = isLoading)
                } else {
                    it
                }
            }
        }
    }

    // The album is loaded before the device binding. A reached device limit stops with an event.
    // On success, an album with no tracks gives AlbumNotFound. Otherwise local playback stops and
    // the session connects. The code then suspends until activeDevice reports this device id and
    // navigates to the remote player screen.
    private suspend fun startMeldedorPlayback(meldedorDevice: CastDevice.MeldedorDeviceItem) {
        val albumResult = getMusicAlbumIdResultUsecase.loadMusicAlbum(audiobookUuid())
        if (deviceLimitBackgroundManager.bindDevice2(audiobookStateFlow.value) == BindingResult.LimitIsReached) {
            sendEvent(PlayerEvent.DeviceLimitReached)
            return
        }
        albumResult.onSuccess { album ->
            if (album.trackIds.isEmpty()) {
                sendEvent(PlayerEvent.AlbumNotFound())
                return@onSuccess
            }
            stopPlayback()
            val initialInfo = buildMeldedorInitialInfo(
                meldedorDevice.deviceId,
                album.albumId,
                album.trackIds
            )
            meldedorManager.connect(initialInfo)
            meldedorManager.setInitialInfo(initialInfo)
            meldedorManager.activeDevice.firstOrNull { state -> state?.deviceId == initialInfo.deviceId }
                ?: sendEvent(PlayerEvent.AlbumNotFound())
            router.replaceScreen(
                destinations.meldedorPlayer(
                    MeldedorPlayerParams(initialInfo.deviceId, screenAnimation = ScreenAnimationParam.FADE)
                )
            )
        }.onFailure { error ->
            val httpException = error as? HttpException
            sendEvent(
                if (httpException != null && httpException.code() == 404) {
                    PlayerEvent.AlbumNotFound(error)
                } else {
                    PlayerEvent.Error(error)
                }
            )
        }
    }

    // The current track index and the playback-state position are captured so the remote player
    // can continue from the same point.
    private fun buildMeldedorInitialInfo(
        deviceId: String,
        albumId: String,
        trackIds: List<String>,
    ): MeldedorInitialInfo {
        val currentTrackPosition: Int = currentTrackIndex.value
        val currentPlaybackPositionMs = serviceConnection.playbackState.value.position
        return MeldedorInitialInfo(
            deviceId,
            audiobookStateFlow.value,
            albumId,
            trackIds,
            currentTrackPosition,
            currentPlaybackPositionMs
        )
    }

    // There is no seek while the duration is 0. Example: 0.4 with a duration of 250000 seeks to
    // 100000.
    fun seekToPercent(percent: Double) {
        val durationMs = serviceConnection.metadataState.value.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
        if (durationMs > 0L) {
            val positionMs = (durationMs * percent).toLong()
            transportControls()?.seekTo(positionMs)
        }
    }

    // Does nothing when the session exposes no player timer.
    fun startSleepTimer(durationMillis: Long) {
        serviceConnection.playerTimer?.setTimer(durationMillis)
    }

    companion object {
        private const val AUDIOBOOK_PLAYBACK_BINDING_TAG = "Player2ViewModel"
    }

    // True when the metadata's album id equals the info's album id and its id is one of the info's
    // track ids.
    internal class MeldedorDeviceFilterLambda(private val initialInfo: MeldedorInitialInfo) : suspend (MeldedorMediaMetadata) -> Boolean {
        override suspend fun invoke(it: MeldedorMediaMetadata): Boolean {
            return it.albumId == initialInfo.albumId &&
                initialInfo.trackIds.contains(it.id)
        }
    }

    // Updates the current book's visibility with only the book passed.
    internal class PlayerCommandLambda(private val viewModel: PlayerViewModel) : suspend (Scope) -> Unit {
        override suspend fun invoke(scope: Scope) {
            viewModel.changeAudiobookStateUsecase.updateVisibility(viewModel.audiobookStateFlow.value)
        }
    }

    // A mutable property reference to playerRewindMs, written out by hand. get reads from the
    // receiver, and set stores any Number as a Long.
    internal class PlayerRewindMsReference(preferences: PlayerPreferences) : MutablePropertyReference0Impl(
        preferences, PlayerPreferences::class.java, "playerRewindMs", "getPlayerRewindMs()J", 0
    ) {
        override fun get(): Any? {
            return (receiver as PlayerPreferences).playerRewindMs
        }

        override fun set(value: Any?) {
            (receiver as PlayerPreferences).playerRewindMs = (value as Number).toLong()
        }
    }

    // A mutable property reference to isAlicePlayerTooltip2Shown on Preferences. set expects a
    // Boolean.
    internal class AliceTooltipShownReference(preferences: Preferences) : MutablePropertyReference0Impl(
        preferences, Preferences::class.java, "isAlicePlayerTooltip2Shown", "isAlicePlayerTooltip2Shown()Z", 0
    ) {
        override fun get(): Any? {
            return (receiver as Preferences).isAlicePlayerTooltip2Shown
        }

        override fun set(value: Any?) {
            (receiver as Preferences).isAlicePlayerTooltip2Shown = value as Boolean
        }
    }

    // A mutable property reference to showTimeLeftInPercent on PlayerPreferences. set expects a
    // Boolean.
    internal class ShowTimeLeftInPercentReference(preferences: PlayerPreferences) : MutablePropertyReference0Impl(
        preferences, PlayerPreferences::class.java, "showTimeLeftInPercent", "getShowTimeLeftInPercent()Z", 0
    ) {
        override fun get(): Any? {
            return (receiver as PlayerPreferences).showTimeLeftInPercent
        }

        override fun set(value: Any?) {
            (receiver as PlayerPreferences).showTimeLeftInPercent = value as Boolean
        }
    }

    // A cold flow that maps each upstream book to HeaderBookInfo through a wrapping collector. It
    // only runs while collected.
    class PlayerStateFlow(private val upstream: Flow<Audiobook>) : Flow<HeaderBookInfo> {
        override suspend fun collect(collector: FlowCollector<HeaderBookInfo>) {
            upstream.collect(PlayerStateCollector(collector))
        }

        class PlayerStateCollector(private val downstream: FlowCollector<HeaderBookInfo>) : FlowCollector<Audiobook> {
            override suspend fun emit(value: Audiobook) {
                downstream.emit(value.toHeaderBookInfo())
            }
        }
    }

    // Wraps a speed flow and snaps each value with findNearest, like speedState does.
    class SpeedFlow(private val upstream: Flow<Float>) : Flow<SpeedViewState> {
        override suspend fun collect(collector: FlowCollector<SpeedViewState>) {
            upstream.collect(SpeedCollector(collector))
        }

        class SpeedCollector(private val downstream: FlowCollector<SpeedViewState>) : FlowCollector<Float> {
            override suspend fun emit(value: Float) {
                downstream.emit(SpeedViewState.findNearest(value))
            }
        }
    }

    class TimerFlow(private val upstream: Flow<SleepTimer.TimerStateWithTime>) : Flow<TimerViewState> {
        override suspend fun collect(collector: FlowCollector<TimerViewState>) {
            upstream.collect(TimerCollector(collector))
        }

        class TimerCollector(private val downstream: FlowCollector<TimerViewState>) : FlowCollector<SleepTimer.TimerStateWithTime> {
            override suspend fun emit(value: SleepTimer.TimerStateWithTime) {
                // Idle passes timeLeft through unchanged. Examples: ChapterEnd with 61999 gives
                // 61000; other states with 61499 give 61000, and with 61500 give 62000.
                downstream.emit(
                    TimerViewState(
                        type = TimerViewState.Type.fromState(value.state),
                        // Whole seconds: truncated for ChapterEnd, rounded otherwise
                        timeLeftMillis = if (value.state == SleepTimer.TimerState.Idle) {
                            value.timeLeft
                        } else {
                            (if (value.state == SleepTimer.TimerState.ChapterEnd) value.timeLeft / 1000L else (value.timeLeft + 500L) / 1000L) * 1000L
                        }
                    )
                )
            }
        }
    }

    // Emits the negation of each upstream Boolean.
    class InvertedBooleanFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(InvertedBooleanCollector(collector))
        }

        class InvertedBooleanCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                downstream.emit(!value)
            }
        }
    }

    // Emits each Long converted with millisToSeconds and narrowed to Int.
    class DurationMinutesFlow(private val upstream: Flow<Long>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(DurationMinutesCollector(collector))
        }

        class DurationMinutesCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Long> {
            override suspend fun emit(value: Long) {
                downstream.emit(value.millisToSeconds().toInt())
            }
        }
    }

    // Same conversion as DurationMinutesFlow: millisToSeconds, then narrowed to Int.
    class RemainingMinutesFlow(private val upstream: Flow<Long>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(RemainingMinutesCollector(collector))
        }

        class RemainingMinutesCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Long> {
            override suspend fun emit(value: Long) {
                downstream.emit(value.millisToSeconds().toInt())
            }
        }
    }
}
