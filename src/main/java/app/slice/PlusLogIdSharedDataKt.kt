/*
 * Gives the state's log id, or null when lookup finds no such slice.
 */
package app.slice

import app.state.SharedState

val SharedState.plusLogId
    get() = get<PlusLogIdSharedData>()?.logId
