package app.di.timeline

import android.view.View
import com.yandex.messaging.extension.view.postRequestLayout

open class ViewAnchorBase(protected var view: View): ScrollablePanel {

    override val right: Int
        get() = view.right

    override val left: Int
        get() = view.left

    override val minWidth: Int
        get() = view.minimumWidth

    override val bottom: Int
        get() = view.bottom

    override val width: Int
        get() = view.width

    override val height: Int
        get() = view.height

    override val top: Int
        get() = view.top

    override fun setMinWidth(minWidth: Int) {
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
