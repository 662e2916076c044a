/*
 * Works out what percentage of a view's area lies on the screen and, optionally, within an
 * ancestor's bounds. The rectangles are shared scratch objects, so visiblePercent is synchronized.
 */
package app.visibility2

import android.graphics.Rect
import android.view.View

object ViewVisibility {
    private val location = IntArray(2)
    private val visibleRect = Rect()
    private val screenRect = Rect()
    private val otherRect = Rect()

    /**
     * Shrinks rect to its overlap with boundary; if there is no overlap, rect is made zero-sized
     * so that later width times height gives 0.
     */
    private fun clipTo(rect: Rect, boundary: Rect) {
        if (!rect.intersect(boundary)) {
            rect.left = rect.right
            rect.top = rect.bottom
        }
    }

    @Synchronized
    fun View.visiblePercent(clippingAncestor: View? = null): Int {
        getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        visibleRect.set(left, top, left + width, top + height)
        val totalArea = visibleRect.width() * visibleRect.height()

        val dm = context.resources.displayMetrics
        screenRect.set(0, 0, dm.widthPixels, dm.heightPixels)
        clipTo(visibleRect, screenRect)

        if (clippingAncestor != null) {
            clippingAncestor.getLocationOnScreen(location)
            val anchorLeft = location[0]
            val anchorTop = location[1]
            otherRect.set(
                anchorLeft,
                anchorTop,
                anchorLeft + clippingAncestor.width,
                anchorTop + clippingAncestor.height
            )
            clipTo(visibleRect, otherRect)
        }

        val visibleArea = visibleRect.width() * visibleRect.height()
        // Integer division truncates: a 200x100 view with 50 rows showing gives 10000*100/20000 =
        // 50.
        return if (totalArea != 0) visibleArea * 100 / totalArea else 0
    }

    /**
     * True only if at least 1% is on screen, since smaller fractions truncate to 0; no ancestor
     * clipping applies.
     */
    fun View.isVisible(): Boolean = visiblePercent() > 0
}
