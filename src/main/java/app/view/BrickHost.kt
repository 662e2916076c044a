package app.view

import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

/**
 * A layout that the views built in it are added to, each with layout params of the layout's own
 * kind.
 */
interface BrickHost : ViewContainer {

    fun createLayoutParams(width: Int, height: Int): ViewGroup.LayoutParams

    /** Adds this view to the layout, with wrap-content params of the layout's kind if it has none. */
    fun View.addToLayout()

    /** The layout (or other view manager) the built views are added to. */
    fun attachToManager(viewManager: ViewManager)

    fun <T : View> T.applyInit(init: T.() -> Unit): T

    override fun addChild(view: View) = view.addToLayout()
}
