/*
 * Backs an audiobook player screen by turning the player service connection's media-session state
 * into view-state flows and forwarding user actions to transport controls and use cases. The book
 * comes from SavedStateHandle at construction, and audiobookState then follows repository updates
 * for that uuid; getAudiobookUuid reads the uuid from that state. Flows built on the service
 * connection are passed only while it is connected, and most are turned into eager StateFlows in
 * viewModelScope. One-off outcomes such as errors and paywall requests go out through a replaying
 * PlayerEvent shared flow. Rx subscriptions opened in init are held in compositeSubscription and
 * cleared in onCleared.
 */
package com.lanvivan.app.audio2.ui

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.brisaren.BrisaRenManager
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.app.audio2.common.PlayerServiceConnection
import com.lanvivan.app.audio2.download.tracker.DownloadTracker
import com.lanvivan.app.audio2.ui.contents.ChapterItem
import com.lanvivan.app.audio2.ui.timer.TimerViewState
import com.lanvivan.architecture.viewmodel.ViewModelTags
import com.lanvivan.common.android.CoroutineUtils
import com.lanvivan.common.ignoreError
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.orZero
import com.lanvivan.common.plusAssign
import com.lanvivan.core.domain.usecase.audiobook.AudiobookCardUseCase
import com.lanvivan.core.domain.usecase.audiobook.AudiobookSyncUseCase
import com.lanvivan.core.domain.usecase.audiobook.AudiobookUseCases
import com.lanvivan.core.domain.usecase.audiobook.DownloadAudiobookUsecase
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobookChaptersUseCase
import com.lanvivan.core.domain.usecase.audiobook.RemoveAudiobookUsecase
import com.lanvivan.core.domain.usecase.audiobook.SaveAudiobookUsecase
import com.lanvivan.core.domain.usecase.feature.FeatureToggleUsecase
import impression.GetImpressionsUsecase
import com.lanvivan.core.domain.usecase.series.FollowSeriesUsecase
import app.usecase4.PrivacySettingsUsecase
import com.lanvivan.core.domain.utils.subscription.SubscriptionManager
import com.lanvivan.core.model.AudiobookAudio
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.Impression
import com.lanvivan.core.storage.preferences.base.Preferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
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
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import playback.audiobookUuid
import playback.chapterOffsetMs
import playback.playAudiobook
import scaffold.errors.ApiException
import synthesis.SynthesisMapper

@HiltViewModel
class Player2ViewModel @Inject constructor(
    private val serviceConnection: PlayerServiceConnection,
    private val getImpressionsUsecase: GetImpressionsUsecase,
    private val addAudiobookUsecase: AudiobookCardUseCase,
    private val removeAudiobookUsecase: RemoveAudiobookUsecase,
    private val getAudiobooksUsecase: AudiobookUseCases,
    private val changeAudiobookStateUsecase: AudiobookSyncUseCase,
    private val downloadUsecase: DownloadAudiobookUsecase,
    private val downloadTracker: DownloadTracker,
    private val playlistUsecase: GetAudiobookChaptersUseCase,
    private val subscriptionManager: SubscriptionManager,
    private val followSeriesUsecase: FollowSeriesUsecase,
    private val privacySettingsUsecase: PrivacySettingsUsecase,
    private val saveAudiobookUsecase: SaveAudiobookUsecase,
    private val analytics: EvgenAnalytics,
    private val savedStateHandle: SavedStateHandle,
    private val brisaRenManager: BrisaRenManager,
    private val featureToggleUsecase: FeatureToggleUsecase
) : ViewModelTags("Player2ViewModel") {

    /**
     * Set from followSeriesUsecase.isFollowing in init. It stays false if the book has no series
     * or the call fails, so canFollowSeries then returns false.
     */
    private var isSeriesNotFollowed: Boolean = false

    /**
     * Set by stop() and reset by play(). It is read inside the playButtonState mapping, so a
     * change only shows up with the next playbackState emission.
     */
    private var isStoppedByUser: Boolean = false

    /**
     * Construction fails if the "audiobook" key is missing. The saved book is also the initial
     * value of audiobookState.
     */
    private val audiobook = savedStateHandle.get<Book>("audiobook")
        ?: throw IllegalStateException("Invalid EXTRA_AUDIOBOOK")

    /**
     * Captured once here. Init then writes null to the key, so later reads of the key return null.
     */
    private val customProgress = savedStateHandle.get<Int>("custom_progress")

    /**
     * Nulls from the repository are dropped, and sharing starts eagerly with the saved book, so
     * .value is always a Book.
     */
    private val audiobookState: StateFlow<Book> = getAudiobooksUsecase
        .observeAudiobook(audiobook.uuid)
        .filterNotNull()
        .stateIn(viewModelScope, SharingStarted.Eagerly, audiobook)

    /**
     * Emits only when the title actually changes, not on every book update.
     */
    private val titleFlow: Flow<String> = audiobookState
        .map { it.title }
        .distinctUntilChanged()

    // Progress is synced only once, on the first connection to the player service
    private var isFirstConnection: Boolean = true

    /**
     * Track numbers are treated as zero-based. With 10 tracks, trackNumber 9 gives isTrackLast,
     * and it gives isFinished once playback is not playing. When metadata is empty, both keys read
     * as 0, so isTrackFirst is true and isTrackLast is false (0 != -1). hasError is true whenever
     * errorFlow() emits a non-null value.
     */
    private val metadataState: Flow<MetadataViewState> =
        combine(serviceConnection.metadata, getIsPlayingFlow(), errorFlow()) { metadata, isPlaying, error ->
            val trackNumber = metadata.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER)
            val tracksCount = metadata.getLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS)
            MetadataViewState(
                isEmpty = metadata.size() == 0,
                trackNumber = trackNumber,
                isTrackFirst = trackNumber == 0L,
                isTrackLast = trackNumber == tracksCount - 1,
                title = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE).orEmpty(),
                isFinished = !isPlaying && trackNumber == tracksCount - 1,
                hasError = error != null
            )
        }.whenConnected().distinctUntilChanged()

    /**
     * isPlaying is combined only so the state is recomputed when playback starts or stops.
     * Example: duration 600000, position 150000, buffered 300000 gives chapterLeftTimeMs 450000,
     * chapterProgress 0.25 and bufferedProgress 0.5. bookLeftTimeMs copies the chapter value, and
     * the other book fields are set to 0.
     */
    private val positionState: StateFlow<PositionViewState> = combine(
        serviceConnection.position,
        serviceConnection.metadata,
        getIsPlayingFlow(),
        serviceConnection.bufferedPosition
    ) { position, metadata, _, bufferedPosition ->
        val chapterDurationMs = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
        // An unknown or zero duration yields the empty state, so the division below never runs
        // with a zero divisor.
        if (chapterDurationMs <= 0L) {
            PositionViewState.empty()
        } else {
            val chapterLeftMs = chapterDurationMs - position
            PositionViewState(
                currentPositionMs = position,
                chapterLeftTimeMs = chapterLeftMs,
                bookLeftTimeMs = chapterLeftMs,
                chapterProgress = position.toDouble() / chapterDurationMs,
                bookPercent = 0,
                bookHoursLeft = 0,
                bookMinutesLeft = 0,
                bufferedProgress = bufferedPosition.toDouble() / chapterDurationMs
            )
        }
    }.whenConnected().stateIn(viewModelScope, SharingStarted.Eagerly, PositionViewState.empty())

    /**
     * Holds a fraction of the chapter duration, since seekBarTouchProgressFlow multiplies it by
     * the duration. It is written by the UI through getSeekPercentState.
     */
    private val seekPercentState = MutableStateFlow(0.0)

    private val isSeekBarTouchedState = MutableStateFlow(false)

    /**
     * The duration is read from the current metadata only when the percent changes, not when
     * metadata changes. Example: 0.5 of 600000 ms gives a position of 300000.
     */
    private val seekBarTouchProgressFlow: Flow<SeekBarTouchProgress> = seekPercentState.map { percent ->
        val chapterDurationMs = serviceConnection.metadata.value.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
        SeekBarTouchProgress((chapterDurationMs * percent).toLong(), chapterDurationMs)
    }

    /**
     * extraBufferCapacity of 1 lets a non-suspending tryEmit succeed while a collector is still
     * handling the previous event.
     */
    private val seekEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Zero-based chapter index, which is 0 before metadata arrives or when the key is absent.
     * seekToChapter compares against it.
     */
    private val currentTrackIndexState: StateFlow<Int> = serviceConnection.metadata
        .map { it.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER).toInt() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * STATE_PLAYING maps to OffState, meaning the button offers pause. Null and all other states
     * map to OnState.
     */
    private val playButtonState: StateFlow<ToggleState> = serviceConnection.playbackState
        .map { state ->
            when (state?.state) {
                PlaybackStateCompat.STATE_PLAYING -> ToggleState.OffState
                // While buffering after a user stop, the button stays in the "play" state instead
                // of showing activity. isStoppedByUser is reset when play is requested.
                PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.STATE_CONNECTING ->
                    if (isStoppedByUser) ToggleState.OnState else ToggleState.ActiveState
                else -> ToggleState.OnState
            }
        }
        .whenConnected()
        .stateIn(viewModelScope, SharingStarted.Eagerly, ToggleState.OnState)

    /**
     * True only for STATE_STOPPED, so a null playback state counts as not stopped.
     */
    private val isStoppedState: StateFlow<Boolean> = serviceConnection.playbackState
        .map { it?.state == PlaybackStateCompat.STATE_STOPPED }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Stays null until the service publishes audio under this book's uuid. The uuid is looked up
     * again on each emission.
     */
    private val chaptersState: StateFlow<AudiobookAudio?> = serviceConnection.audios
        .map { it[getAudiobookUuid()] }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val isAudioLoadedFlow: Flow<Boolean> = chaptersState.map { it != null }

    /**
     * Sums file sizes of downloadable tracks for the selected quality, counting a missing size as
     * 0. Example: sizes 10 and null give 10. The sum is recomputed when the chapters or the
     * quality preference change.
     */
    private val downloadSizeFlow: Flow<Long> = combine(chaptersState, observePreferences()) { audio, highQuality ->
        audio?.tracks.orEmpty()
            .filterIsInstance<AudiobookAudio.Downloadable>()
            .sumOf { it.file(highQuality).size.orZero() }
    }

    /**
     * The initial mode is computed directly, and drop(1) skips chaptersState's current value.
     * After that, the mode is re-evaluated only when chapters change, not when subscription access
     * changes.
     */
    private val playbackModeState: StateFlow<PlaybackMode> = chaptersState
        .drop(1)
        .map { getPlaybackMode() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, getPlaybackMode())

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails. A collector that subscribes later still
     * gets the latest event, including one it may already have handled.
     */
    private val events = MutableSharedFlow<PlayerEvent>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val eventsFlow: SharedFlow<PlayerEvent> = events.asSharedFlow()

    /**
     * Shows x1 until the service emits a speed.
     */
    private val speedState: StateFlow<SpeedViewState> = serviceConnection.speed
        .map { SpeedViewState.from(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, SpeedViewState.x1)

    private val timerState: StateFlow<TimerViewState> = serviceConnection.timerState
        .map { TimerViewState.from(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, TimerViewState.initial())

    private val impressionState = MutableStateFlow<Impression?>(null)
    private val impressionFlow = impressionState.asStateFlow()

    /**
     * Bound once, at construction, to the uuid as it was then.
     */
    private val downloadState = downloadTracker.observeDownloadState(getAudiobookUuid())

    private val isFavoriteState = MutableStateFlow(false)
    private val favoriteFlow = isFavoriteState.asStateFlow()

    private val isPendingState = MutableStateFlow(false)
    private val pendingFlow = isPendingState.asStateFlow()

    init {
        // Clears the one-shot custom progress already captured in customProgress.
        savedStateHandle.set<Int>("custom_progress", null)

        // The result is not used here; the call runs on the IO dispatcher. A failure is only
        // logged, and only when a tag is set and ERROR passes Logger.minPriority.
        CoroutineUtils.launchWithErrorHandler(viewModelScope, {
            withContext(Dispatchers.IO) {
                getAudiobooksUsecase.getAudiobook(getAudiobookUuid())
            }
        }, { throwable ->
            tag?.let { logTag ->
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, logTag, "getAudiobooksUsecase.getAudiobook(): no books onCompleted", throwable)
                }
            }
        })

        // isFirstConnection makes progress sync run once, on the first connection, even if the
        // service disconnects and reconnects later.
        viewModelScope.launch {
            serviceConnection.isConnected
                .filter { it }
                .collect {
                    if (isFirstConnection) {
                        isFirstConnection = false
                        syncProgress(customProgress)
                    }
                }
        }
        viewModelScope.launch {
            // Every download tracker error becomes a DownloadError event.
            downloadTracker.errors.collect { emitEvent(PlayerEvent.DownloadError(it)) }
        }
        viewModelScope.launch {
            // One-time read of playlist membership. After this, only removeAudiobook changes the
            // flag.
            isFavoriteState.value = playlistUsecase.isInPlaylist(getAudiobookUuid())
        }

        observeMediaStateChanges()

        // Rx subscription held in compositeSubscription until onCleared.
        compositeSubscription += getImpressionsUsecase.observeImpression(getAudiobookUuid())
            .subscribe { impressionState.value = it }

        // Only the first series is checked. Errors are ignored, which leaves isSeriesNotFollowed
        // false.
        audiobookState.value.series.firstOrNull()?.let { series ->
            compositeSubscription += followSeriesUsecase.isFollowing(series.uuid)
                .subscribe(
                    { isSeriesNotFollowed = !it },
                    { ignoreError() }
                )
        }
    }

    /**
     * The book is snapshotted before the job launches. Passing no arguments hands null state and
     * null isHidden to changeState, which refresh-only callers rely on.
     */
    private fun applyCardState(state: ICard.State? = null, isHidden: Boolean? = null) {
        val book = audiobookState.value
        launchJob {
            changeAudiobookStateUsecase.changeState(book, state, isHidden)
        }
    }

    /**
     * Stores the speed for this uuid in a coroutine, independently of the player.
     */
    private fun persistSpeed(speed: Float) {
        viewModelScope.launch {
            saveAudiobookUsecase.save(getAudiobookUuid(), speed = speed)
        }
    }

    /**
     * Cannot fail with DROP_OLDEST, so no result is checked.
     */
    private fun emitEvent(event: PlayerEvent) {
        events.tryEmit(event)
    }

    // Lets values through only while the player service is connected
    private fun <T> Flow<T>.whenConnected(): Flow<T> = filter { serviceConnection.isConnected.value }

    /**
     * Starts this book in the player when the player holds a different book or a custom progress
     * was passed. Example: the player is already on this uuid and customProgress is null, so
     * nothing happens.
     */
    private fun syncProgress(customProgress: Int?) {
        if (serviceConnection.metadata.value.audiobookUuid() != getAudiobookUuid() || customProgress != null) {
            applyMediaProgress(customProgress)
        }
    }

    /**
     * The `?: return` in the argument list skips the analytics call when the book has no linked
     * book uuids.
     */
    private fun sendPlayerPageAnalytics() {
        val book = audiobookState.value
        analytics.usageToolChangeScenario(
            EvgenAnalytics.page_id.Player,
            book.title,
            SynthesisMapper.map(book),
            getAudiobookUuid(),
            EvgenAnalytics.uuidType.Audiobook,
            EvgenAnalytics.UsageToolChangeScenarioNewScenario.Reader,
            EvgenAnalytics.newUuidType.Book,
            book.linkedBookUuids?.firstOrNull() ?: return
        )
    }

    /**
     * Adds the in-chapter position to the chapter offset, truncating each to seconds separately.
     * Example: 61500 ms into the chapter at offset 120000 gives 61 + 120 = 181.
     */
    private fun getCurrentPositionSeconds(): Int {
        val positionMs = serviceConnection.position.value
        return (positionMs / 1000).toInt() + (serviceConnection.metadata.value.chapterOffsetMs() / 1000).toInt()
    }

    /**
     * Emits the high-download-quality flag from the offline audiobook preference.
     */
    private fun observePreferences(): Flow<Boolean> {
        return Preferences.observePref(Preferences::audiobookOffline).map { it.highDownloadQuality }
    }

    /**
     * Builds a new flow on each call and emits only on changes between playing and not playing.
     */
    private fun getIsPlayingFlow(): Flow<Boolean> = serviceConnection.playbackState
        .map { it?.state == PlaybackStateCompat.STATE_PLAYING }
        .distinctUntilChanged()

    /**
     * Reads subscription access at call time.
     */
    private fun getPlaybackMode(): PlaybackMode =
        if (subscriptionManager.hasAccess(audiobookState.value)) PlaybackMode.Premium else PlaybackMode.Free

    /**
     * Null when no controller is available. Most user actions below then do nothing and return
     * null.
     */
    private fun getTransportControls(): MediaControllerCompat.TransportControls? = serviceConnection.transportControls

    /**
     * Throws IllegalStateException when no controls exist. applyMediaProgress, and so
     * syncProgress, removeAudiobook and syncAndApplyProgress, depend on it.
     */
    private fun requireTransportControls(): MediaControllerCompat.TransportControls =
        getTransportControls() ?: throw IllegalStateException("transportControls is null, but it is required")

    // Refreshes the card state whenever the playback state changes
    private fun observeMediaStateChanges() {
        // Reacts only to changes of the state code, not to other playback-state updates that keep
        // the same state.
        viewModelScope.launch {
            serviceConnection.playbackState
                .distinctUntilChangedBy { it?.state }
                .collect { applyCardState() }
        }
    }

    /**
     * makeCurrent runs only when addToPlaylist returns true.
     */
    private suspend fun syncSavedState() {
        if (playlistUsecase.addToPlaylist(audiobookState.value)) {
            playlistUsecase.makeCurrent(getAudiobookUuid())
        }
    }

    /**
     * With no argument, customProgress is null.
     */
    private fun applyMediaProgress(customProgress: Int? = null) {
        requireTransportControls().playAudiobook(audiobookState.value, customProgress)
    }

    /**
     * Example: duration 600000 and percent 0.25 seek to 150000 ms. An unknown duration, or missing
     * controls, means no seek.
     */
    fun seekToPercent(percent: Double) {
        val duration = serviceConnection.metadata.value.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
        if (duration <= 0L) return

        val seek = (duration * percent).toLong()
        getTransportControls()?.seekTo(seek)
    }

    /**
     * Analytics is sent before anything else. The pending flag stays on for 500 ms after the
     * switch returns. On failure, the flag is cleared, the error is logged, and an ApiException
     * becomes BrisaRenError while anything else becomes Error.
     */
    fun continueInReader() {
        sendPlayerPageAnalytics()
        CoroutineUtils.launchWithErrorHandler(viewModelScope, {
            isPendingState.value = true
            // The position is captured when the coroutine runs, not when the method was called.
            brisaRenManager.switchToReader(audiobookState.value, getCurrentPositionSeconds())
            delay(500L)
            isPendingState.value = false
        }, { throwable ->
            isPendingState.value = false
            tag?.let { logTag ->
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, logTag, "continueInReader", throwable)
                }
            }
            if (throwable is ApiException) {
                emitEvent(PlayerEvent.BrisaRenError(throwable))
            } else {
                emitEvent(PlayerEvent.Error(throwable))
            }
        })
    }

    /**
     * Returns null when no controls are available.
     */
    fun fastForward() = getTransportControls()?.fastForward()

    /**
     * The speed is persisted even when there are no controls to apply it.
     */
    fun setPlaybackSpeed(speed: Float) {
        getTransportControls()?.setPlaybackSpeed(speed)
        persistSpeed(speed)
    }

    fun showPaywall(paymentPlace: PaymentPlace) {
        emitEvent(PlayerEvent.ShowPaywall(paymentPlace))
    }

    fun getAudiobookState(): StateFlow<Book> = audiobookState

    fun getDownloadStateFlow(): Flow<*> = downloadState

    /**
     * The card state is refreshed only after startDownload returns.
     */
    fun downloadAudiobook(highQuality: Boolean) {
        launchJob {
            downloadUsecase.startDownload(audiobookState.value, highQuality)
            applyCardState()
        }
    }

    fun getAudiobookUuid(): String = audiobookState.value.uuid

    /**
     * The card state is refreshed after the chapter download change completes.
     */
    fun setChapterDownload(index: Int, download: Boolean) {
        launchJob {
            downloadUsecase.downloadChapter(audiobookState.value, index, download)
            applyCardState()
        }
    }

    fun getAudioLoadedFlow(): Flow<Boolean> = isAudioLoadedFlow

    /**
     * Does nothing when the service exposes no sleep timer.
     */
    fun startSleepTimer(durationMillis: Long) {
        serviceConnection.sleepTimer?.start(durationMillis)
    }

    fun getDownloadSizeFlow(): Flow<Long> = downloadSizeFlow

    /**
     * The flag is set before stopping, so buffering states reported afterwards keep the button as
     * OnState.
     */
    fun stop() {
        isStoppedByUser = true
        getTransportControls()?.stop()
    }

    /**
     * Builds a snapshot rather than a reactive list, and returns an empty list until chapters are
     * loaded. Current and next are each computed per track.
     */
    fun buildChapterItems(): List<ChapterItem> {
        val highDownloadQuality = Preferences.audiobookOffline.highDownloadQuality
        val audio = chaptersState.value ?: return emptyList()
        return audio.tracks.mapIndexed { index, track ->
            val isCurrent = playlistUsecase.isCurrentTrack(audiobookState.value, track)
            // A track is marked as next on its own, whether or not it is current.
            val next = playlistUsecase.isNextTrack(audiobookState.value, track)
            // A downloadable track reports at least 1 byte, so it never shows the 0 used for
            // tracks that are not downloadable.
            val size = if (track is AudiobookAudio.Downloadable) {
                track.file(highDownloadQuality).size.orZero().coerceAtLeast(1L)
            } else {
                0L
            }

            // Duration is multiplied by 1000, so 90 becomes 90000.
            ChapterItem(index, track.duration * 1000, isCurrent, next, size)
        }
    }

    /**
     * Skips stop() when the playback state is already STATE_STOPPED.
     */
    fun stopIfActive() {
        if (!isStoppedState.value) {
            stop()
        }
    }

    /**
     * Logs under the same tag and priority rules as other errors, then emits an Error event.
     */
    override fun sendError(e: Throwable) {
        tag?.let { logTag ->
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(priority, logTag, "sendError():", e)
            }
        }
        emitEvent(PlayerEvent.Error(e))
    }

    fun isPrivacyConsentGiven(): Boolean =
        privacySettingsUsecase.isConsentGiven()

    /**
     * Exposed mutable, so callers can emit into it directly.
     */
    fun getSeekEvents(): MutableSharedFlow<Unit> = seekEvents

    fun logChangeScenario(textForAnalytics: String) {
        analytics.notificationShowed(
            EvgenAnalytics.NotificationShowedSlug.ChangeScenario,
            textForAnalytics
        )
    }

    fun getCurrentTrackIndexState(): StateFlow<Int> = currentTrackIndexState

    /**
     * The order matters: local favorite, playlist and tracker are cleared synchronously first,
     * then the book is restarted through the controls (which throws without them), and only then
     * is the download deleted in the background.
     */
    fun removeAudiobook(clearProgress: Boolean) {
        isFavoriteState.value = false
        playlistUsecase.removeFromPlaylist(getAudiobookUuid())
        downloadTracker.remove(getAudiobookUuid())
        applyMediaProgress()

        launchJob {
            downloadUsecase.deleteDownload(audiobookState.value, clearProgress)
        }
    }

    fun getCustomProgress(): Int? = customProgress

    fun getEventsFlow(): SharedFlow<PlayerEvent> = eventsFlow

    fun getFavoriteFlow(): StateFlow<Boolean> = favoriteFlow

    fun isDownloaded(): Boolean = downloadTracker.isDownloaded(getAudiobookUuid())

    fun getMetadataStateFlow(): Flow<MetadataViewState> = metadataState

    fun getPendingFlow(): StateFlow<Boolean> = pendingFlow

    fun getPlayButtonState(): StateFlow<ToggleState> = playButtonState

    fun getPositionState(): StateFlow<PositionViewState> = positionState

    fun getSeekPercentState(): MutableStateFlow<Double> = seekPercentState

    fun getSeekBarTouchedState(): MutableStateFlow<Boolean> = isSeekBarTouchedState

    fun getSeekBarTouchProgressFlow(): Flow<SeekBarTouchProgress> = seekBarTouchProgressFlow

    /**
     * True only when the series is known to be unfollowed and playback is not stopped.
     */
    fun canFollowSeries(): Boolean = isSeriesNotFollowed && !isStoppedState.value

    fun getTitleFlow(): Flow<String> = titleFlow

    fun getSpeedState(): StateFlow<SpeedViewState> = speedState

    fun getPlaybackModeState(): StateFlow<PlaybackMode> = playbackModeState

    fun getTimerState(): StateFlow<TimerViewState> = timerState

    fun getStoppedState(): StateFlow<Boolean> = isStoppedState

    fun skipToNext() = getTransportControls()?.skipToNext()

    /**
     * Per-chapter download flow for this uuid and index.
     */
    fun getChapterFlow(index: Int): Flow<*> {
        return downloadTracker.observeChapterDownload(getAudiobookUuid(), index)
    }

    /**
     * Clears Rx subscriptions before the base class finishes clearing.
     */
    override fun onCleared() {
        compositeSubscription.clear()
        super.onCleared()
    }

    /**
     * Selecting the current chapter does nothing. Example: at index 2, choosing 4 skips to queue
     * item 4 and then plays.
     */
    fun seekToChapter(index: Int) {
        if (index != currentTrackIndexState.value) {
            getTransportControls()?.skipToQueueItem(index.toLong())
            getTransportControls()?.play()
        }
    }

    fun pause() = getTransportControls()?.pause()

    /**
     * isStoppedByUser is reset only when controls exist.
     */
    fun play() = getTransportControls()?.also { isStoppedByUser = false }?.play()

    fun skipToPrevious() = getTransportControls()?.skipToPrevious()

    /**
     * Passes the index to setCurrentChapter, the same call setCurrentChapter makes.
     */
    fun setChapterPosition(index: Int) {
        execute {
            downloadUsecase.setCurrentChapter(getAudiobookUuid(), index)
        }
    }

    fun updateCardState() {
        applyCardState()
    }

    fun resumeDownload() {
        execute {
            downloadUsecase.resumeDownload(getAudiobookUuid())
        }
    }

    fun cancelDownload() {
        execute {
            downloadUsecase.cancelDownload(getAudiobookUuid())
        }
    }

    fun clearProgress() {
        launchJob {
            removeAudiobookUsecase.remove(audiobookState.value)
        }
    }

    fun setCurrentChapter(chapter: Int) {
        execute {
            downloadUsecase.setCurrentChapter(getAudiobookUuid(), chapter)
        }
    }

    /**
     * The playlist is synced before playback starts, within one job.
     */
    fun syncAndApplyProgress() {
        launchJob {
            syncSavedState()
            applyMediaProgress()
        }
    }

    /**
     * Only the hidden flag is passed, with state left null.
     */
    fun setCoverHidden(isHidden: Boolean) {
        applyCardState(isHidden = isHidden)
    }

    fun rewind() = getTransportControls()?.rewind()

    companion object;

    /**
     * One-off outcomes delivered through getEventsFlow.
     */
    sealed class PlayerEvent {
        data class BrisaRenError(val throwable: ApiException) : PlayerEvent()
        data class AudiobookAdded(val audiobook: Book) : PlayerEvent()
        data class DownloadError(val throwable: Throwable) : PlayerEvent()
        data class Error(val throwable: Throwable) : PlayerEvent()
        data class ShowPaywall(val paymentPlace: PaymentPlace) : PlayerEvent()
    }

    data class MetadataViewState(
        val isEmpty: Boolean,
        val trackNumber: Long,
        val isTrackFirst: Boolean,
        val isTrackLast: Boolean,
        val title: String,
        val isFinished: Boolean,
        val hasError: Boolean,
    )

    /**
     * OnState and ActiveState both report isOn true, while OffState is used during playback.
     */
    sealed class ToggleState(val isOn: Boolean) {
        object OnState : ToggleState(isOn = true)
        object OffState : ToggleState(isOn = false)
        object ActiveState : ToggleState(isOn = true)
    }

    data class PositionViewState(
        val currentPositionMs: Long,
        val chapterLeftTimeMs: Long,
        val bookLeftTimeMs: Long,
        val chapterProgress: Double,
        val bookPercent: Int,
        val bookHoursLeft: Int,
        val bookMinutesLeft: Int,
        val bufferedProgress: Double,
    ) {
        companion object {
            /**
             * Long.MAX_VALUE marks position and remaining times as unknown, and progress is 0.
             */
            private val EMPTY = PositionViewState(
                currentPositionMs = Long.MAX_VALUE,
                chapterLeftTimeMs = Long.MAX_VALUE,
                bookLeftTimeMs = Long.MAX_VALUE,
                chapterProgress = 0.0,
                bookPercent = 0,
                bookHoursLeft = 0,
                bookMinutesLeft = 0,
                bufferedProgress = 0.0
            )

            /**
             * Describes a fully played chapter: 0 ms left, progress 1.0 and 100 percent at the
             * given position.
             */
            fun fromPosition(position: Long): PositionViewState {
                return PositionViewState(
                    currentPositionMs = position,
                    chapterLeftTimeMs = 0,
                    bookLeftTimeMs = 0,
                    chapterProgress = 1.0,
                    bookPercent = 100,
                    bookHoursLeft = 0,
                    bookMinutesLeft = 0,
                    bufferedProgress = 1.0
                )
            }

            fun empty(): PositionViewState = EMPTY
        }
    }

    /**
     * Position the seek bar would move to while being dragged, together with the chapter duration
     * used to compute it.
     */
    data class SeekBarTouchProgress(
        val currentPositionMs: Long,
        val chapterDurationMs: Long
    )

    /**
     * Premium when subscriptionManager grants access to the book, Free otherwise.
     */
    sealed class PlaybackMode {
        object Premium : PlaybackMode()
        object Free : PlaybackMode()
    }
}
