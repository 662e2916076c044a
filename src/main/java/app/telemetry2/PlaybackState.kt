/*
 * Closed hierarchy of playback states; only the idle state is declared.
 */
package app.telemetry2

sealed class PlaybackState {
    object IdlePlaybackState : PlaybackState()
}
