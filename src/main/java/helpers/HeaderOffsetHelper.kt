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
}
