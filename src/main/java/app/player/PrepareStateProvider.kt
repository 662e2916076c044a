/*
 * Holds the current preparation state in an atomic reference. setPreparing replaces it outright,
 * while clearIfMatches resets it only if the same media id is still preparing. A late completion
 * for an older id therefore cannot clear a newer preparation.
 */
package app.player

import java.util.concurrent.atomic.AtomicReference

class PrepareStateProvider {

    private val state: AtomicReference<PreparationState> = AtomicReference(PreparationState.NotPreparing)

    fun getState(): PreparationState {
        return state.get()
    }

    fun reset() {
        state.set(PreparationState.NotPreparing)
    }

    fun clearIfMatches(mediaId: String) {
        state.getAndUpdate { unchanged -> unchanged.resetIfMatches(mediaId) }
    }

    fun setPreparing(mediaId: String) {
        state.set(PreparationState.Preparing(mediaId))
    }

    /**
     * Any other id, or NotPreparing, is returned unchanged.
     */
    private fun PreparationState.resetIfMatches(mediaId: String): PreparationState {
        return if (this is PreparationState.Preparing && mediaId == this.mediaId) {
            return PreparationState.NotPreparing
        } else {
            this
        }
    }

}
