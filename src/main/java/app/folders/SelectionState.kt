package app.folders

import androidx.compose.ui.layout.q_2
import e0.h_2

/**
 * Pairs a layout position with a rectangle for one selection.
 */
data class SelectionState(
    val position: q_2,
    val rect: h_2,
)
