/*
 * Drives the chat's search navigation bar. While attached, it listens to title changes; each
 * change cancels the running search and starts a new one, whose ids are posted back to the root
 * view's thread. The found ids and the selected index are the only state; every query resets them.
 * moveTo is the one place that changes the index and tells the listener, and updateViews derives
 * the buttons and text from that state. Detaching unsubscribes from titles and closes the running
 * search.
 */
package com.yandex.messaging.internal.view.chat

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.ui.util.ViewInflater
import com.yandex.bricks.Brick
import com.yandex.messaging.AppResources
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.analytics.ViewShownLogger
import com.yandex.messaging.internal.ChatSettings
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.ui.timeline.TimelineAdapter
import subscriptions.Subscription
import javax.inject.Inject

/**
 * The search navigation brick shown in the input slot while the chat is searched: each query typed
 * in the search toolbar (through the title holder) is searched in the chat, and the previous/next
 * buttons step through the found messages, handing each one's id to the navigation listener.
 * Written from its callers (SearchController, ChatInputController) and its factory.
 */
class ChatPresenter @Inject constructor(
    activity: Activity,
    analytics: ViewShownLogger,
    private val inputHeightState: ChatInputHeightState,
    private val chatRequest: ChatRequest,
    private val titleHolder: ChatTitleHolder,
    private val chatSettings: ChatSettings,
    @Suppress("unused") private val chatParams: GetChatInfoUseCase,
    @Suppress("unused") private val timelineAdapter: TimelineAdapter
) : Brick(), TitleListener {

    private val rootView = ViewInflater.inflate(activity, AppResources.layout.msg_b_chat_search_navigation)
    private val previousButton = ViewInflater.findView(rootView, AppResources.ViewIds.chat_search_to_previous_result_button)
    private val nextButton = ViewInflater.findView(rootView, AppResources.ViewIds.chat_search_to_next_result_button)
    private val progressBar = ViewInflater.findView(rootView, AppResources.ViewIds.chat_search_progress_bar)
    private val description = ViewInflater.findView(rootView, AppResources.ViewIds.chat_search_description) as TextView

    private var navigationListener: ((Long) -> Unit)? = null
    private var searchSubscription: Subscription? = null
    private var results = LongArray(0)
    /**
     * Stays -1 until a result is selected; moveTo only ever sets it to a valid index of results.
     */
    private var position = -1

    init {
        analytics.logShown(rootView, "search_navigation")
        // Results run newest first, so previous steps to a higher index (an older match) and next
        // to a lower one. For example, at index 0 of 3, previous goes to 1 and next does nothing.
        previousButton.setOnClickListener { moveTo(position + 1) }
        nextButton.setOnClickListener { moveTo(position - 1) }
        // Reports the bar's height on every layout, under the Input consumer, so the chat keeps
        // room for it at the bottom.
        rootView.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> inputHeightState.setHeight(v.height) }
    }

    override fun createView(): View = rootView

    fun setNavigationListener(listener: (Long) -> Unit) {
        navigationListener = listener
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        titleHolder.subscribe(this)
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        titleHolder.unsubscribe(this)
        searchSubscription?.close()
        searchSubscription = null
    }

    /** The toolbar's query; an empty one clears the results. */
    override fun onTitleChanged(str: String) {
        // Drops the earlier search and its state first, so each query starts with no selection.
        searchSubscription?.close()
        searchSubscription = null
        results = LongArray(0)
        position = -1
        if (str.isEmpty()) {
            progressBar.visibility = View.GONE
            previousButton.isEnabled = false
            nextButton.isEnabled = false
            description.text = ""
            return
        }
        progressBar.visibility = View.VISIBLE
        description.setText(AppResources.string.messaging_chat_search_in_progress)
        previousButton.isEnabled = false
        nextButton.isEnabled = false
        // The query text is passed last; the returned subscription is kept so the next query or a
        // detach can close it.
        searchSubscription = chatSettings.resolveChatIds(chatRequest, object : ChatSettings.ChatIdsCallback {
            override fun onChatIds(chatIds: LongArray) {
                // Results and views are changed only inside this posted block, on the root view's
                // thread.
                rootView.post {
                    results = chatIds
                    progressBar.visibility = View.GONE
                    // The newest match comes first, as the timeline is read from the bottom.
                    if (results.isNotEmpty()) moveTo(0) else updateViews()
                }
            }
        }, str)
    }

    private fun moveTo(index: Int) {
        // Ignoring out-of-range indices keeps the buttons and the empty case harmless.
        if (index !in results.indices) return
        position = index
        updateViews()
        navigationListener?.invoke(results[index])
    }

    private fun updateViews() {
        val count = results.size
        // For example, 3 results at index 0 enable only previous; at index 2, only next.
        previousButton.isEnabled = position + 1 < count
        nextButton.isEnabled = position > 0
        // The plural is chosen by count and given the 1-based position and the total; at index 0
        // of 3, it gets 1 and 3.
        description.text = when {
            count == 0 -> description.resources.getString(AppResources.string.messaging_chat_search_empty_results)
            else -> description.resources.getQuantityString(
                AppResources.plurals.messaging_chat_search_result, count, position + 1, count
            )
        }
    }
}
