package helpers

import android.view.View

/**
 * Space kept between a list's edges and its items, as the list's padding.
 */
object HeaderOffsetHelper {

    fun setHorizontalMargin(view: View, margin: Int) {
        view.setPadding(margin, view.paddingTop, margin, view.paddingBottom)
    }

    fun setVerticalMargin(view: View, margin: Int) {
        view.setPadding(view.paddingLeft, margin, view.paddingRight, margin)
    }

    /** Space before the first item, at the list's start edge. */
    fun setStartOffset(view: View, offset: Int) {
        view.setPaddingRelative(offset, view.paddingTop, view.paddingEnd, view.paddingBottom)
    }

    /** Space after the last item, at the list's end edge. */
    fun setEndOffset(view: View, offset: Int) {
        view.setPaddingRelative(view.paddingStart, view.paddingTop, offset, view.paddingBottom)
    }
}
