/*
 * Adapts one view to ScrollablePanel. The geometry getters read the view's current layout bounds,
 * the scroll offset is stored as the view's minimum width, reset posts a layout request, and
 * layout listeners are attached directly to the view. The view is protected and mutable, so
 * subclasses can swap it and every getter follows the new view at once.
 */
package app.di.timeline

import android.view.View
import com.yandex.messaging.extension.view.postRequestLayout

open class ViewAnchorBase(protected var view: View): ScrollablePanel {

    override fun getRight(): Int = view.right

    override fun getLeft(): Int = view.left

    /** The anchor's scroll offset is the view's minimum width: decorations widen the bubble. */
    override fun getScrollOffset(): Int = view.minimumWidth

    override fun getBottom(): Int = view.bottom

    override fun getWidth(): Int = view.width

    override fun getHeight(): Int = view.height

    override fun getTop(): Int = view.top

    override fun setScrollOffset(minWidth: Int) {
        view.minimumWidth = minWidth
    }

    override fun reset() {
        view.postRequestLayout()
    }

    override fun removeLayoutChangeListener(layoutChangeListener: View.OnLayoutChangeListener) {
        view.removeOnLayoutChangeListener(layoutChangeListener)
    }

    override fun addLayoutChangeListener(layoutChangeListener: View.OnLayoutChangeListener) {
        view.addOnLayoutChangeListener(layoutChangeListener)
    }
}
