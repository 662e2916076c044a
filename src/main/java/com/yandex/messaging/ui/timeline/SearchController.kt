/*
 * Switches the chat screen into and out of search mode. openSearch calls showSearch and then wires
 * up and shows the search toolbar, while showSearch alone does not touch the toolbar. Entering
 * search hides the pinned message, pauses the translator and puts input into search. closeSearch
 * reverses each of these steps and hides the toolbar, and searchActive makes repeated closes
 * no-ops.
 */
package com.yandex.messaging.ui.timeline

import app.input.InputStateController
import com.yandex.messaging.internal.view.chat.ChatItemListener
import com.yandex.messaging.internal.view.chat.ChatPresenter
import com.yandex.messaging.internal.view.chat.ChatSearchToolbar
import com.yandex.messaging.internal.view.chat.ChatTranslatorBrick
import com.yandex.messaging.internal.view.chat.PinnedMessageBrick
import com.yandex.messaging.internal.view.timeline.ChatOpenTracker
import dagger.Lazy
import javax.inject.Inject

class SearchController @Inject constructor(
    private val searchToolbarBrick: ChatSearchToolbar,
    private val chatPinnedMessageBrick: PinnedMessageBrick,
    private val chatTranslatorBrick: ChatTranslatorBrick,
    private val inputDispatcher: Lazy<InputStateController>,
    private val timelinePositionScroller: Lazy<ChatItemListener>,
    private val searchNavigationBrick: Lazy<ChatPresenter>,

    private val chatTimelineLogger: ChatOpenTracker,
    private val chatReporter: TimelineAdapter
) {
    private var searchActive = false

    val isSearchActive: Boolean
        get() = searchActive

    fun openSearch() {
        showSearch()

        // The toolbar's back action goes through the same guarded close as any other caller.
        searchToolbarBrick.setBackListener { closeSearch() }
        searchToolbarBrick.show()
    }

    fun showSearch() {
        searchActive = true

        // Before each result scrolls the timeline to its item id, its source is logged. A later
        // showSearch call replaces this listener.
        searchNavigationBrick.get().setNavigationListener {
            chatTimelineLogger.reportSource("timeline search")
            timelinePositionScroller.get().onItemId(it)
        }

        chatPinnedMessageBrick.hide()
        chatTranslatorBrick.pauseTranslator()

        inputDispatcher.get().enterSearch()
    }

    fun closeSearch() {
        // An early or repeated close stops here, so the closed event is reported only once per
        // search session.
        if (!searchActive) {
            return
        }
        chatReporter.reportSearchClosed()

        searchActive = false
        searchToolbarBrick.hide()
        chatPinnedMessageBrick.show()
        chatTranslatorBrick.resumeTranslator()
        inputDispatcher.get().exitSearch()
    }
}
