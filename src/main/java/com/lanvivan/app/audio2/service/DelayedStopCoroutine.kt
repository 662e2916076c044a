/*
 * Finishes playback for a player state code: STATE_ENDED runs the end handler, and foreground is
 * updated with false unless force is set.
 */
package com.lanvivan.app.audio2.service

import com.google.android.exoplayer2.Player

private class DelayedStopCoroutine(
    private val code: Int,
    private val service: Audio2Service,
    private val force: Boolean
) {

    suspend fun run() {
        if (Player.STATE_ENDED == code) {
            service.playbackEndHandler.onPlaybackEnded()
        }
        // With force set, only STATE_ENDED reaches this call; for example, force=true with any
        // other code leaves foreground untouched.
        if (!force || Player.STATE_ENDED == code) {
            service.updateForeground(false)
        }
    }
}
