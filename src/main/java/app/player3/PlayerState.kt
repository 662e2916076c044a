/*
 * Lists the player states as singleton objects; STATE_NONE is a module-internal integer constant
 * zero.
 */
package app.player3

sealed class PlayerState {

    data object Playing : PlayerState()

    data object Paused : PlayerState()

    data object Stopped : PlayerState()

    data object Hidden : PlayerState()

    data object Loading : PlayerState()

    companion object {
        internal const val STATE_NONE = 0
    }
}
