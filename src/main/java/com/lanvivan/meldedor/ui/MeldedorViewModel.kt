/*
 * Plays an audiobook on a chosen Meldedor device. It loads the album and playlist, passes the
 * start info to the player controller, and turns the controller's flows into view states. A
 * private connection state moves from Initial to Ready or to one of the Error kinds. The metadata,
 * playback and position flows combine that state with the controller's state, and any error
 * triggers a stop and a disconnect. Construction reads the audiobook and an optional progress
 * request from the saved state, and all loading and collecting runs in viewModelScope.
 */
package com.lanvivan.meldedor.ui

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics15.AudioAnalytics
import app.analytics15.PlayerProgressParams
import app.book.model.Audiobook
import app.listening.ProgressResolver
import platform.launchSafeWith
import Xe.CastDeviceItem
import app.ui.params.PlayerParams
import app.util6.indexOfOrNull
import com.lanvivan.core.domain.usecase.audiobook.AudiobookRepository2
import com.lanvivan.core.domain.usecase.audiobook.GetMusicAlbumUsecase
import com.lanvivan.core.model.params.animation.ScreenAnimationParam
import com.lanvivan.core.model.player.AudioProgressRequest
import com.lanvivan.core.model.player.MeldedorInitialInfo
import com.lanvivan.core.model.player.MeldedorPlaybackState
import com.lanvivan.core.model.player.MeldedorPlatform
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.feature.flags.api.domain.FlagsManager
import dagger.hilt.android.lifecycle.HiltViewModel
import meldedor.MeldedorDevice
import meldedor.player.MeldedorPlayerController
import navigation.Router
import app.player2.MainFeatureApi
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.reduce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Both meldedorManager and observeCastDevicesUsecase have the controller type; the second is used
 * only to observe the available devices.
 */
@HiltViewModel
class MeldedorViewModel @Inject constructor(
    val meldedorManager: MeldedorPlayerController,
    private val router: Router,
    private val destinations: MainFeatureApi,
    private val getMusicAlbumIdResultUsecase: GetMusicAlbumUsecase,
    private val playlistUsecase: AudiobookRepository2,
    private val flagsManager: FlagsManager,
    private val audioProgressReporter: AudioAnalytics,
    observeCastDevicesUsecase: MeldedorPlayerController,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The double-bang throws at construction if the saved state holds no audiobook, so the screen
     * must always be opened with one.
     */
    val audiobook: Audiobook = savedStateHandle.get<Audiobook>(EXTRA_AUDIOBOOK)!!
    /**
     * Read once into a field. Loading and retries use this copy even after the key is cleared in
     * init.
     */
    private val audioProgressRequest: AudioProgressRequest? =
        savedStateHandle.get<AudioProgressRequest>(EXTRA_PLAYER_CUSTOM_PROGRESS)

    private val _showingFlow = MutableStateFlow(false)
    val showingFlow: StateFlow<Boolean> = _showingFlow.asStateFlow()

    /**
     * Built once at construction, so the device name and platform are a snapshot of the active
     * device at that moment. They are not refreshed while the state is not Ready.
     */
    private val defaultMetaDataState = MetadataViewState(
        title = "",
        subtitle = "",
        coverUri = null,
        selectedDeviceName = meldedorManager.activeDevice.value?.name ?: "",
        selectedDevicePlatform = MeldedorPlatform.fromValue(meldedorManager.activeDevice.value?.platform),
        hasNext = false,
        hasPrevious = false,
    )

    private val _connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Initial)

    /**
     * Exposes the current error, or null for Initial and Ready. Eagerly sharing keeps it live even
     * with no UI collector, which the stop-and-disconnect collector in init relies on.
     */
    val errorFlow = _connectionState.map {
        it as? ConnectionState.Error
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val isPlaying = meldedorManager.playbackStatus.map {
        it == MeldedorPlaybackState.PLAYING
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val metadataFlow: StateFlow<MetadataViewState> = combine(
        _connectionState,
        meldedorManager.playbackState,
        meldedorManager.activeDevice,
    ) { state, metadata, deviceName ->
        when (state) {
            is ConnectionState.Ready -> {
                // Throws if the controller has no initial info. Ready is set either after
                // setInitialInfo in loadAudiobook or on the shortcut path, which relies on info
                // already being present.
                val trackIds = requireNotNull(meldedorManager.initialInfo.value).trackIds
                // With trackIds [a, b, c] and a current id of b, both flags are true. With c,
                // hasNext is false; with a, hasPrevious is false. The list cannot be empty because
                // loadAudiobook rejects empty albums.
                MetadataViewState(
                    title = metadata.title,
                    subtitle = metadata.subtitle,
                    coverUri = Uri.parse(metadata.coverUri),
                    selectedDeviceName = deviceName?.name ?: "",
                    selectedDevicePlatform = deviceName?.let { MeldedorPlatform.fromValue(it.platform) },
                    hasNext = trackIds.last() != metadata.id,
                    hasPrevious = trackIds.first() != metadata.id,
                )
            }

            else -> defaultMetaDataState
        }


    }.stateIn(viewModelScope, SharingStarted.Eagerly, defaultMetaDataState)

    val playbackViewStateFlow = combine(
        meldedorManager.playbackStatus,
        meldedorManager.connected,
        _connectionState,
    ) { playbackStatus, connected, state ->
        when {
            // An error wins over everything else and shows PAUSE, even while the device is
            // connected and playing.
            state is ConnectionState.Error -> PlaybackViewState.PAUSE
            // Real playback states appear only when the controller is connected and loading has
            // finished. Any other status in that case shows LOADING.
            connected && state == ConnectionState.Ready -> {
                when (playbackStatus) {
                    MeldedorPlaybackState.PLAYING -> PlaybackViewState.PLAYING
                    MeldedorPlaybackState.PAUSED -> PlaybackViewState.PAUSE
                    else -> PlaybackViewState.LOADING
                }
            }
            else -> PlaybackViewState.LOADING
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, PlaybackViewState.LOADING)

    val positionFlow = combine(
        meldedorManager.playbackState,
        meldedorManager.positionMs,
        _connectionState,
    ) { metadata, positionMs, state ->
        val totalDurationMs = metadata.durationMs

        // The zero check avoids dividing by zero before the device reports a duration. For
        // example, 30000 ms of a 120000 ms track gives a chapterProgress of 0.25.
        if (totalDurationMs != 0L && state == ConnectionState.Ready) {
            val leftTimeMs = positionMs - totalDurationMs

            PositionViewState(
                chapterLeftTimeMs = leftTimeMs,
                currentPositionMs = positionMs,
                chapterDurationMs = totalDurationMs,
                chapterProgress = positionMs.toFloat() / totalDurationMs
            )
        } else {
            PositionViewState.EMPTY
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, PositionViewState.EMPTY)

    /**
     * Started eagerly with an empty list, so the device list starts collecting as soon as the
     * ViewModel exists.
     */
    private val castDevicesFlow: StateFlow<List<MeldedorDevice>> =
        observeCastDevicesUsecase.observeAvailableDevices().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _castDeviceItemsFlow = MutableStateFlow(emptyList<CastDeviceItem>())
    val castDeviceItemsFlow = _castDeviceItemsFlow.asStateFlow()

    init {
        // Clears the saved progress request. A ViewModel later restored from this handle gets
        // null, and so does not reapply the same start position.
        savedStateHandle.set<AudioProgressRequest>(EXTRA_PLAYER_CUSTOM_PROGRESS, null)

        viewModelScope.launch {

            // Wraps each available device in a CastDeviceItem whenever the device list changes.
            castDevicesFlow.collect { devices ->
                _castDeviceItemsFlow.emit(
                    devices.map {
                        CastDeviceItem(it)
                    }
                )
            }
        }

        viewModelScope.launch {
            // Resume playback whenever the connection switches from lost to established
            meldedorManager.connected.reduce { wasConnected, isConnected ->
                if (!wasConnected && isConnected) {
                    meldedorManager.resume()
                }
                isConnected
            }
        }

        // Any exception thrown while loading becomes ConnectionState.Error.Unknown through
        // reportErrorState.
        viewModelScope.launchSafeWith(
            action = {
                loadAudiobook(audiobook)
            },
            onFailure = ::reportErrorState
        )

        viewModelScope.launch {
            // On any error, playback is stopped before the controller is disconnected.
            errorFlow.collect { state ->
                when (state) {
                    is ConnectionState.Error -> {
                        meldedorManager.stopPlayback()
                        meldedorManager.disconnect()
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Used when connecting to a newly selected Meldedor device fails.
     */
    private fun reportFlowError(throwable: Throwable) {
        _connectionState.value = ConnectionState.Error.Unknown(throwable)
    }

    /**
     * Used when a retry reload fails.
     */
    private fun reportPlaybackError(throwable: Throwable) {
        _connectionState.value = ConnectionState.Error.Unknown(throwable)
    }

    /**
     * Used when the first load started in init fails.
     */
    private fun reportErrorState(throwable: Throwable) {
        _connectionState.value = ConnectionState.Error.Unknown(throwable)
    }

    private suspend fun loadAudiobook(audiobook: Audiobook) {
        // This is a shortcut used when the device already plays this audiobook and the request
        // came from Meldedor. Nothing is reloaded, and the existing initialInfo is expected to be
        // present for metadataFlow.
        if (audiobook.uuid == meldedorManager.playerSession.value?.uuid &&
            audioProgressRequest?.source == AudioProgressRequest.Source.MELDEDOR
        ) {
            _connectionState.value = ConnectionState.Ready
            return
        }

        // A failed lookup and an album with no tracks both end in MusicIdIsInvalid. The empty
        // check also keeps metadataFlow's first() and last() calls from throwing.
        val musicAlbumInfo = getMusicAlbumIdResultUsecase
            .loadMusicAlbum(audiobook.uuid)
            .getOrNull()

        if (musicAlbumInfo == null || musicAlbumInfo.trackIds.isEmpty()) {
            _connectionState.value = ConnectionState.Error.MusicIdIsInvalid
            return
        }

        // A playlist failure is stored as Error.Unknown and ends loading, so getOrThrow below
        // cannot throw.
        val playlistResult = runCatching {
            playlistUsecase.getPlaylist(audiobook.uuid)
        }

        playlistResult.exceptionOrNull()?.let { error ->
            _connectionState.value = ConnectionState.Error.Unknown(error)
            return
        }

        val playlist = playlistResult.getOrThrow()

        // Works out the start track and offset from the audiobook, the playlist and the optional
        // progress request.
        val trackPosition = ProgressResolver.calculatePosition(
            audiobook,
            playlist,
            audioProgressRequest
        )

        // Logged before the device id check, so it is logged even when loading then fails with
        // DeviceIdIsNull.
        audioProgressReporter.logPlayerProgressStartMeldedor(
            PlayerProgressParams(
                audiobook = audiobook,
                playlist = playlist,
                playerProgress = trackPosition
            )
        )

        // The device id comes from whichever device is active at this moment. Without one, loading
        // stops with DeviceIdIsNull.
        val deviceId = meldedorManager.activeDevice.value?.deviceId
        if (deviceId == null) {
            _connectionState.value = ConnectionState.Error.DeviceIdIsNull()
            return
        }

        val initialInfo = MeldedorInitialInfo(
            deviceId = deviceId,
            audiobook = audiobook,
            albumId = musicAlbumInfo.albumId,
            trackIds = musicAlbumInfo.trackIds,
            trackIndex = trackPosition.trackIndex,
            trackPositionInMs = trackPosition.trackMillis
        )
        // Set before waiting below, so initialInfo is present by the time Ready lets metadataFlow
        // read it.
        meldedorManager.setInitialInfo(initialInfo)

        // Wait until the device reports a track of the requested album
        meldedorManager.playbackState
            .first { it.albumId == initialInfo.albumId && initialInfo.trackIds.contains(it.id) }

        // Reached only after the device plays a track of the album, so the view states switch from
        // loading straight to real metadata.
        _connectionState.value = ConnectionState.Ready
    }

    /**
     * Reads the REPLAYDER feature flag.
     */
    fun isReplayderEnabled(): Boolean = flagsManager.isEnabled(FlagsManager.Flag.REPLAYDER)
    /**
     * Backed by a global preference, so the value is shared across screens. markStationInfoShown
     * sets it to true permanently.
     */
    val isHowConnectInfoShown: Boolean get() = Preferences.howConnectToStationInfoShown
    fun markStationInfoShown() {
        Preferences.howConnectToStationInfoShown = true
    }

    fun pausePlayback() {
        meldedorManager.skipToNext()
    }

    fun stopPlayback() {
        meldedorManager.pause()
    }

    fun onCastDeviceSelected(castDeviceItem: CastDeviceItem) {
        // The current connection is stopped and dropped before either handover branch runs.
        meldedorManager.stopPlayback()
        meldedorManager.disconnect()

        // Throws if no initial info has been set yet, for example when a device is picked before
        // loading has reached setInitialInfo.
        val initialInfo = requireNotNull(meldedorManager.initialInfo.value)

        when (castDeviceItem.castDevice) {
            is MeldedorDevice.MeldedorDeviceItem -> {
                val device = castDeviceItem.castDevice as MeldedorDevice.MeldedorDeviceItem
                // Keeps the audiobook, track list and track index from the old info. It takes the
                // album id and position in ms from what the controller currently reports.
                val newInitialInfo = MeldedorInitialInfo(
                    deviceId = device.id,
                    audiobook = initialInfo.audiobook,
                    albumId = meldedorManager.playbackState.value.albumId,
                    trackIds = initialInfo.trackIds,
                    trackIndex = initialInfo.trackIndex,
                    trackPositionInMs = meldedorManager.positionMs.value
                )
                // connect runs before setInitialInfo, so a failed connect leaves the old info in
                // place and moves the state to Error.Unknown.
                viewModelScope.launchSafeWith(
                    action = {
                        meldedorManager.connect(newInitialInfo)
                        meldedorManager.setInitialInfo(newInitialInfo)
                    },
                    onFailure = ::reportFlowError
                )
            }

            is MeldedorDevice.PhoneWithBluetooth -> {
                // Uses the index of the track now playing. If that id is not in the list, it falls
                // back to the stored start index.
                val trackIndex = initialInfo.trackIds.indexOfOrNull(
                    meldedorManager.playbackState.value.id
                ) ?: initialInfo.trackIndex

                // Integer division truncates, so 95500 ms becomes 95 seconds.
                val currentPositionInSec = meldedorManager.positionMs.value / 1000

                val newAudioProgressRequest = AudioProgressRequest.TrackBased(
                    positionFromTrackBeginning = currentPositionInSec.toInt(),
                    trackIndex = trackIndex + 1,
                    source = AudioProgressRequest.Source.MELDEDOR,
                )

                // The handover to the phone is done by opening the player screen. The Meldedor
                // source tells that screen where the progress came from.
                router.navigateTo(
                    destinations.getPlayerSection(
                        PlayerParams(
                            audiobook = initialInfo.audiobook,
                            customProgress = newAudioProgressRequest,
                            animation = ScreenAnimationParam.FADE
                        )
                    )
                )
            }
        }


    }

    fun resumePlayback() {
        meldedorManager.skipToPrevious()
    }

    /**
     * In an error state, Retry reloads everything; in any other state, it just asks the controller
     * to play.
     */
    fun onRetry() {
        when (_connectionState.value) {
            is ConnectionState.Error -> reload()
            else -> meldedorManager.play()
        }
    }

    private fun reload() {
        viewModelScope.launchSafeWith({
            // Resetting to Initial first makes the view states fall back to loading and default
            // metadata while the reload runs.
            _connectionState.value = ConnectionState.Initial
            loadAudiobook(audiobook)
        }, ::reportPlaybackError)
    }

    fun onNextTrack() {
        meldedorManager.rewind()
    }

    /**
     * The float is widened to Double and passed to the controller unchanged.
     */
    fun seekToPercent(percent: Float) {
        meldedorManager.seekToProgress(percent.toDouble())
    }

    fun disconnect() {
        meldedorManager.stopPlayback()
    }

    fun setShowing(isShowing: Boolean) {
        _showingFlow.value = isShowing
    }

    fun playOrResume() {
        meldedorManager.disconnect()
    }

    fun stopCasting() {
        meldedorManager.fastForward()
    }

    /**
     * Keys for the saved-state entries read during construction.
     */
    companion object {
        private const val EXTRA_AUDIOBOOK = "extra_audiobook"
        private const val EXTRA_PLAYER_CUSTOM_PROGRESS = "extra_player_custom_progress"
    }

    /**
     * Initial means loading is in progress, Ready means the device is playing the album, and Error
     * stops playback through the collector in init.
     */
    sealed class ConnectionState {
        data object Initial : ConnectionState()

        data object Ready : ConnectionState()

        sealed class Error : ConnectionState() {
            data object MusicIdIsInvalid : Error()

            /**
             * Carries a default IllegalStateException, so this case has a throwable like Unknown
             * does.
             */
            data class DeviceIdIsNull(
                val throwable: Throwable = IllegalStateException("deviceId is null")
            ) : Error()

            data class Unknown(
                val throwable: Throwable
            ) : Error()
        }
    }

    /**
     * LOADING is shown for Initial, for a lost connection and for playback statuses other than
     * playing or paused.
     */
    enum class PlaybackViewState {
        LOADING,
        PLAYING,
        PAUSE,
    }

    data class MetadataViewState(
        val title: String,
        val subtitle: String,
        val coverUri: Uri?,
        val selectedDeviceName: String,
        val selectedDevicePlatform: MeldedorPlatform?,
        val hasNext: Boolean,
        val hasPrevious: Boolean,
    )

    data class PositionViewState(
        val chapterLeftTimeMs: Long,
        val currentPositionMs: Long,
        val chapterDurationMs: Long,
        val chapterProgress: Float,
    ) {
        companion object {
            /**
             * Shown while not Ready or while the duration is still zero.
             */
            val EMPTY = PositionViewState(
                chapterLeftTimeMs = 0L,
                currentPositionMs = 0L,
                chapterDurationMs = 0L,
                chapterProgress = 0F,
            )
        }
    }
}
