/*
 * Gives the state's actions map, or null when lookup finds none.
 */
package app.slice

import app.state.SharedState

val SharedState.plusActions
    get() = get<PlusActionsSharedData>()?.actions
