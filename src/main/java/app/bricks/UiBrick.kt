package app.bricks

import app.view.ChatInfoLayout

/**
 * [BaseBrick] whose UI is the given [ChatInfoLayout].
 */
open class UiBrick(private val ui: ChatInfoLayout) : BaseBrick() {
    /**
     * Always returns the layout passed to the constructor; no new UI is built per call.
     */
    override fun getUi(): ChatInfoLayout = ui
}
