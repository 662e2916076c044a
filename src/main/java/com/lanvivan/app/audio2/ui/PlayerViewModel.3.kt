/*
 * Backs the audiobook player screen. It takes the audiobook passed in the saved state and keeps it
 * live from the repository. It turns the playback service connection's metadata, position, speed,
 * queue and state flows into screen states, most of them shared only while the screen collects
 * them. User actions become transport-control calls, use-case calls launched in the view-model
 * scope, or one-off PlayerEvent values on a replaying shared flow. The isPlaybackStarted flag is
 * set when playback is stopped or handed to the reader, and it freezes the metadata, progress and
 * play-button states through skipWhenPlaybackStarted. Casting to a Meldedor device stops local
 * playback, starts the remote one and replaces this screen with the device player.
 */
package com.lanvivan.app.audio2.ui

import actionbutton.ActionButtonState
import actionbutton.mapToTitleState

import analyticsslug.SlugIdProvider

import android.content.Context
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import cast.CastDevice

import castdevices.ObserveCastDevicesUsecase

import Xe.CastDeviceItem

import childcontent.ChildContentRestrictionManager

import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.app.audio2.download.tracker.DownloadTracker
import com.lanvivan.app.audio2.ui.contents.ChapterItem
import com.lanvivan.app.audio2.ui.timer.TimerViewState
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.account.limits.BindingResult
import com.lanvivan.core.domain.usecase.audiobook.AddAudiobookUsecase
import com.lanvivan.core.domain.usecase.audiobook.ChangeAudiobookStateUsecase
import com.lanvivan.core.domain.usecase.audiobook.DownloadAudiobookUsecase
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobooksUsecase
import com.lanvivan.core.domain.usecase.audiobook.GetMusicAlbumIdResultUsecase
import com.lanvivan.core.domain.usecase.audiobook.PlaylistUsecase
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

import concurrency.launchCatching
import concurrency.launchSafe

import app.book.model.Audiobook
import app.book.model.Impression
import audio.playback.Playlist
import dagger.hilt.android.lifecycle.HiltViewModel

import app.devicelimit.DeviceLimitBackgroundManager

import extensions.bytesToMegabytes
import extensions.doNothing
import extensions.firstNotNull
import extensions.jobDelegate
import extensions.millisToSeconds
import extensions.plusAssign

import featuretoggle.FeatureToggleUsecase

import meldedor.MeldedorManager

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

import media.mediaId
import media.offsetMs
import media.totalDurationMs

import metrics.StabilityMetrics

import com.lanvivan.app.audio2.ui.minipanel.MiniPanelSharedController
import app.navigation3.Router
import playback.playAudiobook

import playerservice.PlayerServiceConnection

import playerstate.AccessState
import playerstate.CoverState
import playerstate.MetadataViewState
import playerstate.PlayButtonState
import playerstate.PlayerEvent
import playerstate.ProgressViewState
import playerstate.SeekViewState

import app.usecase4.PrivacySettingsUsecase

import com.lanvivan.reader.book.ReaderException
import recap.RecapNavigator

import retrofit2.HttpException

import screens.Destinations

import app.subscription.access.SubscriptionManager

import textsync.AudioTextSyncManager

import app.analytics.di.AnalyticsTracker

/**
 * Hilt builds this with its use cases and services, and the base class gets
 * AUDIOBOOK_PLAYBACK_BINDING_TAG. observeCastDevicesUsecase is not kept as a field, because it is
 * used only while castDevices is being built.
 */
@HiltViewModel
class PlayerViewModel @Inject constructor(
    private val serviceConnection: PlayerServiceConnection,
    private val getImpressionsUsecase: GetImpressionsUsecase,
    private val addAudiobookUsecase: AddAudiobookUsecase,
    private val removeAudiobookUsecase: RemoveAudiobookUsecase,
    private val getAudiobooksUsecase: GetAudiobooksUsecase,
    private val changeAudiobookStateUsecase: ChangeAudiobookStateUsecase,
    private val downloadUsecase: DownloadAudiobookUsecase,
    private val downloadTracker: DownloadTracker,
    private val playlistUsecase: PlaylistUsecase,
    private val subscriptionManager: SubscriptionManager,
    private val followSeriesUsecase: FollowSeriesUsecase,
    private val privacySettingsUsecase: PrivacySettingsUsecase,
    private val saveAudiobookUsecase: SaveAudiobookUsecase,
    private val analytics: EvgenAnalytics,
    private val analyticsTracker: AnalyticsTracker,
    private val savedStateHandle: SavedStateHandle,
    private val brisaRenManager: AudioTextSyncManager,
    private val featureToggleUsecase: FeatureToggleUsecase,
    private val getMusicAlbumIdResultUsecase: GetMusicAlbumIdResultUsecase,
    private val stabilityMetrics: StabilityMetrics,
    private val meldedorManager: MeldedorManager,
    private val router: Router,
    private val destinations: Destinations,
    private val flagsManager: FlagsManager,
    observeCastDevicesUsecase: ObserveCastDevicesUsecase,
    private val miniPanelSharedController: MiniPanelSharedController,
    private val deviceLimitBackgroundManager: DeviceLimitBackgroundManager,
    private val playerPreferences: PlayerPreferences,
    private val childContentRestrictionManager: ChildContentRestrictionManager,
    private val recapNavigator: RecapNavigator,
) : BaseViewModel(AUDIOBOOK_PLAYBACK_BINDING_TAG) {

    // Set to true by stopPlayback and continueInReader, and reset to false only when
    // continueInReader fails. While it is true, skipWhenPlaybackStarted drops new values, so the
    // flows it wraps keep their last state.
    private var isPlaybackStarted = false
    // Set from the follow check that init runs on the first series. It stays false when the book
    // has no series or the check reports an error, and shouldSuggestSeries reads it.
    private var isNotFollowingSeries = false

    // Construction throws IllegalStateException when the audiobook argument is missing. This
    // object seeds audiobookStateFlow, and its uuid keys every observation made in this class.
    private val audiobookUuidState: Audiobook = savedStateHandle.a<Audiobook>("audiobook")
        ?: throw IllegalStateException("Invalid EXTRA_AUDIOBOOK")

    // init reads this once and passes it to startPlaybackIfNeeded. A non-null value makes playback
    // start even when the same audiobook is already loaded in the service.
    val audiobookRequest: AudioProgressRequest? =
        savedStateHandle.a<AudioProgressRequest>("custom_progress")

    // Starts from the argument's cover. The onEach in audiobookStateFlow merges each newer cover
    // through withCover, so the cover updates only while audiobookStateFlow has a collector.
    private val mutableCoverState = MutableStateFlow(CoverState(audiobookUuidState.cover))
    val coverState: StateFlow<CoverState> = mutableCoverState

    // Nulls from the repository are filtered out, so the state never becomes null. It keeps the
    // argument audiobook until a real record arrives.
    val audiobookStateFlow: StateFlow<Audiobook> = getAudiobooksUsecase.observeAudiobook(audiobookUuidState.uuid)
        .filterNotNull()
        .onEach { audiobook -> mutableCoverState.update { it.withCover(audiobook.cover) } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), audiobookUuidState)

    // The initial title is mapped synchronously from the argument, so the first frame already has
    // a title.
    val titleState = audiobookStateFlow
        .map { mapToTitleState(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), mapToTitleState(audiobookUuidState))

    // Starts as false rather than the argument's own flag, and turns true only once the repository
    // flow has emitted.
    val isInLibrary: StateFlow<Boolean> = audiobookStateFlow
        .map { it.isInLibrary }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    // Cleared the first time onPlaybackStateChanged sees a PLAYING or PAUSED state. This makes the
    // start metric and the analytics event fire at most once for each view model.
    private var isFirstPlaybackState = true

    // combine emits only after all three sources have produced a value. After that, a change in
    // any one of them rebuilds the state.
    val metadataState: StateFlow<MetadataViewState> = combine(
        serviceConnection.metadata(),
        observeIsBuffering(),
        connectionStateFlow()
    ) { metadata, isBuffering, isConnected ->
        MetadataViewState.create(metadata, isBuffering, isConnected)
    }.skipWhenPlaybackStarted().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), MetadataViewState.empty())

    // Recomputed whenever position, metadata, buffering, buffered position or speed changes, and
    // frozen by skipWhenPlaybackStarted.
    val progressState: StateFlow<ProgressViewState> = combine(
        serviceConnection.position(),
        serviceConnection.metadata(),
        observeIsBuffering(),
        serviceConnection.bufferedPosition(),
        serviceConnection.playbackSpeed()
    ) { position, metadata, isBuffering, bufferedPosition, speed ->
        val duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
        // totalDurationMs and offsetMs come from the metadata extensions. offset is the track's
        // place within the whole book.
        val totalDuration = metadata.totalDurationMs()
        val offset = metadata.offsetMs()
        // Both durations must be non-zero. MediaMetadataCompat.getLong returns 0 for a missing
        // key, so metadata without a duration falls through to the empty state.
        if (duration != 0L && totalDuration != 0L) {
            // While buffering, only the track duration is kept and the position is not shown.
            if (isBuffering) {
                ProgressViewState.loading(duration)
            } else {
                // The speed is shown as 1.0 unless the REPLAYDER flag is on. For example, playing
                // at 1.5 with the flag off still passes 1.0f.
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

    // The fraction of the current track that the UI writes while dragging. For example, 0.5 of a
    // 600000 ms track maps to 300000 ms in seekState.
    val seekPercent = MutableStateFlow(0.0)

    val isSeeking = MutableStateFlow(false)

    // Reads the service metadata's current value on each percent change. A metadata change on its
    // own does not recompute this state.
    val seekState: StateFlow<SeekViewState> = seekPercent
        .map { percent ->
            val duration = serviceConnection.metadata().value.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            // For example, a duration of 120000 with percent 0.25 gives SeekViewState(30000,
            // 120000). A missing duration gives 0 for both values.
            SeekViewState((duration * percent).toLong(), duration)
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), SeekViewState(0L, 0L))

    // extraBufferCapacity of 1 lets one tryEmit succeed while a collector is still handling the
    // previous value.
    val scrollEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    // A missing track-number key reads as 0, which is the same as the initial value.
    val currentTrackIndex: StateFlow<Int> = serviceConnection.metadata()
        .map { it.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER).toInt() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    // Stays Loading until the first playback state arrives, and is frozen by
    // skipWhenPlaybackStarted.
    val playButtonState: StateFlow<PlayButtonState> = serviceConnection.playbackState
        .map { PlayButtonState.from(it) }
        .skipWhenPlaybackStarted()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), PlayButtonState.Loading)

    // True only when the state's k() equals STATE_PLAYING. Any other value of k() counts as not
    // playing, and that affects shouldSuggestSeries and stopIfPaused.
    val isPlaying: StateFlow<Boolean> = serviceConnection.playbackState
        .map { it.k() == PlaybackStateCompat.STATE_PLAYING }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    // A queue that belongs to another audiobook becomes null here. hasPlaylist, downloadSize,
    // accessStateFlow and getChapters then treat it as having no playlist.
    private val playlist: StateFlow<Playlist?> = serviceConnection.queue()
        .map { queue -> queue?.takeIf { it.audiobookUuid == audiobookUuid() } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    val hasPlaylist: Flow<Boolean> = playlist.map { it != null }

    // Gives 0 when there is no playlist. It is recomputed when the download quality preference
    // changes.
    val downloadSize: Flow<Long> = combine(playlist, observeHighDownloadQuality()) { currentPlaylist, highQuality ->
        currentPlaylist?.downloadSize(highQuality) ?: 0L
    }

    // drop(1) skips the value that the playlist state holds on subscription, because the initial
    // value is already computed here by accessState(). Each later playlist change asks
    // subscriptionManager again, and the playlist content itself is ignored.
    val accessStateFlow: StateFlow<AccessState> = playlist
        .drop(1)
        .map { accessState() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), accessState())

    val isRecapAvailable: StateFlow<Boolean> = observeRecapAvailable()

    val isRecapTooltipVisible: StateFlow<Boolean> = observeRecapTooltipVisible()

    // With replay of 1 and DROP_OLDEST, tryEmit always succeeds, only the newest event is kept
    // when events arrive faster than they are collected, and a collector that subscribes again
    // receives the last event again.
    private val mutableEvents = MutableSharedFlow<PlayerEvent>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<PlayerEvent> = mutableEvents.asSharedFlow()

    // Shows x1 until the service reports a speed.
    val speedState: StateFlow<SpeedViewState> = serviceConnection.playbackSpeed()
        .map { SpeedViewState.fromSpeed(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), SpeedViewState.x1)

    // Idle until the service's sleep-timer flow emits.
    val timerState: StateFlow<TimerViewState> = serviceConnection.sleepTimer()
        .map { TimerViewState.from(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), TimerViewState.idle())

    // Holds the latest value from getImpressionsUsecase, collected in init, and stays null until
    // the first emission.
    private val mutableImpression = MutableStateFlow<Impression?>(null)
    private val impression = mutableImpression.asStateFlow()

    // Calls audiobookUuid() during construction. That reads audiobookStateFlow.value, so this
    // property must stay declared after audiobookStateFlow.
    val downloadState = downloadTracker.observeDownloadState(audiobookUuid())

    // False until init's call to playlistUsecase.hasUpdates returns. applyPlaylistUpdates sets it
    // back to false.
    private val mutablePlaylistUpdates = MutableStateFlow(false)
    val hasPlaylistUpdates: StateFlow<Boolean> = mutablePlaylistUpdates.asStateFlow()

    // True for about 500 ms while continueInReader opens the reader, and cleared on failure.
    private val mutableContinueInLorriLio = MutableStateFlow(false)
    val isContinueInLorriLio: StateFlow<Boolean> = mutableContinueInLorriLio.asStateFlow()

    // The cast flag is read once, at construction. Turning the flag on later does not start device
    // discovery for this view model.
    private val castDevices: StateFlow<List<CastDevice>> = (
        if (isAliceCastEnabled()) observeCastDevicesUsecase.observe() else flowOf(emptyList())
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    // Replaced by the collector in init each time castDevices emits, which resets every isLoading
    // to false. setDeviceLoading changes single items, matching them by device id.
    private val mutableCastDeviceItems = MutableStateFlow<List<CastDeviceItem>>(emptyList())
    val castDeviceItems: StateFlow<List<CastDeviceItem>> = mutableCastDeviceItems.asStateFlow()

    private val mutableCastSheetShowing = MutableStateFlow(false)
    val isCastSheetShowing: StateFlow<Boolean> = mutableCastSheetShowing.asStateFlow()

    // Stays Idle until the audiobook, download state and size have each emitted once.
    val actionButtonState: StateFlow<ActionButtonState> = combine(
        audiobookStateFlow,
        downloadState,
        downloadSize
    ) { audiobook, state, size ->
        ActionButtonState.create(audiobook, state, size)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), ActionButtonState.Idle)

    // Compose state, so writing it recomposes the screen parts that read it.
    var isSpeedSheetShown by mutableStateOf(false)

    var isTimerSheetShown by mutableStateOf(false)

    // Changed only through updateAlternativeControlsShown, by the toggle and by the delayed hide.
    var isAlternativeControlsShown by mutableStateOf(false)
        private set

    // Holds the delayed hide job from scheduleReturnToSeekButtons. Each assignment goes through
    // jobDelegate.
    private var returnToSeekButtonsJob: Job? by jobDelegate()

    // Visible while the preference is unset. The initial value is read synchronously so the first
    // frame is already correct.
    val isAliceTooltipVisible: StateFlow<Boolean> = Preferences
        .observePref(Preferences::isAlicePlayerTooltip2Shown)
        .map { !it }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), !Preferences.isAlicePlayerTooltip2Shown)

    // Flipped by toggleTimeLeftFormat through the same preference.
    val showTimeLeftInPercent: StateFlow<Boolean> = playerPreferences
        .observePref(playerPreferences::showTimeLeftInPercent)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), playerPreferences.showTimeLeftInPercent)

    // Stored in milliseconds and exposed in seconds, so 15000 becomes 15.
    val rewindStep = playerPreferences
        .observePref(playerPreferences::playerRewindMs)
        .map { millisToSeconds(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), millisToSeconds(playerPreferences.playerRewindMs))

    val fastForwardStep = playerPreferences
        .observePref(playerPreferences::playerFastForwardMs)
        .map { millisToSeconds(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), millisToSeconds(playerPreferences.playerFastForwardMs))

    // Runs after every property above has been initialized.
    init {
        // Runs after audiobookRequest has already captured its value, so this call does not change
        // what that property holds.
        savedStateHandle.e<AudioProgressRequest>("custom_progress", null)
        // No collector has started audiobookStateFlow yet, so this value is still its initial
        // value, the argument audiobook.
        stabilityMetrics.onPlayerOpened(audiobookStateFlow.value)

        // Each device list is mapped to items that are not loading, and those items are pushed
        // into mutableCastDeviceItems.
        viewModelScope.launch {
            castDevices
                .map { devices -> devices.map { CastDeviceItem(it, false) } }
                .collect(mutableCastDeviceItems)
        }

        // Loads the audiobook first, then decides whether to start playback. A throw from either
        // step reaches the handler, which only logs it.
        viewModelScope.launchCatching({
            withContext(Dispatchers.b()) {
                getAudiobooksUsecase.getAudiobook(audiobookUuid())
                // startPlayback uses requireTransportControls, so a service without transport
                // controls throws IllegalStateException here, and the handler below logs it.
                startPlaybackIfNeeded(audiobookRequest)
            }
        }) { throwable ->
            val tag = logTag()
            // This logging pattern repeats throughout the class: nothing is logged when logTag()
            // is null or when the priority is below Logger.minPriority().
            if (tag != null) {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority()) {
                    Logger.log(priority, tag, "getAudiobooksUsecase.getAudiobook(): no books onCompleted", throwable)
                }
            }
        }

        viewModelScope.launch {
            // filterIsInstance drops every value that is not a Throwable, including null.
            serviceConnection.playbackErrors()
                .filterIsInstance<Throwable>()
                .collect { error ->
                    reportError(error)
                    // A playback error is recorded in stability metrics and is also sent to the
                    // screen.
                    sendEvent(PlayerEvent.Error(error))
                }
        }

        viewModelScope.launch {
            // Download errors go only to the screen and are not reported to stability metrics.
            downloadTracker.downloadErrors().collect { error ->
                sendEvent(PlayerEvent.Error(error))
            }
        }

        viewModelScope.launch {
            mutablePlaylistUpdates.value = playlistUsecase.hasUpdates(audiobookUuid())
        }

        // Suspends until this book's playlist exists. It saves the playlist only when it is not
        // saved yet and the book has downloads; for example, an already saved playlist or a book
        // with no downloads returns early.
        viewModelScope.launchSafe {
            val currentPlaylist = playlist.firstNotNull()
            val tag = logTag()
            if (tag != null) {
                val priority = Logger.Priority.WARNING
                if (priority >= Logger.minPriority()) {
                    Logger.log(priority, tag, "current playlist = $currentPlaylist", null)
                }
            }
            if (playlistUsecase.isSaved(audiobookUuid())) {
                return@launchSafe
            }
            if (!downloadTracker.hasDownloads(audiobookUuid())) {
                return@launchSafe
            }
            playlistUsecase.save(audiobookUuid())
            val savedTag = logTag()
            if (savedTag != null) {
                val priority = Logger.Priority.WARNING
                if (priority >= Logger.minPriority()) {
                    Logger.log(priority, savedTag, "playlist saved to storage. playlist = $currentPlaylist", null)
                }
            }
        }

        // Starts the collector that records the first playback start once.
        observePlaybackState()

        // Keeps mutableImpression current for as long as the view model is alive.
        getImpressionsUsecase.observeImpression(audiobookUuid())
            .onEach { mutableImpression.value = it }
            .launchIn(viewModelScope)

        // Only the first series of the argument audiobook is checked, and only once.
        val series = audiobookStateFlow.value.series.firstOrNull()
        if (series != null) {
            // An error is ignored, which leaves isNotFollowingSeries false. The subscription is
            // kept in compositeSubscription(), which onCleared clears.
            val subscription = followSeriesUsecase.isFollowing(series.uuid)
                .subscribe({ isFollowing -> isNotFollowingSeries = !isFollowing }, { doNothing() })
            compositeSubscription() += subscription
        }
    }

    // A state whose k() and d() pair equals the previous one is skipped. onPlaybackStateChanged
    // therefore runs only when that pair changes.
    private fun observePlaybackState() {
        viewModelScope.launch {
            serviceConnection.playbackState
                .distinctUntilChangedBy { it.k() to it.d() }
                .collect { onPlaybackStateChanged(it) }
        }
    }

    // Sends the analytics event first, then hands playback over to the reader.
    fun continueInReader() {
        trackContinueInReader()
        viewModelScope.launchCatching({
            mutableContinueInLorriLio.value = true
            // Set before the reader opens, so the metadata, progress and play-button states stop
            // updating during the handover.
            isPlaybackStarted = true
            // currentPositionSeconds is computed at this moment, from the service position plus
            // the metadata offset.
            brisaRenManager.openReader(audiobookStateFlow.value, currentPositionSeconds())
            // The continue flag stays true for 500 ms after openReader returns, then drops back.
            delay(500L)
            mutableContinueInLorriLio.value = false
        }) { throwable ->
            isPlaybackStarted = false
            mutableContinueInLorriLio.value = false
            val tag = logTag()
            if (tag != null) {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority()) {
                    Logger.log(priority, tag, "continueInReader", throwable)
                }
            }
            // A ReaderException gets its own event type, and every other failure becomes a generic
            // Error.
            if (throwable is ReaderException) {
                mutableEvents.tryEmit(PlayerEvent.ReaderError(throwable))
            } else {
                mutableEvents.tryEmit(PlayerEvent.Error(throwable))
            }
        }
    }

    // Hides the alternative controls again after a delay
    private fun scheduleReturnToSeekButtons() {
        // launchSafely comes from the base class. After 5000 ms the controls are hidden, whatever
        // state they are in at that moment.
        returnToSeekButtonsJob = launchSafely {
            delay(5000L)
            updateAlternativeControlsShown(false)
        }
    }

    // Reads the current audiobook state. It is valid from construction on, because the state's
    // initial value is the argument.
    fun audiobookUuid(): String = audiobookStateFlow.value.uuid

    fun openRecap(context: Context) {
        recapNavigator.openRecap(context, audiobookStateFlow.value)
    }

    // A hide is scheduled only when the toggle shows the controls. Hiding them schedules nothing.
    fun toggleAlternativeControls() {
        updateAlternativeControlsShown(!isAlternativeControlsShown)
        if (isAlternativeControlsShown) {
            scheduleReturnToSeekButtons()
        }
    }

    // False while playing, when following the series, or when the follow check never reported.
    fun shouldSuggestSeries(): Boolean {
        return isNotFollowingSeries && !isPlaying.value
    }

    fun isPrivateMode(): Boolean = privacySettingsUsecase.isPrivateMode()

    // With the AI_COMET_REBRANDING flag on, this also clears the rebranding wish.
    // isRecapTooltipVisible computes its condition once at construction, so these writes take
    // effect only in a later view model.
    fun onRecapTooltipShown() {
        val prefs = Preferences
        prefs.isAudioRecapTooltipShown = true
        if (flagsManager.isEnabled(FlagsManager.Flag.AI_COMET_REBRANDING)) {
            prefs.shouldShowAudioRecapTooltipWithAiRebranding = false
        }
    }

    fun showMiniPanel() {
        miniPanelSharedController.attach(audiobookStateFlow.value)
    }

    // NotAdded updates the card, InProgress cancels the download, Failed and Restricted send
    // events, and Idle and Completed do nothing.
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

    // The order is to clear the update flag, reset stored updates and download tracking, and
    // restart playback, then start the redownload in the background.
    fun applyPlaylistUpdates(autoDownload: Boolean) {
        mutablePlaylistUpdates.value = false
        playlistUsecase.resetUpdates(audiobookUuid())
        downloadTracker.reset(audiobookUuid())
        startPlayback()
        launchSafely {
            downloadUsecase.redownload(audiobookStateFlow.value, autoDownload)
        }
    }

    fun observeChapterDownloadProgress(index: Int) = downloadTracker.observeChapterProgress(audiobookUuid(), index)

    // Any state other than Paused, including Loading, leads to pause().
    fun togglePlayPause() {
        if (playButtonState.value is PlayButtonState.Paused) {
            play()
        } else {
            pause()
        }
    }

    // Does nothing for the index that is already current. Otherwise it calls l() with the index
    // and then c() on the transport controls, and skips both when the controls are null.
    fun selectTrack(position: Int) {
        val currentTrackPosition = currentTrackIndex.value
        if (position != currentTrackPosition) {
            transportControls()?.l(position.toLong())
            transportControls()?.c()
        }
    }

    // Cast

    fun isAliceCastEnabled(): Boolean {
        // Read on each call, while castDevices used the flag only once at construction.
        return flagsManager.isEnabled(FlagsManager.Flag.ALICE_CAST)
    }

    // Flipping the preference also updates showTimeLeftInPercent through its observed flow.
    fun toggleTimeLeftFormat() {
        val preferences = playerPreferences
        preferences.showTimeLeftInPercent = !preferences.showTimeLeftInPercent
    }

    fun removeFromLibrary() {
        launchSafely {
            removeAudiobookUsecase.remove(audiobookStateFlow.value)
        }
    }

    fun onSubscribeClick() {
        // Goes through showPaywall, so the child restriction and subscription checks apply.
        showPaywall(PaymentPlace.PlayerScreenButton)
    }

    fun trackChangeScenarioNotification(textForAnalytics: String) {
        analytics.trackNotificationShowed(EvgenAnalytics.NotificationShowedSlug.ChangeScenario, textForAnalytics)
    }

    fun isHowConnectToStationInfoShown(): Boolean = Preferences.howConnectToStationInfoShown

    fun openAudiobookCard() {
        router.navigateTo(destinations.audiobookCard(audiobookStateFlow.value))
    }

    fun onHowConnectToStationInfoShown() {
        Preferences.howConnectToStationInfoShown = true
    }

    fun onAliceTooltipShown() {
        Preferences.isAlicePlayerTooltip2Shown = true
    }

    // stopPlayback also sets isPlaybackStarted, which freezes the player states.
    fun stopIfPaused() {
        if (!isPlaying.value) {
            stopPlayback()
        }
    }

    // An outdated playlist is cleared before playback restarts, so that playAudiobook runs against
    // the cleared state.
    fun refreshPlaylist() {
        launchSafely {
            clearOutdatedPlaylist()
            startPlayback()
        }
    }

    fun addToLibrary() {
        launchSafely {
            withContext(Dispatchers.b()) {
                addAudiobookUsecase.add(audiobookStateFlow.value)
            }
        }
    }

    fun cancelDownload() {
        runSafely {
            downloadUsecase.cancelDownload(audiobookUuid())
        }
    }

    fun cancelChapterDownload(index: Int) {
        runSafely {
            downloadUsecase.removeChapter(audiobookUuid(), index)
        }
    }

    fun deleteChapter(index: Int) {
        runSafely {
            downloadUsecase.removeChapter(audiobookUuid(), index)
        }
    }

    // The event is sent only when bookUuids is non-null and non-empty, and it carries the first
    // entry. With no book ids, nothing is tracked.
    private fun trackContinueInReader() {
        val audiobook = audiobookStateFlow.value
        val slugTitle = audiobook.title
        val slugId = SlugIdProvider.get(audiobook)
        val uuid = audiobookUuid()
        val listGenre = audiobook.bookUuids
        if (listGenre != null) {
            val firstGenre = listGenre.firstOrNull()
            if (firstGenre != null) {
                analytics.trackUsageToolChangeScenario(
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

    // Each of these returns null when the service has no transport controls, and then makes no
    // call.
    fun play(): Unit? {
        return transportControls()?.c()
    }

    fun pause(): Unit? {
        return transportControls()?.b()
    }

    fun skipBack(): Unit? {
        return transportControls()?.j()
    }

    fun skipForward(): Unit? {
        return transportControls()?.k()
    }

    fun nextTrack(): Unit? {
        return transportControls()?.g()
    }

    fun previousTrack(): Unit? {
        return transportControls()?.a()
    }

    // Keeps the alternative controls up for 5 s after the step.
    fun rewind() {
        skipBack()
        scheduleReturnToSeekButtons()
    }

    fun fastForward() {
        skipForward()
        scheduleReturnToSeekButtons()
    }

    fun openAlbum() {
        // Does nothing when the audiobook has no albums. Only the first album is opened.
        val currentAlbumId = audiobookStateFlow.value.albums.firstOrNull() ?: return
        router.navigateTo(destinations.album(currentAlbumId))
    }

    fun onCastDeviceClick(castDeviceItem: CastDeviceItem) {
        // Generic devices are ignored, and only Meldedor devices start casting.
        when (castDeviceItem.device) {
            is CastDevice.Meldedor -> onMeldedorDeviceClick(castDeviceItem)
            is CastDevice.Generic -> doNothing()
        }
    }

    // The checks run in order: an offline device sends DeviceUnavailable, a missing subscription
    // shows the paywall, and only then does casting start.
    private fun onMeldedorDeviceClick(castDeviceItem: CastDeviceItem) {
        val meldedorDevice = castDeviceItem.device as? CastDevice.Meldedor ?: return
        if (!castDeviceItem.device.isOnline()) {
            sendEvent(PlayerEvent.DeviceUnavailable)
            return
        }

        if (!subscriptionManager.hasSubscription()) {
            showPaywall(PaymentPlace.PlayerStationDeviceSelection)
            return
        }

        // The item shows as loading during the attempt. Early returns inside
        // startMeldedorPlayback, such as the device limit or an empty album, also end in the reset
        // on the next lines.
        viewModelScope.launchCatching({
            setDeviceLoading(castDeviceItem, true)
            startMeldedorPlayback(meldedorDevice)
            setDeviceLoading(castDeviceItem, false)
        }) { throwable ->
            val tag = logTag()
            if (tag != null) {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority()) {
                    Logger.log(priority, tag, "onMeldedorDeviceClick", throwable)
                }
            }
            // A throw also clears the loading mark before the error goes to the screen.
            setDeviceLoading(castDeviceItem, false)
            sendEvent(PlayerEvent.Error(throwable))
        }
    }

    fun getChapters(): List<ChapterItem> {
        // The quality preference is read once per call and picks which file size is shown.
        val sizePreference = Preferences.audiobookOffline.highDownloadQuality
        // Gives an empty list when the service queue is missing or belongs to another book.
        val lastAudiobook = (playlist.value ?: return emptyList()).tracks

        return lastAudiobook.mapIndexed { index, audiobook ->
            val isTuned = playlistUsecase.isChapterAvailable(audiobookStateFlow.value, audiobook)
            // A chapter counts as downloaded only when it is also available.
            val isDownloaded = isTuned && playlistUsecase.isChapterDownloaded(audiobookStateFlow.value, audiobook)
            val fileSize = if (audiobook is Playlist.DownloadableTrack) {
                // Sizes are shown in megabytes with a floor of 1, so a file that converts to 0 MB
                // shows as 1. Tracks that cannot be downloaded show 0.
                bytesToMegabytes(audiobook.file(sizePreference).size).coerceAtLeast(1L)
            } else {
                0L
            }
            // Converts seconds to milliseconds, for example 90 s to 90000.
            ChapterItem(index, audiobook.durationSeconds * 1000, isTuned, isDownloaded, fileSize)
        }
    }

    fun isDownloading(): Boolean = downloadTracker.isDownloading(audiobookUuid())

    // Errors from the base class are logged, reported to stability metrics and sent to the screen
    // as Error.
    override fun sendError(throwable: Throwable) {
        val tag = logTag()
        if (tag != null) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority()) {
                Logger.log(priority, tag, "sendError():", throwable)
            }
        }
        reportError(throwable)
        sendEvent(PlayerEvent.Error(throwable))
    }

    // A child restriction blocks the paywall with its own event. An existing subscription means
    // nothing is sent.
    fun showPaywall(paymentPlace: PaymentPlace) {
        if (isChildContentRestricted()) {
            sendEvent(PlayerEvent.ChildContentRestricted)
            return
        }

        if (!subscriptionManager.hasSubscription()) {
            sendEvent(PlayerEvent.ShowPaywall(paymentPlace))
        }
    }

    fun stopPlayback() {
        // Set before m() is called, so the frozen states keep their last value from this point on.
        isPlaybackStarted = true
        transportControls()?.m()
    }

    override fun onCleared() {
        // Ends the series-follow subscription before the base class clears itself.
        compositeSubscription().clear()
        super.onCleared()
    }

    fun isChildContentRestricted(): Boolean = childContentRestrictionManager.isRestricted()

    fun isReplayderEnabled(): Boolean = flagsManager.isEnabled(FlagsManager.Flag.REPLAYDER)

    private fun sendEvent(event: PlayerEvent) {
        // Given replay 1 with DROP_OLDEST, tryEmit does not fail. An older unseen event may be
        // replaced.
        mutableEvents.tryEmit(event)
    }

    private fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        // The condition reads as (not PLAYING and not PAUSED) or already handled. For example, the
        // first PLAYING state passes, and any later PAUSED state returns early.
        if (state.k() != PlaybackStateCompat.STATE_PLAYING && state.k() != PlaybackStateCompat.STATE_PAUSED ||
            !isFirstPlaybackState
        ) {
            // Every early-returning state with k() equal to STATE_ERROR and d() other than 100 is
            // reported, using e() as text or an empty string. This also applies before the first
            // play.
            if (state.k() == PlaybackStateCompat.STATE_ERROR && state.d() != 100) {
                stabilityMetrics.onPlaybackError(
                    audiobookStateFlow.value,
                    state.e()?.toString().orEmpty()
                )
            }
            return
        }
        // Cleared before the calls below, so a repeated state cannot record the start twice.
        isFirstPlaybackState = false
        stabilityMetrics.onPlaybackStarted(audiobookStateFlow.value)
        analytics.trackPlaybackStarted(
            EvgenAnalytics.page_id.Player,
            audiobookStateFlow.value.title,
            SlugIdProvider.get(audiobookStateFlow.value),
            audiobookUuid(),
            EvgenAnalytics.uuidType.Audiobook
        )
    }

    private fun updateAlternativeControlsShown(value: Boolean) {
        isAlternativeControlsShown = value
    }

    private fun accessState(): AccessState {
        // The result depends only on canPlay for the current audiobook with true; access is Full
        // when allowed and Preview otherwise.
        val hasPremiumPermission: Boolean = subscriptionManager.canPlay(
            audiobookStateFlow.value,
            true
        )
        return if (hasPremiumPermission) AccessState.Full else AccessState.Preview
    }

    fun download(highQuality: Boolean) {
        launchSafely {
            downloadUsecase.download(audiobookStateFlow.value, highQuality)
            // Runs after the download call returns, with no new card state and no hidden flag.
            changeCardState()
        }
    }

    fun downloadChapter(index: Int, highQuality: Boolean) {
        launchSafely {
            downloadUsecase.downloadChapter(audiobookStateFlow.value, index, highQuality)
            changeCardState()
        }
    }

    fun updateCardState() {
        changeCardState()
    }

    fun setHidden(isHidden: Boolean) {
        changeCardState(isHidden = isHidden)
    }

    // The audiobook is captured before launching, so the use case gets the value from the moment
    // of the call.
    private fun changeCardState(state: ICard.State? = null, isHidden: Boolean? = null) {
        val audiobook = audiobookStateFlow.value
        launchSafely {
            changeAudiobookStateUsecase.execute(audiobook, state, isHidden)
        }
    }

    private fun transportControls(): MediaControllerCompat.TransportControls? = serviceConnection.transportControls()

    // Throws IllegalStateException when the service has no transport controls. Callers that need
    // playback to start rely on this instead of a silent null.
    private fun requireTransportControls(): MediaControllerCompat.TransportControls {
        return transportControls()
            ?: throw IllegalStateException("transportControls is null, but it is required")
    }

    // Skips playback when the service metadata already has this book as mediaId and no custom
    // progress was given. Reopening the player for the book that is playing keeps it going, while
    // a custom progress restarts it.
    private fun startPlaybackIfNeeded(customProgress: AudioProgressRequest?) {
        val hasSameVolume = serviceConnection.metadata().value.mediaId() == audiobookUuid()
        if (hasSameVolume && customProgress == null) {
            return
        }
        startPlayback(customProgress)
    }

    private fun startPlayback(customProgress: AudioProgressRequest? = null) {
        requireTransportControls().playAudiobook(audiobookStateFlow.value, customProgress)
    }

    private suspend fun clearOutdatedPlaylist() {
        // A playlist is cleared only when the use case reports it as outdated.
        if (playlistUsecase.isOutdated(audiobookStateFlow.value)) {
            playlistUsecase.clear(audiobookUuid())
        }
    }

    private fun reportError(throwable: Throwable) {
        // Reported in a separate coroutine, so the caller does not wait for the metrics call.
        viewModelScope.launchSafe {
            stabilityMetrics.onPlaybackError(audiobookStateFlow.value, throwable.message.orEmpty())
        }
    }

    private fun observeRecapTooltipVisible(): StateFlow<Boolean> {
        val prefs = Preferences
        // Both preferences are read once, here, and only the rebranding flag is observed. The
        // tooltip shows only while that flag is on.
        val shouldShowTooltip = !prefs.isAudioRecapTooltipShown ||
            prefs.shouldShowAudioRecapTooltipWithAiRebranding
        val rebrandingFlow = flagsManager.observe(FlagsManager.Flag.AI_COMET_REBRANDING)
        return rebrandingFlow
            .map { isRebrandingEnabled -> isRebrandingEnabled && shouldShowTooltip }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)
    }

    private fun observeRecapAvailable(): StateFlow<Boolean> {
        val preferences = Preferences
        return combine(
            preferences.observePref(preferences::isAudioRecapOnboardingShown),
            preferences.observePref(preferences::isAudioRecapEnabled),
            preferences.observePref(preferences::shouldShowAudioRecapOnboardingWithAiRebranding),
        ) { isOnboardingShown, isRecapEnabled, shouldShowWithRebranding ->
            val showWithRebranding = shouldShowWithRebranding &&
                flagsManager.isEnabled(FlagsManager.Flag.AI_COMET_REBRANDING)
            // For example, with recap enabled, onboarding already shown and the rebranding wish
            // set, the result is true only while AI_COMET_REBRANDING is on. The flag is read again
            // only when one of the preferences changes.
            isRecapEnabled && (!isOnboardingShown || showWithRebranding)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)
    }

    private fun observeHighDownloadQuality(): Flow<Boolean> {
        val preferences = Preferences
        // Emits the quality part of the offline settings whenever those settings change.
        return preferences.observePref(preferences::audiobookOffline).map { it.highDownloadQuality }
    }

    private fun currentPositionSeconds(): Int {
        // Despite the variable names, durationS is the service position in seconds and positionS
        // is the metadata offset in seconds. For example, 65000 ms and 120000 ms give 65 + 120 =
        // 185.
        val durationS = serviceConnection.position().value / 1000L
        val positionS = serviceConnection.metadata().value.offsetMs() / 1000L
        return durationS.toInt() + positionS.toInt()
    }

    private fun observeIsBuffering(): Flow<Boolean> {
        // distinctUntilChanged keeps repeated states that are not buffering from recomputing the
        // combined states.
        return serviceConnection.playbackState
            .map { it.k() == PlaybackStateCompat.STATE_BUFFERING }
            .distinctUntilChanged()
    }

    // Drops UI updates once playback has been handed over to another player
    private fun <T> Flow<T>.skipWhenPlaybackStarted(): Flow<T> = filter { !isPlaybackStarted }

    private fun saveSpeed(speed: Float) {
        // The speed is saved in its own coroutine, after the call to the controls.
        viewModelScope.launch {
            saveAudiobookUsecase.save(audiobookUuid(), speed = speed)
        }
    }

    fun setSpeed(speed: Float) {
        // The speed is saved even when there are no transport controls to apply it to.
        transportControls()?.setPlaybackSpeed(speed)
        saveSpeed(speed)
    }

    fun setCastSheetShowing(isShowing: Boolean) {
        mutableCastSheetShowing.value = isShowing
    }

    private fun setDeviceLoading(item: CastDeviceItem, isLoading: Boolean) {
        mutableCastDeviceItems.update { items ->
            items.map {
                // Items match by device id rather than by identity, so the item passed in can be
                // an older copy.
                if (item.device.id == it.device.id) {
                    it.copy(isLoading = isLoading)
                } else {
                    it
                }
            }
        }
    }

    private suspend fun startMeldedorPlayback(meldedorDevice: CastDevice.Meldedor) {
        // The album lookup runs before the device binding. Its result is handled only after the
        // limit check passes.
        val albumResult = getMusicAlbumIdResultUsecase.get(audiobookUuid())
        // When the device limit is reached, only DeviceLimitReached is sent and nothing else
        // happens.
        if (deviceLimitBackgroundManager.bind(audiobookStateFlow.value) == BindingResult.LimitIsReached) {
            sendEvent(PlayerEvent.DeviceLimitReached)
            return
        }
        albumResult.onSuccess { album ->
            if (album.trackIds.isEmpty()) {
                sendEvent(PlayerEvent.AlbumNotFound())
                return@onSuccess
            }
            // Local playback stops first, which also freezes the player states, and then the
            // remote session starts.
            stopPlayback()
            val initialInfo = buildMeldedorInitialInfo(
                meldedorDevice.deviceId,
                album.albumId,
                album.trackIds
            )
            meldedorManager.connect(initialInfo)
            meldedorManager.start(initialInfo)
            // Suspends until a connection state for this device id arrives. If the flow ends
            // without one, AlbumNotFound is sent and the screen is not replaced.
            meldedorManager.connectionState().firstOrNull { state -> state?.deviceId == initialInfo.deviceId }
                ?: run {
                    sendEvent(PlayerEvent.AlbumNotFound())
                    return@onSuccess
                }
            // Replaces this screen rather than pushing, so the device player takes its place.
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

    private fun buildMeldedorInitialInfo(
        deviceId: String,
        albumId: String,
        trackIds: List<String>,
    ): MeldedorInitialInfo {
        // Uses the track index and the j() value of the playback state as they stand when this is
        // called.
        val currentTrackPosition: Int = currentTrackIndex.value
        val currentPlaybackPositionMs = serviceConnection.playbackState.value.j()
        return MeldedorInitialInfo(
            deviceId,
            audiobookStateFlow.value,
            albumId,
            trackIds,
            currentTrackPosition,
            currentPlaybackPositionMs
        )
    }

    fun seekToPercent(percent: Double) {
        val durationMs = serviceConnection.metadata().value.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
        // Does nothing while the duration is unknown (0). For example, 0.4 of 200000 passes 80000
        // to h().
        if (durationMs > 0L) {
            val positionMs = (durationMs * percent).toLong()
            transportControls()?.h(positionMs)
        }
    }

    fun startSleepTimer(durationMillis: Long) {
        // Does nothing when the service has no timer controller.
        serviceConnection.timerController()?.start(durationMillis)
    }

    companion object {
        /**
         * Passed to the base class constructor.
         */
        private const val AUDIOBOOK_PLAYBACK_BINDING_TAG = "Player2ViewModel"
    }
}
