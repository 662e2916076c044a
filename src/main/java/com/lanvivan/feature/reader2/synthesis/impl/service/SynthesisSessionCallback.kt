/*
 * Routes media session requests to the playlist manager for synthesized playback. On connect it
 * grants the four custom actions, together with all player commands except the four removed ones.
 * Custom commands and next or previous media buttons then drive skipping, cancelling or retrying
 * loads. The manager is reached through a Provider and is resolved only when a request arrives.
 */
package com.lanvivan.feature.reader2.synthesis.impl.service

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionCommands
import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import javax.inject.Inject
import javax.inject.Provider

class SynthesisSessionCallback @Inject constructor(
    private val playlistManager: Provider<SynthesisPlaylistManager>,
) : MediaSession.Callback {

    /**
     * Dispatches the action synchronously and returns an already completed future.
     */
    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle,
    ): ListenableFuture<SessionResult> {
        // A command that matches none of the four actions does nothing, yet it still receives a
        // success result.
        when (customCommand) {
            SynthesisPlaybackActions.backAction -> playlistManager.get().skipToPrevious()
            SynthesisPlaybackActions.forwardAction -> playlistManager.get().skipToNext()
            SynthesisPlaybackActions.stopLoadingAction -> playlistManager.get().cancelLoading()
            SynthesisPlaybackActions.restartLoadingAction -> playlistManager.get().retryFailedLoad()
        }

        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
    }

    override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult {
        // Controllers can send only the session commands granted here to onCustomCommand.
        val commands = SessionCommands.Builder()
            .add(SynthesisPlaybackActions.backAction)
            .add(SynthesisPlaybackActions.forwardAction)
            .add(SynthesisPlaybackActions.stopLoadingAction)
            .add(SynthesisPlaybackActions.restartLoadingAction)
            .build()

        // all player commands except seeking to the next/previous item
        val playerCommands = Player.Commands.Builder()
            .addAllCommands()
            .remove(9)
            .remove(8)
            .remove(7)
            .remove(6)
            .build()

        return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
            .setAvailablePlayerCommands(playerCommands)
            .setAvailableSessionCommands(commands)
            .build()
    }

    override fun onMediaButtonEvent(
        session: MediaSession,
        controllerInfo: MediaSession.ControllerInfo,
        intent: Intent,
    ): Boolean {
        // A missing key event gives a null keyCode, which falls to the else branch.
        val keyEvent: KeyEvent? = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
        // Returning true marks next or previous as handled. Any other key returns false and is
        // left to the session's default handling.
        return when (keyEvent?.keyCode) {
            KeyEvent.KEYCODE_MEDIA_NEXT -> {
                playlistManager.get().skipToNext()
                true
            }

            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                playlistManager.get().skipToPrevious()
                true
            }

            else -> false
        }
    }
}
