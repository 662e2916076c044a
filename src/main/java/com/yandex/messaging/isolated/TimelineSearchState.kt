/*
 * Groups an injected SearchController and ChatTitleHolder in one object; the class declares no
 * behaviour of its own.
 */
package com.yandex.messaging.isolated

import com.yandex.messaging.internal.view.chat.ChatTitleHolder
import com.yandex.messaging.ui.timeline.SearchController
import javax.inject.Inject

internal class TimelineSearchState @Inject constructor(
    private val timelineSearchController: SearchController,
    private val searchQueryState: ChatTitleHolder
)
