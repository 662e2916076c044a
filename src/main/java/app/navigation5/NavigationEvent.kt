/*
 * Closed set of navigation app events: going back, or opening a given screen.
 */
package app.navigation5

import app.events2.AppEvent
import app.screen.Screen2

sealed class NavigationEvent : AppEvent {
    object Back : NavigationEvent()
    class OpenScreen(val screen: Screen2) : NavigationEvent()
}
