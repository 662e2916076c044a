/*
 * Log-id slice: merging with another log-id slice takes that one, and other slice types leave it
 * unchanged.
 */
package app.slice

import app.state.SharedState

class PlusLogIdSharedData(
    val logId: String,
) : SharedState.Combinable {
    override fun plus(slice: SharedState.Combinable): SharedState.Combinable {
        return slice as? PlusLogIdSharedData ?: this
    }

    override fun copy() = PlusLogIdSharedData(logId)
}
