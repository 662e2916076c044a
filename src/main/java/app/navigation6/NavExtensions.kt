/*
 * Shortcuts that wrap navigation requests as NavigationAction events and send them through an
 * EventDispatcher.
 */
package app.navigation6

import app.events2.EventDispatcher
import androidx.navigation.NavOptionsBuilder

fun EventDispatcher.navigateTo(
    route: String,
    builder: NavOptionsBuilder.() -> Unit = {}
) {
    dispatch(NavigationAction.NavigateToRoute(route, builder))
}

fun EventDispatcher.popWithResults(vararg results: Pair<String, Any?>) {
    // If keys repeat, toMap keeps the last pair.
    dispatch(NavigationAction.PopWithResults(results.toMap()))
}
