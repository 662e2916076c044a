/*
 * Chooses the top-left offset for a popup from the start and end points of a selection. The popup
 * is centred on the chosen point and clamped to the screen width. It goes either fully above the
 * point, leaving a gap, or a gap below it. Points outside the screen are ignored.
 */
package app.contextmenu

import android.graphics.Point
import androidx.compose.ui.unit.IntOffset
import com.lanvivan.core.ui.utils.DimensionUtils

class PopupPositioner(
    private val startPoint: Point,
    private val endPoint: Point,
    private val preferAbove: Boolean,
    private val popupWidth: Int,
    private val anchorSize: Int,
    private val screenWidth: Int,
    private val screenHeight: Int,
) {

    private val gapPx = DimensionUtils.dpToPx(36)
    /**
     * Shifting up by height plus gap leaves one gap between the popup's bottom and the point. For
     * example, height 200 and gap 100 at y 900 give top 600 and bottom 800.
     */
    private val bottomLimit = anchorSize + gapPx
    private val margin = gapPx
    private val threshold = anchorSize + margin * 2

    private fun clampX(point: Point): Int {
        // With x 50, width 300 and a screen 1080 wide, 50 - 150 = -100 clamps to 0. popupWidth
        // must not exceed screenWidth, or coerceIn gets an empty range and throws.
        return (point.x - popupWidth / 2).coerceIn(0, screenWidth - popupWidth)
    }

    // Смещение вверх/вниз
    private fun isNearBottom(point: Point): Boolean = point.y > threshold
    /**
     * This is true when more than threshold space lies below the point.
     */
    private fun isNearTop(point: Point): Boolean = point.y < screenHeight - threshold

    private fun isOutOfBounds(point: Point): Boolean {
        // Both bounds are inclusive, so a point exactly on an edge still counts as inside.
        return point.x !in 0..screenWidth || point.y !in 0..screenHeight
    }

    private fun positionAbove(point: Point) = IntOffset(clampX(point), point.y - bottomLimit)

    private fun positionBelow(point: Point) = IntOffset(clampX(point), point.y + margin)

    fun computePosition(): IntOffset {
        // 1. Обе точки за границей
        if (isOutOfBounds(startPoint) && isOutOfBounds(endPoint)) {
            return IntOffset(0, gapPx)
        }

        // 2. Только start за границей
        if (isOutOfBounds(startPoint)) {
            return if (isNearTop(endPoint)) positionBelow(endPoint) else positionAbove(endPoint)
        }

        // 3. Только end за границей
        if (isOutOfBounds(endPoint)) {
            return if (isNearBottom(startPoint)) positionAbove(startPoint) else positionBelow(startPoint)
        }

        // 4. Обе точки в пределах
        return if (!preferAbove) {
            when {
                isNearTop(endPoint) -> positionBelow(endPoint)
                isNearBottom(startPoint) -> positionAbove(startPoint)
                else -> positionAbove(endPoint)
            }
        } else {
            when {
                isNearBottom(startPoint) -> positionAbove(startPoint)
                isNearTop(endPoint) -> positionBelow(endPoint)
                else -> positionBelow(startPoint)
            }
        }
    }

}
