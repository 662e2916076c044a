/*
 * Measures and resizes Views for height calculations. getMeasuredHeightWithMargins re-measures
 * within the parent's current size, while getHeightWithMargins reads the last laid-out height;
 * both add any vertical margins. setLayoutParamsHeight keeps the current width and reassigns the
 * height through the layout params.
 */
package extensions

import android.view.View
import android.view.ViewGroup

internal fun View.getMeasuredHeightWithMargins(): Int {
    val width = (parent as View).width
    val height = (parent as View).height
    measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
    )
    return measuredHeight +
            ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
            ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
}

internal fun View.getHeightWithMargins(): Int {
    // A GONE view takes no space, so it counts as 0 even if it still holds an old height.
    if (visibility == View.GONE) {
        return 0
    }
    return height +
            ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
            ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
}

internal fun View.setLayoutParamsHeight(height: Int) {
    val params = layoutParams as ViewGroup.LayoutParams
    // Width is pinned to its current pixel value, so a MATCH_PARENT or WRAP_CONTENT width is
    // replaced by a fixed one.
    params.width = width
    params.height = height
    layoutParams = params
}

internal fun View.wrapContentHeight() =
    setLayoutParamsHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
