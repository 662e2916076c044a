package app.ui.activity

import android.content.Context
import app.bricks.BrickFactory
import com.yandex.bricks.Brick

/**
 * Creation hooks for the debug panel; the setters are private, so only this object can replace
 * them.
 */
internal object DebugPanelBricks {
    var createBrick: (Context) -> Brick = { BrickFactory.fromContext(it) }
        private set

    /**
     * Defaults to doing nothing.
     */
    var createOverlay: (Context) -> Unit = { }
        private set
}
