/*
 * Hosts the injected media session for synthesis playback and tears down its collaborators. On
 * destruction it detaches the playlist manager's listener, cancels the shared coroutine scope, and
 * releases the player and then the session before the base class runs. Removing the app's task
 * pauses playback if it was playing, notifies the battery manager and stops the service.
 */
package com.lanvivan.feature.reader2.synthesis.impl.service

import android.content.Intent
import androidx.media3.session.MediaSession
import battery.BatteryPushManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

@AndroidEntryPoint
class SynthesisService : SynthesisServiceBase() {

    @Inject
    lateinit var player: SynthesisPlayer

    @Inject
    lateinit var playlistManager: SynthesisPlaylistManager

    @Inject
    lateinit var batteryPushManager: BatteryPushManager

    @Inject
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var mediaSession: MediaSession

    override fun onDestroy() {
        playlistManager.unregisterListener()
        coroutineScope.cancel()
        player.release()
        mediaSession.release()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        if (player.playWhenReady) {
            player.pause()
        }
        batteryPushManager.onTaskRemoved()
        stopSelf()
    }

    /**
     * Every controller receives the same single injected session.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession {
        return mediaSession
    }
}
