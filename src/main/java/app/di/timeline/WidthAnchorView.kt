/*
 * An anchor whose horizontal bounds come from a second view once onViewPair has run. Left is that
 * view's left, and the right bound is that left plus the base view's width. Layout listeners are
 * wrapped so their callbacks report these bounds. The map from each caller's listener to its
 * wrapper lets removal and re-pairing find the wrapper.
 */
package app.di.timeline

import android.view.View
import android.view.View.OnLayoutChangeListener

internal class WidthAnchorView(defaultView: View) : ViewAnchorBase(defaultView), PairViewListener {

    private var leftRightAnchorView: View? = null
    private val listenerMap = LinkedHashMap<OnLayoutChangeListener, OnLayoutChangeListener>()

    override fun getLeft(): Int {
        return leftRightAnchorView?.left ?: super.getLeft()
    }

    override fun getRight(): Int {
        return getRightBound() ?: super.getRight()
    }

    override fun getWidth(): Int {
        return getRightBound() ?: super.getWidth()
    }

    private fun getRightBound(): Int? {
        return leftRightAnchorView?.let {
            it.left + view.width
        }
    }

    override fun onViewPair(leftRightWidthAnchorView: View, baseView: View) {
        // Wrappers are removed while the old view is still set and added again after the swap, so
        // registrations carry over.
        for (wrapped in listenerMap.values) super.removeLayoutChangeListener(wrapped)
        view = baseView
        this.leftRightAnchorView = leftRightWidthAnchorView
        for (wrapped in listenerMap.values) super.addLayoutChangeListener(wrapped)
    }

    override fun removeLayoutChangeListener(listener: OnLayoutChangeListener) {
        // Removing a listener that was never added does nothing.
        val wrappedListener = listenerMap[listener] ?: return
        listenerMap.remove(listener)
        super.removeLayoutChangeListener(wrappedListener)
    }

    override fun addLayoutChangeListener(listener: OnLayoutChangeListener) {
        // Each listener is wrapped once; repeated adds are ignored.
        if (listenerMap.containsKey(listener)) {
            return
        }

        // Reports the horizontal bounds of the left-right anchor view instead of the layout's own
        val wrappedListener = OnLayoutChangeListener {
            // Top, bottom and all old bounds pass through unchanged.
            view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->

            val leftBound =
                leftRightAnchorView?.left ?: super.getLeft()
            val rightBound = getRightBound() ?: super.getRight()

            listener.onLayoutChange(
                view, leftBound, top, rightBound, bottom,
                oldLeft, oldTop, oldRight, oldBottom
            )
        }

        listenerMap[listener] = wrappedListener
        super.addLayoutChangeListener(wrappedListener)
    }
}
