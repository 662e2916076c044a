package dispatch

import app.state.SharedState

/**
 * The state of the block an action comes from: the data slices its screen shares, handed to the
 * action's handler together with the action.
 */
data class BlockState(
    val shared: SharedState,
)
