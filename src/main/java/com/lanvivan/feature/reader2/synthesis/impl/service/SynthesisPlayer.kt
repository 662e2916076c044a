/*
 * Wraps an ExoPlayer and forwards every Player call to it, except that the duration is always
 * reported as unset.
 */
package com.lanvivan.feature.reader2.synthesis.impl.service

import androidx.media3.common.C
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class SynthesisPlayer(exoPlayer: ExoPlayer) : ForwardingPlayer(exoPlayer), Player.Listener {

    override fun getDuration(): Long = C.TIME_UNSET
}
