package com.yx360.design.compose.atoms

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset

/**
 * Where an edit menu opens: next to the anchor laid out at [coordinates] (the popup's own anchor
 * when null), moved by [offset].
 */
class MenuState(
    private val coordinates: LayoutCoordinates? = null,
    private val offset: IntOffset = IntOffset.Zero,
) : EditMenuAnchor {
    override fun layoutCoordinates(): LayoutCoordinates? = coordinates

    override fun offset(): IntOffset = offset
}
