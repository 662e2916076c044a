/*
 * Measures what percentage of a view's area is on screen, first clipped to the display area below
 * the status bar and then, optionally, to the bounds of another view. Every calculation writes
 * into the same shared rectangles and location array, so visiblePercent is synchronized to keep
 * concurrent calls from mixing their values.
 */
package visibility

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.WindowInsets

/**
 * Предоставляет функцию для вычисления процента видимой области [View].
 */
internal object VisibleAreaCalculator {

    /**
     * Scratch buffers reused by every call instead of being allocated on each one.
     */
    private val screenLocation = IntArray(2)
    private val viewRect = Rect()
    private val screenRect = Rect()
    private val otherViewRect = Rect()

    /**
     * Возвращает высоту строки состояний.
     */
    @Suppress("DEPRECATION")
    private fun getStatusBarHeight(view: View): Int {
        // When the view is not attached and has no root insets, the height is 0 and the visible
        // area starts at the top of the display.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.rootWindowInsets?.getInsets(WindowInsets.Type.statusBars())?.top ?: 0
        } else {
            view.rootWindowInsets?.systemWindowInsetTop ?: 0
        }
    }

    private fun clipTo(rect: Rect, other: Rect) {
        // Rect.intersect changes rect only when the two overlap, so a miss is collapsed by hand to
        // zero width and height; for example a view at x 100..200 against 300..400 ends with left
        // = right = 200.
        if (!rect.intersect(other)) {
            rect.left = rect.right
            rect.top = rect.bottom
        }
    }

    /**
     * Считает, какой процент площади [View] виден на экране.
     *
     * @param otherView [View], которым дополнительно ограничивается видимая часть.
     */
    @Synchronized
    fun View.visiblePercent(otherView: View? = null): Int {
        getLocationOnScreen(screenLocation)
        viewRect.set(
            screenLocation[0],
            screenLocation[1],
            screenLocation[0] + width,
            screenLocation[1] + height
        )
        // The full area is taken before any clipping and becomes the denominator.
        val viewArea = viewRect.width() * viewRect.height()

        val displayMetrics = context.resources.displayMetrics
        screenRect.set(
            0,
            getStatusBarHeight(this),
            displayMetrics.widthPixels,
            displayMetrics.heightPixels
        )
        clipTo(viewRect, screenRect)

        if (otherView != null) {
            otherView.getLocationOnScreen(screenLocation)
            otherViewRect.set(
                screenLocation[0],
                screenLocation[1],
                screenLocation[0] + otherView.width,
                screenLocation[1] + otherView.height
            )
            clipTo(viewRect, otherViewRect)
        }

        val visibleArea = viewRect.width() * viewRect.height()
        // Integer division rounds down: a 100x200 view with 50 px cut off at the top gives 15000 *
        // 100 / 20000 = 75; a view with zero area returns 0 instead of dividing by zero.
        return if (viewArea == 0) 0 else visibleArea * 100 / viewArea
    }

    /**
     * Возвращает, является ли [View] видимым.
     */
    fun View.isVisible(): Boolean {
        // Clips only to the screen, and a single visible percent is enough to count as visible.
        return visiblePercent() > 0
    }
}
