/*
 * Shared-state slice holding named actions; merging unites the maps and ignores slices of other
 * types.
 */
package app.slice

import app.state.SharedState
import dispatch.Action2

data class PlusActionsSharedData(
    val actions: Map<String, Action2>,
) : SharedState.Combinable {
    override fun plus(slice: SharedState.Combinable): SharedState.Combinable {
        val other = slice as? PlusActionsSharedData ?: return this
        // On a duplicate key, the other slice's action wins.
        return PlusActionsSharedData(actions + other.actions)
    }

    override fun copy() = this.copy(actions)
}
