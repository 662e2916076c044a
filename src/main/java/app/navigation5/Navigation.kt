package app.navigation5

import app.screens.Screen2
import com.lanvivan.architecture.viewmodel.BaseViewModel

fun BaseViewModel.goBack() {
    // Back goes through dispatch while opening a screen goes through the event bus.
    dispatch(NavigationEvent.Back)
}

fun BaseViewModel.openScreen(screen: Screen2) {
    eventBus.send(NavigationEvent.OpenScreen(screen))
}
