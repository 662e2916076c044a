/*
 * Presents two views as one ScrollablePanel. Until a pair arrives it reports the default view.
 * After a pair arrives, left and top come from the first view, while width, height and bottom come
 * from the second, and right combines both. Callers' layout listeners are wrapped and kept in a
 * map so that onViewPair can move every registration from the old view to the new one without
 * callers registering again.
 */
package app.di.timeline

import android.view.View

class PairedViewAnchor(defaultView: View) : ViewAnchorBase(defaultView), PairViewListener {
    private var topLeftAnchor: View? = null
    private var bottomAnchor: View? = null
    // Caller's listener -> wrapper actually registered on the view
    private val listenerMap = mutableMapOf<View.OnLayoutChangeListener, View.OnLayoutChangeListener>()

    /**
     * Only listeners added through this class can be removed here. An unknown listener is ignored,
     * because the view holds the wrapper and not the caller's object.
     */
    override fun removeLayoutChangeListener(layoutChangeListener: View.OnLayoutChangeListener) {
        val listener = listenerMap[layoutChangeListener] ?: return
        listenerMap.remove(layoutChangeListener)
        super.removeLayoutChangeListener(listener)
    }

    override fun getRight(): Int {
            val topLeftAnchor = topLeftAnchor
            val bottomAnchor = bottomAnchor
            // Right is the first view's left plus the second view's width: a left of 40 and a
            // width of 200 give 240. It falls back to the current view whenever either anchor is
            // missing.
            return if (topLeftAnchor != null && bottomAnchor != null) {
                bottomAnchor.width + topLeftAnchor.left
            } else {
                super.getRight()
            }
        }

    override fun onViewPair(topLeftRightAnchorView: View, bottomWidthHeightAnchorView: View) {
        // Wrappers must come off the old view before super.view changes. Removing them afterwards
        // would target the new view and leave them registered on the old one.
        for (wrapped in listenerMap.values) super.removeLayoutChangeListener(wrapped)
        super.view = topLeftRightAnchorView
        topLeftAnchor = topLeftRightAnchorView
        bottomAnchor = bottomWidthHeightAnchorView
        for (wrapped in listenerMap.values) super.addLayoutChangeListener(wrapped)
    }

    override fun addLayoutChangeListener(layoutChangeListener: View.OnLayoutChangeListener) {
        // A listener that is already in the map is not wrapped again, so adding it twice still
        // registers only one callback.
        if (layoutChangeListener in listenerMap) {
            return
        }
        val mapListener = View.OnLayoutChangeListener { changedView: View?, left:Int, top:Int, right:Int, bottom:Int, oldLeft:Int, oldTop:Int, oldRight:Int, oldBottom:Int ->
            layoutChangeListener.onLayoutChange(changedView, left,
                top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
        listenerMap.put(layoutChangeListener, mapListener)
        super.addLayoutChangeListener(mapListener)
    }

    override fun getLeft(): Int {
            val topLeftAnchor = topLeftAnchor
            return if (topLeftAnchor != null) {
                topLeftAnchor.left
            } else {
                super.getLeft()
            }
        }

    override fun getBottom(): Int {
            val bottomAnchor = bottomAnchor
            return if (bottomAnchor != null) {
                bottomAnchor.bottom
            } else {
                super.getBottom()
            }
        }

    override fun getWidth(): Int {
            val bottomAnchor = bottomAnchor
            return if (bottomAnchor != null) {
                bottomAnchor.width
            } else {
                super.getWidth()
            }
        }

    override fun getHeight(): Int {
            val bottomAnchor = bottomAnchor
            return if (bottomAnchor != null) {
                bottomAnchor.height
            } else {
                super.getHeight()
            }
        }

    override fun getTop(): Int {
            val topLeftAnchor = topLeftAnchor
            return if (topLeftAnchor != null) {
                topLeftAnchor.top
            } else {
                super.getTop()
            }
        }
}
