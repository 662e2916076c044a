/*
 * Applies a playback speed to the current book. It logs an analytics event only when the speed
 * differs from the stored one, saves it under the book uuid, and then sets it on the player if the
 * connection has one.
 */
package reader.synthesis

import kotlinx.coroutines.CoroutineScope

class PlaybackSpeedLambda(
    private val speed: Float,
    private val synthesisUiManager: SynthesisUiManager
) {
    suspend fun invoke(scope: CoroutineScope) {
        val startSpeed = synthesisUiManager.settingsRepository.getSpeed(
            synthesisUiManager.bookSnapshot.uuid
        )
        if (speed != startSpeed) {
            synthesisUiManager.analyticsHelper.logSpeedChange(speed)
        }

        synthesisUiManager.settingsRepository.setSpeed(
            synthesisUiManager.bookSnapshot.uuid, speed
        )
        synthesisUiManager.connection.player?.setPlaybackSpeed(speed)
        return
    }
}
