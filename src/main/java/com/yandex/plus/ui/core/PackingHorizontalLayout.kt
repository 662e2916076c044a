/*
 * Places children left to right, or right to left under RTL, each one after the previous child's
 * edge and margins, starting from the padding. When their total width with margins exceeds the
 * padded width, every gap after the first child shrinks by the same shift so the row fits, which
 * makes the children overlap. When they fit, they stay packed at the start with no extra spacing.
 */
package com.yandex.plus.ui.core

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.children
import androidx.core.view.marginEnd
import androidx.core.view.marginStart

import kotlin.math.floor

/*
    Lays children out in a single row; when they don't fit,
    each following child is shifted back so that they overlap evenly.
*/
internal class PackingHorizontalLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val totalChildWidth = children.sumOf {
            it.measuredWidth + it.marginStart + it.marginEnd
        }
        val usedWidth = width - paddingStart - paddingEnd
        val difference = usedWidth - totalChildWidth
        val count = childCount - 1
        val perChildShift = if (count > 0 && difference < 0)
            // The value is rounded down so the row never overflows: 31 px too wide over 2 gaps
            // gives -16 rather than -15. The shift is 0 for a single child or when everything
            // fits.
            floor(difference.toFloat() / count).toInt()
        else 0
        var previousChild: View? = null


        children.forEach { currentChild ->
            val childTop = paddingTop + ((currentChild.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
            val childBottom = childTop + currentChild.measuredHeight
            val startDrawPosition: Int
            val endDrawPosition: Int

            if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                // Under RTL each child ends left of the previous child's left margin and its own
                // right margin. Subtracting the negative shift moves it right, into the previous
                // child.
                endDrawPosition = previousChild?.let {
                    it.left - ((it.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) -
                            ((currentChild.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0) -
                            perChildShift
                } ?: (width - paddingRight -
                        ((currentChild.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0))
                startDrawPosition = endDrawPosition - currentChild.measuredWidth
            } else {
                startDrawPosition = previousChild?.let {
                    it.right + ((it.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0) +
                            ((currentChild.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) +
                            perChildShift
                } ?: (paddingLeft + ((currentChild.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0))
                endDrawPosition = startDrawPosition + currentChild.measuredWidth
            }
            currentChild.layout(startDrawPosition, childTop, endDrawPosition, childBottom)
            previousChild = currentChild
        }
    }
}
