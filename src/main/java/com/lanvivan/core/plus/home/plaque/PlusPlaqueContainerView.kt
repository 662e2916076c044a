package com.lanvivan.core.plus.home.plaque

import app.plaque8.PlaqueController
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

    /** The controller whose view was added by setupPlaqueView; it is told the screen to show. */
    private var plaqueController: PlaqueController? = null

    /**
     * GONE rather than INVISIBLE, so a hidden plaque takes no layout space.
     */
    fun setPlaqueVisible(show: Boolean) {
        visibility = if (show) View.VISIBLE else View.GONE
        plaqueController?.setVisible(show)
    }

    /**
     * Only the first call adds a view; later calls with another component are ignored while any
     * child is attached. Without a controller nothing is added.
     */
    fun setupPlaqueView(plaqueComponent: PlaqueController?) {
        if (hasChildViews || plaqueComponent == null) {
            return
        }
        val view = plaqueComponent.createView(context).view
        addView(view)
        plaqueController = plaqueComponent
    }

    /** The plaque switches to the given screen's content (nothing happens before setupPlaqueView). */
    fun setPlaque(screen: PlaqueScreen) {
        plaqueController?.showScreen(screen)
    }
}
