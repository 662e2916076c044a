/*
 * Service that hands out one injected media session and owns its player, playlist manager and
 * coroutine scope, which Hilt injects. Every controller gets the same session, and all four
 * objects are shut down when the service is destroyed or its task is removed.
 */
package com.lanvivan.reader.book.feature.synthesis.service

import android.content.Intent
import androidx.media3.session.MediaSession
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import app.synthesis.HiltService
import app.synthesis.PlaybackPlayer
import app.synthesis.SynthesisPlaylistManager

@AndroidEntryPoint
class SynthesisService : HiltService() {

    @Inject
    lateinit var player: PlaybackPlayer

    @Inject
    lateinit var playlistManager: SynthesisPlaylistManager

    @Inject
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var mediaSession: MediaSession

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession {
        return mediaSession
    }

    /**
     * The listener is detached and the scope cancelled before the player and session are released,
     * so callbacks and coroutines stop before those objects go away.
     */
    override fun onDestroy() {
        playlistManager.detachListener()
        coroutineScope.cancel()
        player.release()
        mediaSession.release()
        super.onDestroy()
    }

    /**
     * When the task is removed, playback is paused only if it was set to play, and then the
     * service stops itself.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        if (player.playWhenReady) {
            player.pause()
        }
        stopSelf()
    }


}
