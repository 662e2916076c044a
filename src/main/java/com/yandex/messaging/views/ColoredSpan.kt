package com.yandex.messaging.views

import android.view.View

/**
 * A clickable span of message text that also answers a long press and gives the dimmed color it
 * shows while pressed. Written from its implementers (the timeline's command and link spans).
 */
interface ColoredSpan {
    fun getDimmedColor(): Int

    fun onLongClick(widget: View)
}
