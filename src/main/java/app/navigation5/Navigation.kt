/*
 * Lets a BaseViewModel go back through dispatch, or open a screen by emitting on its event bus.
 */
package app.navigation5

import app.screen.Screen2
import com.lanvivan.architecture.viewmodel.BaseViewModel

fun BaseViewModel.goBack() {
    dispatch(NavigationEvent.Back)
}

fun BaseViewModel.openScreen(screen: Screen2) {
    eventBus.emit(NavigationEvent.OpenScreen(screen))
}
