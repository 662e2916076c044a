package com.yandex.dsl.views.layouts

import app.view.BrickHost
import app.view.ContextFactory

/**
 * Adds a new [AnkoLinearLayout] to this host and builds its children with [init], in which the
 * layout is the host the children go into.
 */
fun BrickHost.linearLayout(init: AnkoLinearLayout.() -> Unit): AnkoLinearLayout {
    val layout = AnkoLinearLayout(ContextFactory.wrap(ctx, 0), 0, 0)
    addChild(layout)
    return layout.applyInit(init)
}
