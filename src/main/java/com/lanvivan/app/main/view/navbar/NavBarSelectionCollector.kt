/*
 * Turns each layout-coordinate request into the nav bar's pending index plus a one-shot callback
 * that clears the index before forwarding the coordinates.
 */
package com.lanvivan.app.main.view.navbar

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.flow.FlowCollector

internal class NavBarSelectionCollector(
    private val selectedIndex: MutableIntState,
    private val selectedCallback: MutableState<(LayoutCoordinates) -> Unit>,
) :
    FlowCollector<RequestMessages> {

    override suspend fun emit(event: RequestMessages) {
        when (event) {
            is RequestMessages.RequestLayoutCoordinatesForIndex -> {
                selectedIndex.intValue = event.index
                // Clearing the index first removes the position listener on the next
                // recomposition, so each request is reported only once.
                selectedCallback.value = {
                    selectedIndex.intValue = -1
                    event.onReceived(it)
                }
            }
        }.run {}
    }

}
