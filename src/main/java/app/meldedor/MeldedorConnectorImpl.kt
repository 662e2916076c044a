/*
 * Wraps a device connector library to discover audio devices, list the account's smart-home
 * devices and open a playback conversation with one device. Each call reads the current session's
 * passport token and hands it to the connector. A successful connect creates fresh state flows for
 * that connection. Library callbacks write into those flows, and the returned conversation exposes
 * them read-only. Cover images are derived from the metadata flow and loaded with Coil only while
 * something collects them.
 */
package app.meldedor

import android.content.Context
import android.graphics.Bitmap
import app.version.AppBuildInfo
import auth.SessionManager
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.toBitmap
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.player.MeldedorPlaybackState
import dagger.hilt.android.qualifiers.ApplicationContext
import device.ConnectorConfig
import device.Device2
import device.DeviceIdentity
import device.DeviceInfo
import device.DiscoveryListener
import device.DiscoveryResults
import device.MediaInfo
import device.StateHolder
import device.StateListener
import meldedor.MeldedorMediaMetadata
import meldedor.MeldedorVolume
import meldedor.player.MeldedorConversation
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import ru.yandex.quasar.glagol.DeviceConnectionListener
import ru.yandex.quasar.glagol.backend.model.DeviceScope
import ru.yandex.quasar.glagol.backend.model.SmartDevice
import ru.yandex.quasar.glagol.impl.ConnectorImpl
import java.util.concurrent.CancellationException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class MeldedorConnectorImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sessionManager: SessionManager,
) : MeldedorConnector {

    /**
     * Built once per instance in init and shared by every discovery, smart-home request and
     * connection that this instance makes.
     */
    private val connector: ConnectorImpl
    /**
     * Thread pool passed to each connection. It has zero core threads and a SynchronousQueue, so
     * each task goes straight to an idle thread or to a new one. There is no thread limit, and
     * idle threads end after one minute.
     */
    private val executor: ThreadPoolExecutor

    init {
        val config = ConnectorConfig.Builder().apply {
            if (AppBuildInfo.getInstance().isDebug()) {
                enableDebug()
            }
            // Only the audio scope is requested. Connects are tried once more after a failure,
            // each attempt gets 2 s, and discovery gets 10 s.
            setScopes(setOf(DeviceScope.AUDIO))
            setRetryCount(1)
            setMaxConnections(10)
            setConnectTimeoutMs(2_000)
            setDiscoveryTimeoutMs(10_000)
        }.build()
        this.connector = ConnectorImpl(config)
        this.executor = ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            1L,
            TimeUnit.MINUTES,
            SynchronousQueue(),
        ) { runnable -> Thread(runnable) }
    }

    /**
     * Runs on the IO dispatcher. Any failure, including a null device list, is logged and turned
     * into an empty list, so callers never see an exception from this call.
     */
    override suspend fun getSmarthomeDevices(): List<SmartDevice> {
        return withContext(Dispatchers.IO) {
            try {
                val smarthomeDataApi = connector.getSmarthomeDataApi(
                    context,
                    sessionManager.getSession().passportToken,
                )
                val smarthomeData = smarthomeDataApi.getSmarthomeData()
                // A null device list throws here and is caught below as an empty result.
                return@withContext smarthomeData.devices!!
            } catch (t: Throwable) {
                log(Logger.Priority.ERROR, t) { "getSmarthomeDevices()" }
                return@withContext emptyList<SmartDevice>()
            }
        }
    }

    /**
     * All five flows are local to this call, so every connection gets its own state. The
     * continuation is resumed in the same block once the connector returns. If connector.connect
     * throws, the error reaches the caller.
     */
    override suspend fun connect(device: DeviceInfo): MeldedorConversation = suspendCoroutine { continuation ->
        val playbackState = MutableStateFlow(MeldedorPlaybackState.NONE)
        val playbackPositionMs = MutableStateFlow(0L)
        val mediaMetadata = MutableStateFlow(MeldedorMediaMetadata())
        // Reads CLOSED until the connection listener reports its first state change.
        val connectionState = MutableStateFlow(DeviceConnectionListener.State.CLOSED)
        val volume = MutableStateFlow<MeldedorVolume?>(null)

        // A cold flow: nothing loads until it is collected. distinctUntilChanged skips reloads
        // when messages repeat the same cover. conflate keeps only the newest URI while a slow
        // load is still running.
        val coverImage = mediaMetadata
            .map { it.coverUri }
            .distinctUntilChanged()
            .conflate()
            .map { coverUri -> loadCoverBitmap(coverUri) }

        val conversation = connector.connect(
            device,
            sessionManager.getSession().passportToken,
            PlayerStateListener(playbackState, this, playbackPositionMs, mediaMetadata, volume),
            ConnectionStateListener(connectionState),
            executor,
            context,
        )

        continuation.resume(
            MeldedorConversation(
                conversation.getDiscoveredDevice(),
                volume,
                coverImage,
                playbackPositionMs.asStateFlow(),
                mediaMetadata.asStateFlow(),
                connectionState.asStateFlow(),
                conversation,
                playbackState.asStateFlow(),
                connector.getPayloadFactory(),
            )
        )
    }

    /**
     * The flow stays open until the collector cancels. Each emission is the full current result
     * list, not a delta.
     */
    override fun discoverDevices(): Flow<List<DeviceInfo>> {
        return callbackFlow {
            val callback = DiscoveryCallback(this)
            // Gives collectors an immediate empty list before any discovery result arrives.
            trySend(emptyList())
            try {
                val discovery = connector.discover(
                    context,
                    sessionManager.getSession().passportToken,
                    callback,
                )
                // Suspends until the collector cancels, then closes the discovery. Any error from
                // close() is swallowed.
                awaitClose { runCatching { discovery.close() } }
            } catch (_: CancellationException) {
                // Cancellation ends the flow without logging
            } catch (t: Throwable) {
                // Other errors are logged, and close() without a cause ends the flow normally
                // instead of throwing to the collector.
                Logger.log(Logger.Priority.ERROR, TAG, null, t)
                close()
            }
        }
    }

    private suspend fun loadCoverBitmap(coverUri: String?): Bitmap? {
        log(Logger.Priority.DEBUG) { "loadCoverBitmapFromUri: coverUri = $coverUri" }
        // A load longer than three seconds returns null instead of failing the cover flow.
        return withTimeoutOrNull(3_000) {
            val imageLoader = SingletonImageLoader.get(context)
            val request =
                ImageRequest.Builder(context).data(coverUri).build()
            val result = imageLoader.execute(request)
            // A missing image gives null.
            return@withTimeoutOrNull result.image?.let { image ->
                image.toBitmap()
            }
        }
    }

    /**
     * Without both progress and duration the state is NONE. An offered play control counts as
     * PAUSED and an offered pause control as PLAYING, and play is checked first.
     */
    private fun computePlaybackState(r: MediaInfo): MeldedorPlaybackState = when {
        r.getProgress() != null && r.getDuration() != null -> when {
            r.hasPlay() -> MeldedorPlaybackState.PAUSED
            r.hasPause() -> MeldedorPlaybackState.PLAYING
            else -> MeldedorPlaybackState.NONE
        }

        else -> MeldedorPlaybackState.NONE
    }

    private fun buildMetadata(r: MediaInfo): MeldedorMediaMetadata {
        // A missing "coverURI" key gives an empty cover URI.
        val coverPath = r.getExtra()["coverURI"]
        val coverUri = coverPath?.let { "https://$it".replace("%%", "orig") }.orEmpty()
        // With no duration, the default metadata is returned and the computed cover URI is
        // dropped. Otherwise duration is multiplied by 1000 and truncated, so 183.25 becomes
        // 183250.
        val duration = r.getDuration() ?: return MeldedorMediaMetadata()
        val entityId = r.getId()
        val baseEntityId = r.getEntityInfo()?.getId().orEmpty()
        val title = r.getTitle().orEmpty()
        val subtitle = r.getSubtitle().orEmpty()
        return MeldedorMediaMetadata(
            entityId,
            baseEntityId,
            title,
            subtitle,
            (duration * 1000).toLong(),
            coverUri,
        )
    }

    private fun DiscoveryCallback(
        channel: SendChannel<List<DeviceInfo>>,
    ): DiscoveryListener {
        return object : DiscoveryListener {
            override fun onDiscoveryFailed(errorCode: Int) {
                log(Logger.Priority.ERROR) { "onDiscoveryFailed: errorCode = $errorCode" }
            }

            override fun onDiscoveryResults(result: DiscoveryResults) {
                log(Logger.Priority.DEBUG) { "onDiscoveryResults: items = ${result.getDiscoveredItems()
                    .toList()}" }
                // The result of trySend is ignored, so a list sent after the channel closes is
                // silently dropped.
                channel.trySend(result.getDiscoveredItems().toList())
            }
        }
    }

    private class PlayerStateListener(
        private val playbackState: MutableStateFlow<MeldedorPlaybackState>,
        private val connector: MeldedorConnectorImpl,
        private val playbackPositionMs: MutableStateFlow<Long>,
        private val mediaMetadata: MutableStateFlow<MeldedorMediaMetadata>,
        private val volume: MutableStateFlow<MeldedorVolume?>,
    ) : StateListener {
        /**
         * Every message overwrites all four flows. Because StateFlow ignores equal values,
         * collectors only see real changes.
         */
        override fun onMessage(message: StateHolder) {
            log(Logger.Priority.DEBUG) { "connect: message.state.playerState = ${message.getState().getPlayerState()}" }
            // A message without player state resets playback to NONE, position to 0 and metadata
            // to its default.
            playbackState.value = message.getState().getPlayerState()
                ?.let { connector.computePlaybackState(it) } ?: MeldedorPlaybackState.NONE
            // Progress becomes milliseconds the same way as duration does, for example 12.5
            // becomes 12500.
            playbackPositionMs.value = message.getState().getPlayerState()
                ?.getProgress()?.let { (it * 1000).toLong() } ?: 0L
            mediaMetadata.value = message.getState().getPlayerState()?.let { connector.buildMetadata(it) }
                ?: MeldedorMediaMetadata()
            // A message without volume sets the flow to null, not to the previous value.
            volume.value = message.getState().getVolume()?.let {
                MeldedorVolume.fromDouble(it.toDouble())
            }
        }
    }

    private class ConnectionStateListener(
        private val connectionState: MutableStateFlow<DeviceConnectionListener.State>,
    ) : DeviceConnectionListener {
        override fun onConnectionStateChanged(
            deviceId: DeviceIdentity,
            conversation: Device2,
            state: DeviceConnectionListener.State,
        ) {
            log(Logger.Priority.DEBUG) {
                "onConnectionStateChanged: deviceId = $deviceId, conversation = $conversation, state = $state"
            }
            // Written from the connector's callback thread. MutableStateFlow accepts writes from
            // any thread.
            connectionState.value = state
        }
    }

    private companion object {

        private const val TAG = "MeldedorConnector"

        // Logs only when the priority passes the logger's minimum priority
        private inline fun log(priority: Logger.Priority, throwable: Throwable? = null, message: () -> String) {
            // Because the function is inline and the message is a lambda, the message string is
            // only built when the priority passes the logger's minimum.
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, message(), throwable)
            }
        }
    }
}
