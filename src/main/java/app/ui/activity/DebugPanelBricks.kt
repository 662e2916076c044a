/*
 * Holds the factories for debug panel bricks; their setters are private, so only this object can
 * replace them.
 */
package app.ui.activity

import android.content.Context
import app.bricks.fromContext
import com.yandex.bricks.Brick

internal object DebugPanelBricks {
    var createBrick: (Context) -> Brick = { it.fromContext() }
        private set

    var createOverlay: (Context) -> Unit = { }
        private set
}
