/*
 * Requests sent to the bar's content; the one kind asks for the layout coordinates at an index and
 * answers through a nullable callback.
 */
package com.lanvivan.app.main.view.navbar

import androidx.compose.ui.layout.LayoutCoordinates

sealed interface RequestMessages {
    data class RequestLayoutCoordinatesForIndex(
        val index: Int,
        val onReceived: (LayoutCoordinates?) -> Unit,
    ): RequestMessages
}
