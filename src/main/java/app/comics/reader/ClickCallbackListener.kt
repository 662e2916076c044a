/*
 * Ignores the position and its info and calls onClick on every change; onClick defaults to a
 * no-op, so changes before assignment do nothing.
 */
package app.comics.reader

import position2.PositionTracker.PositionHandler
import position2.PositionTracker.PositionHandler.PositionInfo

/**
 * Invokes [onClick] on every position change.
 */
class ClickCallbackListener : PositionHandler {
    var onClick: () -> Unit = { }

    override val isOnMainThread: Boolean
        get() = true

    override fun onPositionChanged(position: Int, positionInfo: PositionInfo) {
        onClick()
    }
}
