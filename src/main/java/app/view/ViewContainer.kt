package app.view

import android.view.View

/**
 * A scope that takes the views built in it as its children.
 */
interface ViewContainer : BrickHost2 {
    fun addChild(view: View)
}
