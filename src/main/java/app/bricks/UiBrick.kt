package app.bricks

import app.view.ChatInfoLayout

/**
 * [BaseBrick] whose UI is the given [ChatInfoLayout]; no new UI is built per call.
 */
open class UiBrick(override val ui: ChatInfoLayout) : BaseBrick()
