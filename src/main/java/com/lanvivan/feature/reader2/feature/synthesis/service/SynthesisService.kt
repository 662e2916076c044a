/*
 * Serves one injected media session to every connecting controller and, on teardown, releases the
 * playlist manager, coroutine scope, player and session before the base class.
 */
package com.lanvivan.feature.reader2.feature.synthesis.service

import android.content.Intent
import androidx.media3.session.MediaSession
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import playback.SynthesisBaseService
import playback.SynthesisPlayer
import playback.SynthesisPlaylistManager

@AndroidEntryPoint
class SynthesisService : SynthesisBaseService() {
    @Inject lateinit var player: SynthesisPlayer

    @Inject lateinit var playlistManager: SynthesisPlaylistManager

    @Inject lateinit var coroutineScope: CoroutineScope

    @Inject lateinit var mediaSession: MediaSession

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession = mediaSession

    override fun onDestroy() {
        playlistManager.release()
        // Cancelling the scope ends coroutines still running in it.
        coroutineScope.cancel()
        player.release()
        mediaSession.release()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Removing the task pauses playback if it is set to play, then stops the service.
        if (player.playWhenReady) player.pause()
        stopSelf()
    }
}
