/*
 * True only when the view's resolved layout direction is right-to-left.
 */
package app.ui.util

import android.view.View

val View.isRtl: Boolean
    get() = layoutDirection == View.LAYOUT_DIRECTION_RTL
