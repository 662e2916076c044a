/*
 * Wraps a connection to a remote playback device: it exposes the device's volume, cover, position,
 * metadata and connection state as flows, and turns each control call into a payload sent over the
 * connection. A coroutine started at construction copies the remote playback state into a local
 * flow. play and pause set that local state first, so observers see the change at once, and later
 * remote values overwrite it. close stops the copying and then closes the connection.
 */
package meldedor.player

import android.graphics.Bitmap
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.player.MeldedorPlaybackState
import device.Device2
import device.DeviceInfo
import meldedor.MeldedorMediaMetadata
import meldedor.MeldedorVolume
import ru.yandex.quasar.glagol.DeviceConnectionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.yandex.quasar.glagol.PayloadFactory
import java.io.Closeable

class MeldedorConversation(
    val device: DeviceInfo,
    val volume: StateFlow<MeldedorVolume?>,
    val coverBitmap: Flow<Bitmap?>,
    val playbackPositionMs: StateFlow<Long>,
    val mediaMetadata: StateFlow<MeldedorMediaMetadata>,
    val connectionState: StateFlow<DeviceConnectionListener.State>,
    private val conversation: Device2,
    private val remotePlaybackState: StateFlow<MeldedorPlaybackState>,
    private val payloadFactory: PayloadFactory
) : Closeable {
    /**
     * SupervisorJob keeps one failing child from cancelling the scope, so only close() ends the
     * state mirroring.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Seeded with the remote flow's current value so playbackState has a valid value before the
     * collector first runs.
     */
    private val playbackStateFlow = MutableStateFlow(remotePlaybackState.value)

    val playbackState: StateFlow<MeldedorPlaybackState> = playbackStateFlow.asStateFlow()

    init {
        scope.launch {
            // The MutableStateFlow acts as the collector, so each remote emission is assigned to
            // it; this runs until close() cancels the scope.
            remotePlaybackState.collect(playbackStateFlow)
        }
    }

    fun play() {
        Logger.d(TAG) { "play" }
        playbackStateFlow.value = MeldedorPlaybackState.PLAYING
        conversation.send(payloadFactory.getPlayPayload())
    }

    fun pause() {
        Logger.d(TAG) { "pause" }
        playbackStateFlow.value = MeldedorPlaybackState.PAUSED
        // Pause sends the same stop payload as stop(), but only pause also marks the local state
        // as PAUSED.
        conversation.send(payloadFactory.getStopPayload())
    }

    fun next() {
        Logger.d(TAG) { "next" }
        conversation.send(payloadFactory.getNextPayload())
    }

    fun previous() {
        Logger.d(TAG) { "prev" }
        conversation.send(payloadFactory.getPrevPayload())
    }

    fun stop() {
        Logger.d(TAG) { "stop" }
        conversation.send(payloadFactory.getStopPayload())
    }

    fun ping() {
        Logger.d(TAG) { "ping" }
        conversation.send(payloadFactory.getPingPayload())
    }

    /**
     * @param offsetSec: смещение в секундах от начала
     */
    fun rewind(offsetSec: Double) {
        Logger.d(TAG) { "rewind: positionSec: $offsetSec" }
        conversation.send(payloadFactory.getRewindPayload(offsetSec))
    }

    fun playMusic(contentId: String, position: Int?, offsetSec: Double?) {
        Logger.d(TAG) { "play: contentId = $contentId, index = $position, offset = $offsetSec" }
        // A null offset starts from 0.0; the index is passed through as given, null included, and
        // the content type is always album.
        conversation.send(payloadFactory.getPlayMusicPayload("album", contentId, offsetSec ?: 0.0, null, position, "yandexbooksandroid"))
    }

    fun setVolume(level: Double) {
        Logger.d(TAG) { "volume = ${level}" }
        conversation.send(payloadFactory.getSetVolumePayload(level))
    }

    override fun close() {
        Logger.d(TAG) { "close" }
        // The scope is cancelled before the connection closes, so the mirroring stops first.
        scope.cancel()
        conversation.close()
    }

    companion object {
        private const val TAG = "MeldedorConversation"
    }
}
