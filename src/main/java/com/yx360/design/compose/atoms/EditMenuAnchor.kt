package com.yx360.design.compose.atoms

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset

/**
 * The anchor an edit menu is placed next to: its layout coordinates while known, and the offset
 * added to the menu position (written from the calls in DsEditMenuPositionProvider).
 */
interface EditMenuAnchor {
    fun layoutCoordinates(): LayoutCoordinates?

    fun offset(): IntOffset
}
