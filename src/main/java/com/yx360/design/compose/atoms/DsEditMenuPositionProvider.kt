/*
 * Places a popup menu next to an anchor so that it stays inside the window. It uses the anchor's
 * live window bounds in place of the bounds Compose passes in, when those are available. It then
 * picks the first horizontal and the first vertical candidate that keeps the menu inside the
 * window. Horizontally it tries right-aligning the menu to the anchor, then left-aligning it, then
 * a window edge. Vertically it tries below the anchor, above it, centred on its top edge, then the
 * window bottom. The anchor offset shifts every candidate that is based on the anchor.
 */
package com.yx360.design.compose.atoms

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.roundToIntRect
import androidx.compose.ui.window.PopupPositionProvider

internal data class DsEditMenuPositionProvider(
    private val anchor: EditMenuAnchor,
    private val verticalPadding: Int
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        menuSize: IntSize
    ): IntOffset {
        // Use the anchor's own window bounds while it is still attached.
        val anchorBounds = anchor.layoutCoordinates()
            ?.takeIf { it.isAttached }
            ?.let(LayoutCoordinates::boundsInWindow)
            ?.let(Rect::roundToIntRect)
            ?: anchorBounds

        val xStart = anchorBounds.left +
            anchor.offset().x
        // Right-aligns the menu with the anchor: an anchor right of 300 with a menu width of 120
        // and a zero offset gives 180.
        val xCalculated = anchorBounds.right - menuSize.width +
            anchor.offset().x
        // Pins the menu to the right window edge. This candidate is used only when the anchor does
        // not start left of the window; otherwise 0 pins the menu to the left edge.
        val xEnd = windowSize.width - menuSize.width

        // The first candidate that fits horizontally in the window wins.
        var x = sequenceOf(
            xCalculated,
            xStart,
            if (anchorBounds.left < 0) 0 else xEnd

        ).firstOrNull {
            // If no candidate fits, for example when the menu is wider than the window, the
            // right-aligned x is used even though it overflows.
            it >= 0 && it + menuSize.width <= windowSize.width
        } ?: xCalculated

        val yTop = anchorBounds.bottom +
            anchor.offset().y + verticalPadding

        val yBottom = anchorBounds.top - menuSize.height +
            anchor.offset().y - verticalPadding

        // Centres the menu on the anchor's top edge, not on the anchor's middle.
        val yCenter = anchorBounds.top - menuSize.height / 2 +
            anchor.offset().y

        val yEnd = windowSize.height - menuSize.height - verticalPadding

        val y = sequenceOf(yTop, yBottom, yCenter, yEnd).find {
            // Each candidate must keep verticalPadding clear of both window edges. With a window
            // height of 800, a menu height of 200, padding 8 and an anchor bottom of 700, yTop is
            // 708 and fails because 908 > 792, so the menu goes above the anchor.
            it >= verticalPadding && it + menuSize.height <= windowSize.height - verticalPadding
        } ?: yBottom

        return IntOffset(x, y)
    }
}
