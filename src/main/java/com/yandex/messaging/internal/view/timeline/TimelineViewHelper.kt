package com.yandex.messaging.internal.view.timeline

import android.view.View

/**
 * View lookups shared by the timeline's message parts. Written from its caller UrlPreviewController.
 */
object TimelineViewHelper {

    /**
     * The AI-bot wrap around a message container, or null: no timeline layout of the app wraps the
     * message container for AI-bot messages.
     */
    fun getAiBotWrapFromMessageContainer(container: View): View? = null
}
