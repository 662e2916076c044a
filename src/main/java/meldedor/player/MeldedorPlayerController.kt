/*
 * Drives playback on a remote speaker through one conversation object held in activeSession, which
 * connect fills and disconnect clears. Most public state flows reach that conversation through
 * filterNotNull and flatMapLatest, so they switch to the new conversation's streams when the
 * session changes and keep their last value while it is null. Commands launch on a private scope
 * and do nothing while no session is set. Device listing joins the connector's smart-home devices
 * with the live discovery list and marks the device of the current session.
 */
package meldedor.player

import com.lanvivan.core.model.player.MeldedorInitialInfo
import com.lanvivan.core.model.player.MeldedorPlatform
import com.lanvivan.core.model.player.MeldedorPlaybackState
import com.lanvivan.core.model.player.PlayerConnectionType
import com.lanvivan.core.storage.preferences.PlayerPreferences
import app.player2.PlayerConnectionTypeHolder
import app.meldedor.MeldedorConnector
import device.DeviceInfo
import meldedor.MeldedorDevice
import meldedor.MeldedorMediaMetadata
import meldedor.MeldedorVolume
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.yandex.quasar.glagol.DeviceConnectionListener
import ru.yandex.quasar.glagol.backend.model.SmartDevice

class MeldedorPlayerController @Inject constructor(
    private val meldedorConnector: MeldedorConnector,
    private val playerConnectionTypeHolder: PlayerConnectionTypeHolder,
) {

    /**
     * All commands and the lazily shared flows below run in this scope; nothing here cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Default + Job())

    /**
     * Written by both connect and setInitialInfo; the latest write wins.
     */
    val initialInfo = MutableStateFlow<MeldedorInitialInfo?>(null)

    /**
     * Null until initial info with an audiobook is set; as with every Lazily flow here, the value
     * updates only after its first collector appears.
     */
    val playerSession = initialInfo
        .map { it?.audiobook }
        .stateIn(scope, SharingStarted.Lazily, null)

    /**
     * The single current conversation; null means disconnected, and every command checks it at the
     * moment it runs.
     */
    private val activeSession = MutableStateFlow<MeldedorConversation?>(null)

    /**
     * Kept as its own flow so playbackState can reattach the newest bitmap to each metadata
     * emission.
     */
    private val coverBitmap = activeSession
        .filterNotNull()
        .flatMapLatest { conversation -> conversation.coverBitmap }
        .stateIn(scope, SharingStarted.Lazily, null)

    // Session metadata with the latest cover bitmap attached
    val playbackState = activeSession
        .filterNotNull()
        .flatMapLatest { conversation -> conversation.mediaMetadata }
        .combine(coverBitmap) { metadata, bitmap -> metadata.copy(coverBitmap = bitmap) }
        .stateIn(scope, SharingStarted.Lazily, MeldedorMediaMetadata())

    /**
     * Stays NONE until the first session reports a state.
     */
    val playbackStatus = activeSession
        .filterNotNull()
        .flatMapLatest { conversation -> conversation.playbackState }
        .stateIn(scope, SharingStarted.Lazily, MeldedorPlaybackState.NONE)

    /**
     * Read synchronously by rewind and fastForward, so if nothing has collected it yet those seeks
     * start from 0.
     */
    val positionMs = activeSession
        .filterNotNull()
        .flatMapLatest { conversation -> conversation.playbackPositionMs }
        .stateIn(scope, SharingStarted.Lazily, 0L)

    /**
     * Only the OPENED state counts as connected; any other connection state maps to false.
     */
    val connected = activeSession
        .filterNotNull()
        .flatMapLatest { conversation -> conversation.connectionState }
        .map { state -> state == DeviceConnectionListener.State.OPENED }
        .stateIn(scope, SharingStarted.Lazily, false)

    /**
     * Unlike the flows around it, this one has no filterNotNull, so it returns to null on
     * disconnect.
     */
    val activeDevice: StateFlow<DeviceInfo?> = activeSession
        .map { value -> value?.device }
        .stateIn(scope, SharingStarted.Lazily, null)

    /**
     * Null volume readings from a session are skipped, so the last real level or the 1.0 default
     * remains.
     */
    val volume = activeSession
        .filterNotNull()
        .flatMapLatest { it.volume.filterNotNull() }
        .stateIn(scope, SharingStarted.Lazily, MeldedorVolume.fromDouble(1.0))

    /**
     * Smart-home devices are fetched once per collection; combine then re-emits whenever discovery
     * or the session changes, which refreshes isSelected.
     */
    fun observeAvailableDevices(): Flow<List<MeldedorDevice.MeldedorDeviceItem>> {
        val localDevicesFlow = flow { emit(meldedorConnector.getSmarthomeDevices()) }
        return combine(localDevicesFlow, observeConnection(), activeSession) { devices, activeDevices, _ ->
            devices.filter { device -> device.isQuasarDevice && device.deviceId != null }
                .map {
                    // The filter above drops devices without an id, so the non-null assertion on
                    // deviceId holds.
                    MeldedorDevice.MeldedorDeviceItem(
                        deviceId = it.deviceId!!,
                        name = it.name,
                        platform = MeldedorPlatform.fromValue(it.quasarInfo?.platform),
                        availability = buildDeviceState(it, activeDevices),
                    )
                }
        }
    }

    /**
     * Each call returns a new discovery flow; connect and observeAvailableDevices each use their
     * own.
     */
    private fun observeConnection(): Flow<List<DeviceInfo>> {
        return meldedorConnector.discoverDevices()
    }

    private fun buildDeviceState(
        device: SmartDevice,
        devices: List<DeviceInfo>
    ): MeldedorDevice.MeldedorDeviceItem.DeviceAvailability {
        // A device counts as available only when the connector currently reports it; isActive
        // compares against the live session, so it is read at emission time; the device list
        // re-emits whenever the session changes.
        val device2 = devices.map { it.id.value }.contains(device.deviceId)
        val isActive = activeSession.value?.device?.deviceId == device.deviceId
        return if (device2) {
            MeldedorDevice.MeldedorDeviceItem.DeviceAvailability.Enabled(
                isSelected = isActive,
            )
        } else MeldedorDevice.MeldedorDeviceItem.DeviceAvailability.Disabled
    }

    fun play() {
        scope.launch { activeSession.value?.play() }
    }

    fun pause() {
        scope.launch { activeSession.value?.pause() }
    }

    /**
     * Like play and pause, this is a no-op when no session exists.
     */
    fun skipToNext() {
        scope.launch { activeSession.value?.next() }
    }

    fun skipToPrevious() {
        scope.launch { activeSession.value?.previous() }
    }

    /**
     * Positions are sent in whole seconds: with position 95_400 ms and a 15_000 ms rewind step
     * this sends 95 - 15 = 80.0. Integer division drops sub-second parts, and the result is
     * clamped at zero near the start.
     */
    fun rewind() {
        scope.launch {
            val delta = PlayerPreferences.playerRewindMs / 1000
            activeSession.value?.rewind((positionMs.value / 1000 - delta).coerceAtLeast(0).toDouble())
        }
    }

    fun fastForward() {
        scope.launch {
            val delta = PlayerPreferences.playerFastForwardMs / 1000
            // No upper clamp: at 95_400 ms with a 30_000 ms step it sends 125.0 seconds even past
            // the end.
            activeSession.value?.rewind((positionMs.value / 1000 + delta).toDouble())
        }
    }

    /**
     * Called directly on the caller's thread, not inside the scope.
     */
    fun resume() {
        activeSession.value?.ping()
    }

    fun setVolume(value: Double) {
        scope.launch {
            activeSession.value?.setVolume(level = value)
        }
    }

    /**
     * Runs synchronously like resume; the session stays set, only disconnect clears it.
     */
    fun stopPlayback() {
        activeSession.value?.stop()
    }

    /**
     * value is a fraction of the duration: durationMs 300_000 and value 0.25 send 75.0 seconds.
     */
    fun seekToProgress(value: Double) {
        scope.launch {
            val duration = playbackState.value.durationMs / 1000
            activeSession.value?.rewind(duration * value)
        }
    }

    /**
     * Without a session only the info is stored; with one, playback starts at the stored position,
     * e.g. 61_500 ms becomes 61.5 seconds.
     */
    fun setInitialInfo(meldedorInitialInfo: MeldedorInitialInfo) {
        this.initialInfo.value = meldedorInitialInfo
        scope.launch {
            activeSession.value?.playMusic(
                meldedorInitialInfo.albumId,
                meldedorInitialInfo.trackIndex,
                meldedorInitialInfo.trackPositionInMs / 1000.0,
            )
        }
    }

    /**
     * Suspends until discovery reports a device whose deviceId matches, with no timeout.
     */
    suspend fun connect(meldedorInitialInfo: MeldedorInitialInfo) {
        withContext(Dispatchers.Default) {
            // Waits until the requested device shows up among the discovered ones
            val activeDeviceInfo = observeConnection().map { devices ->
                devices.find { it.deviceId == meldedorInitialInfo.deviceId }
            }.filterNotNull().first()
            // The new conversation is opened before the old one is closed, so a failing connect
            // leaves the current session and info unchanged.
            val conversation = meldedorConnector.connect(activeDeviceInfo)
            initialInfo.value = meldedorInitialInfo
            activeSession.value?.close()
            // Swapping the value makes every flatMapLatest flow above switch to this
            // conversation's streams.
            activeSession.value = conversation
            playerConnectionTypeHolder.setConnectionType(PlayerConnectionType.ALICE)
        }
    }

    /**
     * After this the derived flows keep their last values, except activeDevice, which becomes
     * null.
     */
    fun disconnect() {
        activeSession.value?.close()
        activeSession.value = null
        playerConnectionTypeHolder.setConnectionType(PlayerConnectionType.DEFAULT)
    }
}
