/*
 * Places a view in a container's overlay layer next to a scrollable panel, so the view draws over
 * the panel without taking part in layout. setOverlayView must run first, because the view is a
 * lateinit field. After attach, each anchor layout places the view again. updateOffsets stores
 * gravity and offsets, then places the view at once when the anchor has a size. Both paths go
 * through layoutOverlay, which measures the view and shifts it from the anchor's top-left corner.
 */
package app.di.timeline

import android.graphics.Point
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

open class AnchoredOverlay(
    private val container: ViewGroup,
    private val anchor: ScrollablePanel,
) {

    private lateinit var overlayView: View

    private var gravity = 0
    private var offsetX = 0
    private var offsetY = 0
    private var attached = false

    /**
     * Only the new bounds are used; the four old-bound arguments are ignored.
     */
    private val layoutListener =
        View.OnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            layoutOverlay(left, top, right, bottom)
        }

    fun detach() {
        if (!attached) {
            return
        }

        anchor.removeLayoutChangeListener(layoutListener)
        container.overlay.remove(overlayView)
        attached = false
    }

    fun isAttached(): Boolean = attached

    fun updateOffsets(
        gravity: Int,
        offsetX: Int,
        offsetY: Int,
        forceUpdate: Boolean
    ) {
        // If the values are unchanged, nothing is done unless forceUpdate is set.
        if (!forceUpdate && gravity == this.gravity && offsetX == this.offsetX && offsetY == this.offsetY) {
            return
        }

        this.gravity = gravity
        this.offsetX = offsetX
        this.offsetY = offsetY

        overlayView.layoutDirection = container.layoutDirection

        // The values are already stored, so the next anchor layout still places the view with
        // them.
        if (anchor.width <= 0 || anchor.height <= 0) {
            return
        }

        layoutOverlay(anchor.left, anchor.top, anchor.right, anchor.bottom)
    }

    fun setOverlayView(view: View) {
        // Ignored while attached, so detach always removes the same view that attach added.
        if (isAttached()) {
            return
        }
        overlayView = view
    }

    fun attach() {
        if (attached) {
            return
        }

        container.clipChildren = false
        container.overlay.add(overlayView)
        // Removing the listener first keeps it from being registered twice.
        anchor.removeLayoutChangeListener(layoutListener)
        anchor.addLayoutChangeListener(layoutListener)
        attached = true
    }

    private fun layoutOverlay(left: Int, top: Int, right: Int, bottom: Int) {
        val anchorWidth = right - left
        val anchorHeight = bottom - top
        val overlaySize = measureView(overlayView)
        val overlayWidth = overlaySize.x
        val overlayHeight = overlaySize.y

        val rect = Rect(0, 0, overlayWidth, overlayHeight)
        rect.offset(left, top)

        // START and END are resolved against the container's direction; vertical gravity needs no
        // resolving. Example: anchor 200 wide, view 50 wide, CENTER_HORIZONTAL and offsetX 10 give
        // (200 - 50) / 2 + 10 = 85, so the view spans 85 to 135 from the anchor's left.
        val horizontalGravity = Gravity.getAbsoluteGravity(
            gravity,
            container.layoutDirection
        ) and Gravity.HORIZONTAL_GRAVITY_MASK

        when (horizontalGravity) {
            Gravity.LEFT -> rect.offset(-offsetX, 0)
            Gravity.CENTER_HORIZONTAL -> rect.offset((anchorWidth - overlayWidth) / 2 + offsetX, 0)
            Gravity.RIGHT -> rect.offset(anchorWidth - overlayWidth + offsetX, 0)
        }

        // With no vertical match, as for TOP, the view stays at the anchor's top and offsetY is
        // not applied.
        when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.CENTER_VERTICAL -> rect.offset(0, (anchorHeight - overlayHeight) / 2 + offsetY)
            Gravity.BOTTOM -> rect.offset(0, anchorHeight - overlayHeight + offsetY)
        }

        overlayView.layout(rect.left, rect.top, rect.right, rect.bottom)

        container.invalidate()
    }

    private fun measureView(view: View): Point {
        // UNSPECIFIED lets the view take the size it wants, not bounded by the anchor.
        val measureSpec =
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        view.measure(measureSpec, measureSpec)
        return Point(view.measuredWidth, view.measuredHeight)
    }
}
