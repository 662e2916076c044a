/*
 * Connects asynchronously to the synthesis media session and mirrors the remote player's state
 * into flows the UI can observe. Once the controller future completes, onControllerConnected seeds
 * every state flow from the controller and then registers a listener that keeps them updated. The
 * session's loading state is read from its extras under one key, both at connect time and on each
 * extras change. Errors go to a non-replaying shared flow. Callers either await the controller or
 * use requirePlayer, which fails before the connection is made.
 */
package app.synthesis.ui

import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.lanvivan.feature.reader2.synthesis.impl.model.PlaylistLoadingState
import com.lanvivan.feature.reader2.synthesis.impl.service.SynthesisService
import com.google.common.util.concurrent.MoreExecutors
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class SynthesisPlayer @Inject constructor(
    @ApplicationContext context: Context,
) {

    /**
     * Stays null until the connection completes; waitForController and the controller getter read
     * it.
     */
    private val playerRef = MutableStateFlow<MediaController?>(null)

    // playback state
    private val playbackState = MutableStateFlow(Player.STATE_IDLE)
    val playbackStateFlow = playbackState.asStateFlow()

    private val mediaItem = MutableStateFlow<MediaItem?>(null)
    val mediaItemFlow = mediaItem.asStateFlow()

    private val playWhenReady = MutableStateFlow(false)
    val playWhenReadyFlow = playWhenReady.asStateFlow()

    private val loadingState = MutableStateFlow<PlaylistLoadingState>(PlaylistLoadingState.ReadyToPlay)
    val loadingStateFlow = loadingState.asStateFlow()

    private val playbackSpeed = MutableStateFlow(1.0f)
    val playbackSpeedFlow = playbackSpeed.asStateFlow()

    /**
     * With no replay and one buffer slot, an error raised while nobody collects is lost.
     */
    private val errors = MutableSharedFlow<PlaybackException>(extraBufferCapacity = 1)
    val errorFlow = errors.asSharedFlow()

    private val playerListener = object : Player.Listener {
        // The controller calls these callbacks only after onControllerConnected has added this
        // listener.
        override fun onPlaybackStateChanged(playbackState: Int) {
            this@SynthesisPlayer.playbackState.value = playbackState
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            this@SynthesisPlayer.playWhenReady.value = playWhenReady
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            this@SynthesisPlayer.mediaItem.value = mediaItem
        }

        override fun onPlayerError(error: PlaybackException) {
            errors.tryEmit(error)
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            playbackSpeed.value = playbackParameters.speed
        }
    }

    /**
     * Registered on the builder, so extras changes are observed from the moment the session
     * connects.
     */
    private val sessionCallback = object : MediaController.Listener {
        override fun onExtrasChanged(controller: MediaController, extras: Bundle) {
            val newLoadingState =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable<PlaylistLoadingState>("playlist_loading_state", PlaylistLoadingState::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras.getParcelable<Parcelable>("playlist_loading_state") as? PlaylistLoadingState
                } ?: PlaylistLoadingState.ReadyToPlay
            loadingState.value = newLoadingState
        }
    }

    // connect to synthesis service
    private val sessionToken = SessionToken(
        context,
        ComponentName(context, SynthesisService::class.java)
    )
    /**
     * Starts the connection immediately at construction. The future completes on a background
     * path, and the listener in init takes over from there.
     */
    private val controllerFuture = MediaController
        .Builder(context, sessionToken)
        .setListener(sessionCallback)
        .buildAsync()

    init {
        // The direct executor runs the callback on whatever thread completes the future, with no
        // thread switch.
        controllerFuture.addListener({
            onControllerConnected()
        }, MoreExecutors.directExecutor())
    }

    val controller: MediaController?
        get() = playerRef.value

    val player: Player?
        get() = controller

    private fun onControllerConnected() {
        // The future is already complete here, so get does not block, but it rethrows if the
        // connection failed.
        val controller = controllerFuture.get()
        // Publishing the controller first lets waitForController callers resume; the flows below
        // are then overwritten with the controller's current values.
        playerRef.value = controller
        playbackState.value = controller.playbackState
        playWhenReady.value = controller.playWhenReady
        mediaItem.value = controller.currentMediaItem
        // initialize loading state
        val newLoadingState =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Same extraction and ReadyToPlay fallback as onExtrasChanged, applied to the
                // extras present at connect time.
                controller.sessionExtras.getParcelable<PlaylistLoadingState>(
                    "playlist_loading_state",
                    PlaylistLoadingState::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                controller.sessionExtras.getParcelable<Parcelable>(
                    "playlist_loading_state"
                ) as? PlaylistLoadingState
            } ?: PlaylistLoadingState.ReadyToPlay
        loadingState.value = newLoadingState
        // initialize speed
        playbackSpeed.value = controller.playbackParameters.speed
        // Added only after the snapshot above, so the flows hold the controller's values before
        // updates start arriving.
        controller.addListener(playerListener)
    }

    /**
     * Suspends until the controller is published, and returns at once if it already is.
     */
    suspend fun waitForController(): MediaController = playerRef.filterNotNull().first()

    /**
     * Because a StateFlow replays its current value, this returns immediately when the state is
     * already READY. Otherwise it suspends until a READY state arrives, and the result is always
     * Player.STATE_READY.
     */
    suspend fun awaitReadyState(): Int = playbackStateFlow.first { it == Player.STATE_READY }

    /**
     * Throws IllegalStateException if called before onControllerConnected has run.
     */
    fun requirePlayer(): Player = player ?: error("player is not initialized")
}
