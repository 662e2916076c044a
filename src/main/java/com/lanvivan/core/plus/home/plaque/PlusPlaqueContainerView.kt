package com.lanvivan.core.plus.home.plaque

import plaque.AdminsSearchManager
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class PlusPlaqueContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val hasChildViews: Boolean get() = childCount > 0

    /**
     * GONE rather than INVISIBLE, so a hidden plaque takes no layout space.
     */
    fun setPlaqueVisible(show: Boolean) {
        visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Only the first call adds a view; later calls with another component are ignored while any
     * child is attached.
     */
    fun setupPlaqueView(plaqueComponent: AdminsSearchManager) {
        if (hasChildViews) {
            return
        }
        val view = plaqueComponent.createView(context).view
        addView(view)
    }
}
