package app.bricks

import android.content.res.Configuration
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

    /** The built UI this brick shows; bricks that read it through createBinding() get [ui]. */
    open fun createBinding(): ChatInfoLayout = ui

    /** Called by the host after the configuration changes; a brick whose layout depends on it re-applies it here. */
    open fun onConfigurationChanged(newConfig: Configuration) {
    }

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
