package app.bricks

import android.view.View
import app.view.ChatInfoLayout
import com.yandex.bricks.Brick

/**
 * A brick whose view is the root of its [ui]; [onAttach] and [onDetach] follow the brick's
 * attachment.
 */
abstract class BaseBrick : Brick() {

    abstract val ui: ChatInfoLayout

    override fun createView(): View = ui.root

    fun getContainer(): View = view

    open fun onAttach() {
    }

    open fun onDetach() {
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        onAttach()
    }

    override fun onBrickDetach() {
        onDetach()
        super.onBrickDetach()
    }
}
