/*
 * A card container with a rounded white background and default elevation. It reports its height as
 * its first child's measured height plus its own top and bottom margins, or 0 when it has no
 * child.
 */
package com.lanvivan.app.views.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.lanvivan.app.R

open class FloatingCardContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AutoHideCardView(context, attrs) {
    
    init {
        setBackgroundResource(R.drawable.rounded_white)
        elevation = resources.getDimension(R.dimen.default_elevation)
    }

    override fun getViewHeight(): Float {
        val child: View = getChildAt(0) ?: return 0f
        // These are this container's own margins, so its parent must give it margin layout params
        // or the cast throws.
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        return (child.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin).toFloat()
    }
}
