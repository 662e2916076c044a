/*
 * Connects to Audio2Service through a MediaBrowserCompat as soon as it is built and, once
 * connected, uses a MediaControllerCompat to mirror the session into StateFlows and to forward
 * play, pause, rewind and stop. The session callback is the only writer of playback state, speed,
 * metadata, queue and the raw extras bundle; derived flows decode the audiobook from the extras
 * and build mini-player info from the metadata. On each connection the new controller gets the
 * callback, a fresh progress tracker and sleep timer, and a replay of the session's current values
 * before the connection flag is raised.
 */
package app.playback2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.audiobook.metadata.hasNoMediaId
import battery.BatteryPushManager
import app.book.model.Audiobook
import app.sleeptimer.SleepTimer
import app.util6.fromByteArray
import com.lanvivan.app.R
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.ui.utils.UiText
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AudioSessionManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val batteryPushManager: BatteryPushManager,
) : PlayerControls {

    private var mediaController: MediaControllerCompat? = null
    private val connected = MutableStateFlow(false)
    /**
     * Carries the browser connection state: true once onConnected has installed a controller,
     * false after suspension or failure.
     */
    override val positionFlow: StateFlow<Boolean> = connected.asStateFlow()

    /**
     * Read through the current controller on every access, so it is null before the first
     * connection and follows each reconnection.
     */
    val transportControls: MediaControllerCompat.TransportControls?
        get() = mediaController?.transportControls

    private val _playbackState =
        MutableStateFlow(PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_NONE, 0L, 1f).build())
    override val playbackState = _playbackState.asStateFlow()

    /** A playback state in error, as an exception with the state's message; null for any other state. */
    fun playbackErrors(): Flow<Throwable?> = playbackState.map { state ->
        if (state.state == PlaybackStateCompat.STATE_ERROR) IllegalStateException(state.errorMessage?.toString()) else null
    }

    private val _speedFlow = MutableStateFlow(1f)
    val playbackSpeedFlow = _speedFlow.asStateFlow()

    private val _timerState = MutableStateFlow(SleepTimer.TimerStateWithTime.EMPTY)
    val timerStateFlow = _timerState

    private val _positionFlow = MutableStateFlow(0L)
    /**
     * Carries the progress tracker's position, copied in by the collector that attachTimer starts;
     * 0 until then.
     */
    override val speedFlow: StateFlow<Long> = _positionFlow.asStateFlow()

    val durationFlow = MutableStateFlow(0L)

    /** How far the current item is buffered, in ms; the service's buffered-position tracker writes it. */
    val bufferedPosition = MutableStateFlow(0L)

    private val _metadataFlow = MutableStateFlow(Audio2Service.METADATA_EMPTY)

    val metadataState = _metadataFlow.asStateFlow()

    private val queueFlow = MutableStateFlow<List<MediaSessionCompat.QueueItem>>(emptyList())
    val queueState = queueFlow.asStateFlow()

    /**
     * Raw session extras; decoding into an Audiobook happens in AudiobookBytesFlow, only while
     * metadata2 has subscribers.
     */
    private val _audiobookBytesFlow = MutableStateFlow<Bundle?>(null)
    /**
     * SupervisorJob keeps a failing child, such as the position collector, from cancelling the
     * sharing coroutines of the derived flows.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // The session extras carry the current audiobook serialized into a byte array.
    private class AudiobookBytesFlow(private val upstream: Flow<Bundle?>) : Flow<Audiobook?> {
        override suspend fun collect(collector: FlowCollector<Audiobook?>) {
            // A null bundle, or one without the byte-array key, emits null.
            upstream.collect { extras ->
                collector.emit(extras?.getByteArray("audiobookByteArray")?.let { fromByteArray<Audiobook>(it) })
            }
        }
    }

    /**
     * Upstream is collected only while someone subscribes; the value starts as null and keeps the
     * last decoded audiobook between subscriptions.
     */
    override val metadata2: StateFlow<Audiobook?> = AudiobookBytesFlow(_audiobookBytesFlow)
        .stateIn(scope, SharingStarted.WhileSubscribed(), null)

    private class MetadataFlow(private val upstream: Flow<MediaMetadataCompat>) : Flow<PlayerControls.MiniPlayerMetadataInfo?> {
        override suspend fun collect(collector: FlowCollector<PlayerControls.MiniPlayerMetadataInfo?>) {
            upstream.collect { metadata ->
                val audiobookInfo = if (metadata.hasNoMediaId()) null else {
                    // The stored track number is shifted by one for display, so track 0 shows as
                    // chapter 1.
                    val chapterNumber = metadata.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER) + 1
                    PlayerControls.MiniPlayerMetadataInfo(
                        bigText = UiText.StringResource(R.string.mini_player_chapter_number_long, chapterNumber),
                        smallText = UiText.DynamicString(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE) ?: ""),
                        duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION),
                        coverUri = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)?.let { Uri.parse(it) }?.toString()
                    )
                }
                collector.emit(audiobookInfo)
            }
        }
    }

    override val bufferingFlow: StateFlow<PlayerControls.MiniPlayerMetadataInfo?> =
        MetadataFlow(_metadataFlow).stateIn(scope, SharingStarted.WhileSubscribed(), null)

    override fun stop() {
        // The local broadcast goes out before the session stop, and is sent even when no
        // controller is connected yet.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.lanvivan.STOP_AUDIO2"))
        transportControls?.stop()
    }

    /**
     * Before the first connection there are no transport controls and these calls do nothing.
     */
    override fun rewind() {
        transportControls?.rewind()
    }

    override fun pause() {
        transportControls?.pause()
    }

    override fun play() {
        transportControls?.play()
    }

    private var timerController: PlaybackProgressTracker? = null
        set(value) {
            // Replacing the tracker stops the old one, so a reconnection does not leave two
            // trackers running.
            field?.stop()
            field = value
        }

    var playerTimer: SleepTimer? = null
        private set(value) {
            // Likewise disposes the old sleep timer when a new connection installs another.
            field?.dispose()
            field = value
        }

    /**
     * Connecting starts at construction; the outcome arrives through
     * MediaBrowserConnectionCallback.
     */
    private val mediaBrowser = MediaBrowserCompat(
        context,
        ComponentName(context, Audio2Service::class.java),
        MediaBrowserConnectionCallback(),
        null
    ).also { it.connect() }

    private val mediaControllerCallback = object : MediaControllerCompat.Callback() {

        override fun onExtrasChanged(info: Bundle?) {
            _audiobookBytesFlow.value = info
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat) {
            val priority = Logger.Priority.DEBUG
            // The list of all metadata keys and values is built only when debug logging is
            // enabled.
            if (priority >= Logger.minPriority) {
                val mediaMetadata = metadata.keySet().map { field ->
                    "$field=${metadata.bundle.get(field)}"
                }
                Logger.log(priority, "Audio2ServiceConnection", "onMetadataChanged(): $mediaMetadata", null)
            }
            _metadataFlow.value = metadata
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "Audio2ServiceConnection", "onPlaybackStateChanged(): state $state", null)
            }
            _playbackState.value = state
            // Every reported state must carry extras; one without them throws here, after
            // playbackState has already been updated.
            val extras = state.extras ?: error("EXTRAS_SPEED is null")
            // A missing EXO_SPEED key reads as 0f.
            _speedFlow.value = extras.getFloat("EXO_SPEED")
            // Buffering counts as playing; paused, stopped, error and none report not playing.
            batteryPushManager.setPlaying(state.state == PlaybackStateCompat.STATE_BUFFERING || state.state == PlaybackStateCompat.STATE_PLAYING)
        }

        override fun onQueueChanged(queue: MutableList<MediaSessionCompat.QueueItem>?) {
            // A null queue is stored as an empty list, so collectors never see null.
            queueFlow.value = queue ?: emptyList()
        }
    }

    private fun setController(controller: MediaControllerCompat) {
        // Unregistering from the previous controller stops an old session's callbacks from writing
        // the shared flows; the new controller was already registered in onConnected.
        mediaController?.apply {
            unregisterCallback(mediaControllerCallback)
        }
        mediaController = controller
    }

    private var positionCollectorJob: Job? = null

    private fun attachTimer(controller: MediaControllerCompat) {

        timerController = PlaybackProgressTracker(controller).apply {
            // The collector runs in this manager's scope; the previous connection's collector is
            // cancelled first, so only one collector writes the position.
            positionCollectorJob?.cancel()
            positionCollectorJob = scope.launch {
                positionFlow.collect {
                    _positionFlow.emit(it)
                }
            }
        }
    }

    private fun attachPlayerTimer(controller: MediaControllerCompat) {
        // Each timer state the sleep timer reports is pushed into timerStateFlow.
        playerTimer = SleepTimer(controller) {
            onTimerStateChanged(it)
        }
    }

    private fun onTimerStateChanged(stateWithTime: SleepTimer.TimerStateWithTime) {
        _timerState.value = stateWithTime
    }

    private inner class MediaBrowserConnectionCallback() :
        MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            // The callback is registered and the tracker and timer attached before the current
            // extras, queue, metadata and state are replayed through the callback, so the flows
            // hold the session's present values without waiting for its next change.
            MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
                registerCallback(mediaControllerCallback)
                attachTimer(this)
                attachPlayerTimer(this)
                mediaControllerCallback.onExtrasChanged(extras)
                mediaControllerCallback.onQueueChanged(queue)
                // An empty session (no audiobook loaded yet) has no metadata to replay.
                metadata?.let { mediaControllerCallback.onMetadataChanged(it) }
                mediaControllerCallback.onPlaybackStateChanged(playbackState)
                // The controller becomes current only after the replay, replacing and
                // unregistering the old one.
                setController(this)
            }
            // Raised last, so a collector that sees true finds transportControls already set.
            connected.value = true
        }

        override fun onConnectionSuspended() {
            // Only the flag drops; the last controller, tracker and timer stay in place.
            connected.value = false
        }

        override fun onConnectionFailed() {
            connected.value = false
        }
    }
}
