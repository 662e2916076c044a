package com.yandex.messaging.ui.toolbar

import com.yandex.messaging.ui.toolbar.ToolbarBrick.ToolbarConfig

/** Ready-made toolbar configurations. */
object ToolbarConfigs {
    /** The defaults of [ToolbarConfig]: an empty menu, the toolbar visible and its brick on. */
    object Default {
        fun create(): ToolbarConfig = object : ToolbarConfig {}
    }
}
