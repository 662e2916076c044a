/*
 * Estimates how much of a view is visible by building a Region from its screen rectangle, cutting
 * it down while walking up the parent chain, and dividing what remains by the full rectangle's
 * area. computeRegionArea adds up the disjoint rectangles a RegionIterator yields, so overlapping
 * cuts are not counted twice.
 */
package app.support

import android.graphics.Rect
import android.graphics.Region
import android.graphics.RegionIterator
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

private fun Region.computeRegionArea(): Float {
    val regionIterator = RegionIterator(this)
    val rect = Rect()
    var area = 0f
    while (regionIterator.next(rect)) area += rectArea(rect)
    return area
}

private fun rectArea(rect: Rect): Int {
    return rect.width() * rect.height()
}

/**
 * Fraction of this view's area that is on screen, after clipping by the root view and the
 * padded bounds of every parent, and after removing areas covered by later visible siblings
 * that draw a background or foreground.
 */
fun View.getVisibleFraction(): Float {
    // The zero-size check also keeps the final division from dividing by zero.
    if (visibility != View.VISIBLE || alpha == 0f || rootView == null || measuredWidth == 0 || measuredHeight == 0) return 0f

    val location = IntArray(2)
    getLocationOnScreen(location)
    val x = location[0]
    val y = location[1]
    val displayMetrics = context.resources.displayMetrics
    // A view that starts past the right or bottom edge of the display counts as invisible without
    // further work.
    if (x > displayMetrics.widthPixels || y > displayMetrics.heightPixels) return 0f

    val viewRect = Rect(x, y, x + measuredWidth, y + measuredHeight)

    val visibleRect = Rect()
    val region = Region(viewRect)
    region.op(rootView.left, rootView.top, rootView.right, rootView.bottom, Region.Op.INTERSECT)

    var currentParent = parent
    var currentChild: View = this
    while (currentParent is ViewGroup) {
        val parentGroup = currentParent
        if (parentGroup.visibility != View.VISIBLE) return 0f

        parentGroup.getLocationOnScreen(location)
        val parentX = location[0]
        val parentY = location[1]
        // Each parent clips to its measured bounds minus padding on screen; a parent at x=0 with
        // width 100 and padding 10 keeps x 10..90.
        region.op(
            parentX + parentGroup.paddingLeft,
            parentY + parentGroup.paddingTop,
            parentX + parentGroup.measuredWidth - parentGroup.paddingRight,
            parentY + parentGroup.measuredHeight - parentGroup.paddingBottom,
            Region.Op.INTERSECT,
        )

        // Only siblings after the current child in index order are tested as covers.
        val childIndex = parentGroup.indexOfChild(currentChild)
        parentGroup.children
            .filterIndexed { index, child ->
                val blocks = index > childIndex &&
                    child.visibility == View.VISIBLE &&
                    child.alpha > 0 &&
                    (child.background != null || child.foreground != null)
                blocks
            }
            .forEach { child ->
                val didGet = child.getGlobalVisibleRect(visibleRect)
                // Siblings for which getGlobalVisibleRect returns false subtract nothing.
                if (didGet) region.op(visibleRect, Region.Op.DIFFERENCE)
            }

        // Moving up one level repeats the clip and the sibling test for each ancestor until the
        // parent is not a ViewGroup.
        currentChild = parentGroup
        currentParent = parentGroup.parent
    }
    return region.computeRegionArea() / rectArea(viewRect)
}
