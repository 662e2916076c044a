/*
 * A LinearLayout that clips its children to its background's outline and applies the theme tint at
 * construction, so content follows the background's shape.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import com.lanvivan.R
import com.lanvivan.core.ui.utils.applyThemeTint

class MenuLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.linearLayoutStyle,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = true
        applyThemeTint()
    }
}
