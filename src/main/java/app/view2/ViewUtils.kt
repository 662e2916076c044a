package app.view2

import android.view.View

import androidx.core.view.ViewCompat

fun View?.getLayoutRoot(): View? = findLayoutRoot(this)

// Returns the topmost view in the parent chain that has no size yet or is waiting for layout
private fun findLayoutRoot(view: View?): View? {
    // Stays null when every view up to the top has a size and no pending layout, so isTopmost() is
    // true exactly then.
    var layoutRoot: View? = null
    var node: View? = view
    while (node != null) {
        if (!node.hasSize() || node.isLayoutRequested) {
            layoutRoot = node
        }
        node = node.parent as? View
    }
    return layoutRoot
}

/**
 * In RTL the indices run from length + start - 1 down to start, e.g. start 2, length 3 gives 4, 3,
 * 2; otherwise 2, 3, 4.
 */
fun View.rtlAwareRange(start: Int, length: Int) = if (isRtl()) {
    // not including (length + start)
    (length + start - 1) downTo start
} else {
    start until length + start
}

/**
 * A view counts as sized if either dimension is positive, so a 0 x 50 view still has a size.
 */
fun View.hasSize(): Boolean = height > 0 || width > 0

@Suppress("unused")
fun View.isTopmost(): Boolean = findLayoutRoot(this) == null

fun View.isRtl(): Boolean {
    return ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
}

fun View.makeFocusable() {
    isFocusable = true
    isFocusableInTouchMode = true
    defaultFocusHighlightEnabled = false
}
