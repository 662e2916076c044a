package com.lanvivan.core.model.player

/**
 * Playback state of the remote speaker's player: nothing playing, playing or paused.
 */
enum class MeldedorPlaybackState {
    NONE,
    PLAYING,
    PAUSED,
}
