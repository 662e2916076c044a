/*
 * Sets a TextView's compound drawables by start and end rather than left and right, swapping the
 * sides when the layout direction is not left-to-right.
 */
package app.ui.drawable

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

fun TextView.setCompoundDrawablesRtl(
    start: Drawable? = null,
    top: Drawable? = null,
    end: Drawable? = null,
    bottom: Drawable? = null,
    useIntrinsicBounds: Boolean = false
) {
    // Any direction other than LTR, such as RTL, puts start on the right.
    val ltr = layoutDirection == View.LAYOUT_DIRECTION_LTR
    val left = if (ltr) start else end
    val right = if (ltr) end else start
    if (useIntrinsicBounds) {
        setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    } else {
        setCompoundDrawables(left, top, right, bottom)
    }
}
