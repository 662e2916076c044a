/*
 * Places a snackbar popup relative to its anchor. The alignment first picks a point in the
 * anchor's bounds. The same alignment applied to the popup's size is then subtracted, and a
 * vertical offset is added.
 */
package snackbar

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

internal class SnackbarPositionProvider(
    private val alignment: Alignment,
    offsetY: Int,
) : PopupPositionProvider {
    private val offset = IntOffset(x = 0, y = offsetY)

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val toolTipContainerOffset =
            alignment.align(IntSize.Zero, anchorBounds.size, layoutDirection)

        val tooltipAlignmentOffset =
            -alignment.align(IntSize.Zero, popupContentSize, layoutDirection)

        val composableOffset =
            IntOffset(
                x = offset.x * if (layoutDirection == LayoutDirection.Ltr) 1 else -1,
                y = offset.y,
            )
        // Take BottomCenter, an anchor at (0,0) sized 400x800, a 200x50 popup and offsetY -16:
        // (200,800) - (100,50) + (0,-16) gives (100,734), which centres the popup 16 px above the
        // anchor's bottom.
        return anchorBounds.topLeft + toolTipContainerOffset + tooltipAlignmentOffset + composableOffset
    }
}
