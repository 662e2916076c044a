package com.yandex.messaging.ui.timeline

import android.view.View
import app.chat.ChatMentionsProvider
import app.chat.files.UnreadCountController
import kotlinx.coroutines.cancelChildren
import app.experiments.ExperimentConfig
import app.factories.ScopeProvider
import app.input.InputStateController
import app.util.Assertions
import app.view.ViewUtils
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.input.InputState
import com.yandex.messaging.internal.view.chat.ChatInputHeightState
import com.yandex.messaging.internal.view.timeline.ChatOpenTracker
import com.yandex.messaging.internal.view.timeline.ChatViewConfig
import com.yandex.messaging.internal.view.timeline.TimelineListenerDispatcher
import com.yandex.messaging.internal.view.chat.ChatItemListener as TimelineViewController
import com.yandex.messaging.views.BadgedFloatingActionButton
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

internal class ChatTimelineFabController @Inject constructor(
    ui: ChatTimelineLayout,
    private val unreadMessageCountObservable: UnreadCountController,
    private val viewScrollState: TimelineListenerDispatcher,
    private val chatInputHeightState: ChatInputHeightState,
    private val chatTimelineLogger: ChatOpenTracker,
    private val inputDispatcher: InputStateController,
    coroutineScopes: ScopeProvider,
    private val experimentConfig: ExperimentConfig,
    private val chatViewConfig: ChatViewConfig,
    private val personalMentionsUseCase: ChatMentionsProvider,
    private val chatRequest: ChatRequest,
    private val timelineViewController: TimelineViewController
) : TimelineListenerDispatcher.TimelineListener {
    private val recentFab = ui.scrollToBottomButton
    private val mentionFab = ui.mentionsFab
    private val coroutineScope = coroutineScopes.createScope()

    private var inputFocused = false
    /**
     * A value of -1 means no mention; any value above zero is a real message id.
     */
    private var mentionId = -1L
    private var observing = true

    private val hasMention
        get() = mentionId > 0

    init {
        recentFab.hide()
        ViewUtils.onClick(recentFab) { onRecentFabClick() }

        mentionFab.hide()
        ViewUtils.onClick(mentionFab) { onMentionFabClick() }

        startObserving()
        viewScrollState.addListener(this)
    }

    private fun hideFabs() {
        recentFab.hide()
        mentionFab.hide()
    }

    private fun onMentionFabClick() {
        // Reaching here without a mention is unexpected, but release builds still return without
        // scrolling.
        Assertions.assertTrue(mentionId > 0)
        if (mentionId <= 0) {
            return
        }
        chatTimelineLogger.reportSource("fab mention")
        timelineViewController.onItemId(mentionId)
    }

    private fun onRecentFabClick() {
        chatTimelineLogger.reportSource("fab recent")
        viewScrollState.notifyDataChanged()
        hideFabs()
    }

    private fun updateFabVisibility() {
        // Visibility is recomputed both when the listener reports a change and whenever the input
        // state changes.
        val shouldBeVisible = inputFocused && inputDispatcher.stateFlow.value !== InputState.EMPTY
        val isVisible = recentFab.visibility == View.VISIBLE
        if (shouldBeVisible != isVisible) {
            // The config flag can keep both buttons hidden even when the state calls for showing
            // them.
            if (!shouldBeVisible || !chatViewConfig.showScrollToBottomFab) {
                hideFabs()
            } else {
                recentFab.show()
                // A layout pass is running, so ask for another one after it.
                if (recentFab.isInLayout) {
                    // The request is posted so that it runs after the current layout pass has
                    // finished.
                    recentFab.post {
                        recentFab.requestLayout()
                    }
                }
                if (hasMention) {
                    mentionFab.show()
                }
            }
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        inputFocused = visible
        updateFabVisibility()
    }

    /**
     * The flag is inverted: true means observation may start, so a second call does nothing until
     * stopObserving.
     */
    fun startObserving() {
        if (!observing) return
        observing = false
        unreadMessageCountObservable.unreadCount
            .onEach {
                recentFab.setUnreadCount(it)
            }.launchIn(coroutineScope)
        personalMentionsUseCase.observe(chatRequest)
            .onEach { mentionsIds ->
                if (mentionsIds.any()) {
                    // Only the first id from each emission is kept as the mention target.
                    mentionId = mentionsIds.first()
                    mentionFab.show()
                } else {
                    mentionId = -1
                    mentionFab.hide()
                }
            }.launchIn(coroutineScope)
        chatInputHeightState.observeHeight()
            .onEach {
                recentFab.setOffset(it)
            }.launchIn(coroutineScope)
        inputDispatcher.stateFlow
            .onEach {
                updateFabVisibility()
            }.launchIn(coroutineScope)
    }

    fun stopObserving() {
        // This cancels the scope's children, so every collector launched in startObserving stops at
        // once and the next startObserving launches them again in the same scope.
        coroutineScope.coroutineContext.cancelChildren()
        observing = true
    }
}
