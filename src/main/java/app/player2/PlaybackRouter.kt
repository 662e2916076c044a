/*
 * Opens an audiobook for playback. The destination depends on the current connection type: the
 * library section for ALICE, the player section otherwise.
 */
package app.player2

import app.book.model.Audiobook
import com.github.terrakok.cicerone.Router
import app.ui.params.PlayerParams
import com.lanvivan.core.model.player.AudioProgressRequest

import javax.inject.Inject

class PlaybackRouter @Inject constructor(
    private val playerConnectionTypeHolder: PlayerConnectionTypeHolder,
    private val router: Router,
    private val destinations: MainFeatureApi,
) {

    /**
     * A null position is passed through into the params unchanged.
     */
    fun routeAudiobook(audiobook: Audiobook, position: AudioProgressRequest? = null) {
        val params = PlayerParams(audiobook, position)
        // The connection type is read at call time, so a later change affects only later calls.
        if (playerConnectionTypeHolder.isAlice()) {
            router.navigateTo(destinations.getLibrarySection(params))
        } else {
            router.navigateTo(destinations.getPlayerSection(params))
        }
    }
}
