/*
 * Connects asynchronously to the media session of SynthesisService through a MediaController and
 * mirrors the player's state into StateFlows that callers observe. Construction starts the
 * connection. When the future completes, connectController copies the controller's current values
 * into the flows and only then attaches the Player.Listener, which keeps them updated. Changes to
 * session extras arrive separately through the MediaController.Listener and drive the loading
 * state, and player errors are passed on as one-shot events. Callers can suspend in
 * awaitController until the connection exists, and must call release to detach the listener and
 * let go of the connection.
 */
package reader.synthesis

import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.lanvivan.reader.book.feature.synthesis.model.PlaylistLoadingState
import com.lanvivan.reader.book.feature.synthesis.service.SynthesisService
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import dagger.hilt.android.qualifiers.ActivityContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * A component that connects with the media3 [MediaController] and sets up a media3 [Player.Listener] on it.
 *
 */
internal class MediaPlayerController @Inject constructor(
    @ActivityContext context: Context
) {

    /**
     * The token targets the SynthesisService component, and it is built eagerly from the injected
     * activity context.
     */
    private val sessionToken = SessionToken(
        context,
        ComponentName(context, SynthesisService::class.java)
    )

    /**
     * Assigned in init and kept so that connectController can read the result and release can hand
     * it back to media3.
     */
    private val controllerFuture: ListenableFuture<MediaController>

    /**
     * Stays null until connectController runs. awaitController and every nullable accessor depend
     * on this.
     */
    private val controllerFlow = MutableStateFlow<MediaController?>(null)

    /**
     * Current instance of media controller, or **null** until it is connected.
     */
    val controller: MediaController?
        get() = controllerFlow.value


    /**
     * Reports STATE_IDLE until the connection copies the real state.
     */
    private val playbackStateFlow = MutableStateFlow(Player.STATE_IDLE)
    val playbackState = playbackStateFlow.asStateFlow()


    private val mediaMetadataFlow = MutableStateFlow<MediaItem?>(null)
    val mediaMetadata: StateFlow<MediaItem?> = mediaMetadataFlow.asStateFlow()


    private val playWhenReadyFlow = MutableStateFlow(false)
    val playWhenReady: StateFlow<Boolean> = playWhenReadyFlow.asStateFlow()

    /**
     * Falls back to ReadyToPlay whenever the extras lack the key or hold another type.
     */
    private val loadingStateFlow = MutableStateFlow<PlaylistLoadingState>(PlaylistLoadingState.ReadyToPlay)
    val loadingState: StateFlow<PlaylistLoadingState> = loadingStateFlow.asStateFlow()


    private val playbackSpeedFlow = MutableStateFlow(1f)
    val playbackSpeed = playbackSpeedFlow.asStateFlow()


    /**
     * There is no replay, so errors raised while nobody collects are lost. With a slow collector,
     * one error waits in the buffer, and tryEmit fails for any further error until that one is
     * taken.
     */
    private val errorEvents = MutableSharedFlow<PlaybackException>(extraBufferCapacity = 1)
    val errors = errorEvents.asSharedFlow()


    /**
     * Each callback overwrites the matching flow with the newest value. The listener is only added
     * after the initial snapshot, in connectController.
     */
    private val playerListener = object : Player.Listener {

        override fun onPlaybackStateChanged(newPlaybackState: Int) {
            playbackStateFlow.value = newPlaybackState
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            mediaMetadataFlow.value = mediaItem
        }

        override fun onPlayWhenReadyChanged(newPlayWhenReady: Boolean, reason: Int) {
            playWhenReadyFlow.value = newPlayWhenReady
        }

        override fun onPlaybackParametersChanged(newPlaybackParameters: PlaybackParameters) {
            playbackSpeedFlow.value = newPlaybackParameters.speed
        }

        override fun onPlayerError(error: PlaybackException) {
            // The Boolean result of tryEmit is ignored, so an error that does not fit in the
            // buffer is silently dropped.
            errorEvents.tryEmit(error)
        }
    }


    /**
     * Passed to the Builder before buildAsync, so extras changes are observed from the moment the
     * connection exists.
     */
    private val sessionCallback = object : MediaController.Listener {
        override fun onExtrasChanged(controller: MediaController, extras: Bundle) {
            // On API 33 and later, the typed getParcelable overload is used; older versions use
            // the deprecated untyped call with a safe cast. In both branches a missing or mistyped
            // value yields ReadyToPlay.
            loadingStateFlow.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable(
                    "playlist_loading_state",
                    PlaylistLoadingState::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable("playlist_loading_state") as? PlaylistLoadingState
            } ?: PlaylistLoadingState.ReadyToPlay
        }
    }


    init {
        controllerFuture = MediaController
            .Builder(context, sessionToken)
            .setListener(sessionCallback)
            .buildAsync()
        // With directExecutor, connectController runs on whichever thread completes the future, or
        // runs immediately here if the future is already done.
        controllerFuture.addListener(this::connectController, MoreExecutors.directExecutor())
    }


    /**
     * Retrieves current [MediaController] instance and
     * subscribes for [controller] events, setting [Player.Listener] on it.
     *
     * This function runs when the [MediaController] future completes.
     */
    private fun connectController() {
        // get() does not block, because this only runs after completion. If the connection failed,
        // get() throws an ExecutionException instead.
        controllerFuture.get().apply {
            controllerFlow.value = this
            // The current values are copied by hand because the listener only reports later
            // changes, not the state at connection time.
            playbackStateFlow.value = playbackState
            playWhenReadyFlow.value = playWhenReady
            mediaMetadataFlow.value = currentMediaItem
            // This is the same extraction as in onExtrasChanged, applied to the extras the session
            // had at connection time.
            loadingStateFlow.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                sessionExtras.getParcelable(
                    "playlist_loading_state",
                    PlaylistLoadingState::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                sessionExtras.getParcelable("playlist_loading_state") as? PlaylistLoadingState
            } ?: PlaylistLoadingState.ReadyToPlay
            playbackSpeedFlow.value = playbackParameters.speed
            addListener(playerListener)
        }
    }

    /**
     * Returns null before the connection completes.
     */
    fun getPlayer(): Player? = controller

    /**
     * Suspends the execution until [controller] is no longer null.
     *
     */
    suspend fun awaitController() = controllerFlow.filterNotNull().first()

    fun release() {
        // Does nothing to the listener if the connection never completed. releaseFuture then
        // releases the controller, or cancels a connection that is still pending.
        controller?.removeListener(playerListener)
        MediaController.releaseFuture(controllerFuture)
    }

    /**
     * Throws IllegalStateException when called before the connection completes.
     */
    fun requirePlayer(): Player = controller ?: error("player is not initialized")


    /**
     * Suspends the execution until playback state is ready
     */
    suspend fun awaitReady() = playbackState.first { it == Player.STATE_READY }

}
