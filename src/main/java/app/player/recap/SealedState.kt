/*
 * Two singleton states, Pending and Ready, for exhaustive when checks.
 */
package app.player.recap

sealed class SealedState {
    object Pending : SealedState()
    object Ready : SealedState()
}
