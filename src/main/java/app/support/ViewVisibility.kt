/*
 * Decides whether at least a given fraction of a view's on-screen area is left uncovered by views
 * drawn above it. The view's visible rectangle becomes a region. Walking up the parents, each
 * sibling with a higher index is subtracted from that region. The check fails as soon as the
 * remaining area falls below the threshold. It succeeds only if the walk ends at rootView.
 */
package app.support

import android.graphics.Rect
import android.graphics.Region
import android.graphics.RegionIterator
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup

/**
 * Returns the result of the union, which is true when the region is non-empty afterward.
 */
private fun intersectVisibleRect(region: Region, view: View, boundsOffset: Rect): Boolean = when {
    view.getGlobalVisibleRect(boundsOffset) -> {
        region.op(boundsOffset, Region.Op.UNION)
    }
    else -> false
}


/**
 * Recursive function that adds the globally visible rectangles of the view,
 * or of its non-transparent descendants, to the region.
 *
 * @param region Region that collects the visible rectangles.
 * @param view View whose visible rectangles are collected.
 * @return True if any rectangle was added to the region.
 */
private fun isVisibleRegionCovered(region: Region, view: View, offset: Rect): Boolean {
    if (view.visibility == View.VISIBLE) {
        if (view !is ViewGroup) {
            // A leaf whose class is exactly View and which is transparent is not treated as
            // covering anything; subclasses count even without a background.
            if (view.javaClass == View::class.java && isTransparent(view)) {
                return false
            }
            return intersectVisibleRect(region, view, offset)
        }
        // An opaque group covers its whole rectangle, while a transparent group recurses into its
        // children.
        if (!isTransparent(view)) {
            return intersectVisibleRect(region, view, offset)
        }

        var hasAlpha = false
        val group: ViewGroup = view
        val count: Int = group.getChildCount()
        for (i in 0 until count) {
            // The recursive call comes before the OR so that every child still adds its
            // rectangles.
            hasAlpha = isVisibleRegionCovered(region, group.getChildAt(i), offset) || hasAlpha
        }
        return hasAlpha
    }
    return false
}

private fun isTransparent(view: View): Boolean {
    // Only ColorDrawable backgrounds are checked for alpha; any other background counts as opaque.
    return view.alpha == 0f || view.background == null || (view.background as? ColorDrawable)?.alpha == 0
}

fun View.isViewVisibleEnough(percentNeeded: Float, rootView: View): Boolean {
    require(0.0 <= percentNeeded && percentNeeded <= 1.0) {
        ("percentNeeded must be 0.0 <= percentNeeded <= 1.0!")
    }
    if (this.visibility != View.VISIBLE) return false

    val rect = Rect()
    if (!isVisibleInRoot(rect)) return false
    // For example, a 100 by 50 visible rectangle with 0.3 needed gives a threshold of 1500.
    val totalArea = rect.area * percentNeeded
    if (rect.area < totalArea) return false
    val region = Region(rect)

    var node: View = this
    // A view without a ViewGroup parent passes only if it is rootView itself.
    var rootNode: ViewGroup = node.parent as? ViewGroup ?: return node == rootView

    if (rootNode.visibility != View.VISIBLE) return false

    var lastIndex: Int = rootNode.indexOfChild(node)
    if (lastIndex < 0) return false

    while (true) {
        // check siblings of the current root node by starting from the lastIndex index + 1
        if (!checkSiblingsCover(region, totalArea, rootNode, lastIndex + 1)) return false

        node = rootNode
        // The walk stops at the first parent that is not a ViewGroup, which is the top of the
        // hierarchy.
        rootNode = node.parent as? ViewGroup ?: break

        if (rootNode.visibility != View.VISIBLE) return false
        lastIndex = rootNode.indexOfChild(node)
        if (lastIndex < 0) return false
    }
    return node == rootView
}

private fun View.isVisibleInRoot(rect: Rect): Boolean {
    // Starting from at least 1 by 1 pixel, the rectangle is clipped by the parents and then by the
    // root view's bounds; no overlap returns false.
    rect.set(0, 0, measuredWidth.coerceAtLeast(1), measuredHeight.coerceAtLeast(1))
    val parent = this.parent ?: return false
    parent.getChildVisibleRect(this, rect, null)

    val root = rootView
    return rect.intersect(root.left, root.top, root.right, root.bottom)
}

private fun checkSiblingsCover(
    mainRegion: Region,
    totalArea: Float,
    rootNode: ViewGroup,
    startIndex: Int
): Boolean {
    val rect = Rect()
    val iRegion = Region()
    val childCount = rootNode.childCount
    for (i in startIndex until childCount) {
        val child = rootNode.getChildAt(i)
        iRegion.setEmpty()
        val isVisible = isVisibleRegionCovered(iRegion, child, rect)
        // Region.op returns whether the result is non-empty, so this fails when a visible sibling
        // leaves no area uncovered.
        if (isVisible && !(mainRegion.op(iRegion, Region.Op.DIFFERENCE) && !mainRegion.isEmpty)) return false
        if (!mainRegion.reaches(totalArea)) return false
    }
    return true
}

/**
 * Sums the rectangle areas and stops early. For example, rectangles of 1000 and 600 against 1500
 * return true after the second one.
 */
private fun Region.reaches(area: Float): Boolean {
    val iterator = RegionIterator(this)
    val iteratorRect = Rect()
    var totalArea = 0
    while (iterator.next(iteratorRect)) {
        totalArea += iteratorRect.area
        if (totalArea >= area) return true
    }
    return false
}

private val Rect.area: Int get() = this.width() * this.height()
