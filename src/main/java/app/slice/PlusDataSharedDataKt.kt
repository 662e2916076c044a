/*
 * Gives plusData from the state's PlusDataSharedData slice, or null when lookup finds none.
 */
package app.slice

import app.state.SharedState

val SharedState.plusData
    get() = get<PlusDataSharedData>()?.plusData
