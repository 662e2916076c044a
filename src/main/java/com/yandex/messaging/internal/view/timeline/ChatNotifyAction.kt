package com.yandex.messaging.internal.view.timeline

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import com.yandex.bricks.Brick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatEventSource
import com.yandex.messaging.internal.ChatTimelineObserverFactory
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.chat.ChatComponent2
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.internal.authorized.chat.MessagePosition
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.storage.StepChain
import com.yandex.messaging.internal.view.chat.ChatInputHeightState
import com.yandex.messaging.internal.view.chat.ChatItemListener
import com.yandex.messaging.support.view.timeline.TimelineLayoutManager
import app.ui.util.CloseableDelegate
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import subscriptions.Subscription2

/**
 * The timeline brick of the chat screen: the message list that ChatTimelinePresenter shows in its
 * timeline slot. While it is attached it reads the chat's timeline (the chat component's timeline
 * subscription, from the chat's first message) and its info, and hands both to the timeline
 * adapter, which shows the messages as rows, the latest at the bottom (the timeline layout, which
 * asks the adapter for the history pages it lays out). The presenter hands it a profile listener
 * (an author's avatar or chat name was tapped) and an action listener (retry, a message reference
 * was tapped); as the ChatItemListener of TimelineModule it takes the local id of the item to show
 * (a pinned message tapped). The list's bottom padding is the room the chat input takes over it.
 */
internal class ChatNotifyAction @Inject constructor(
    private val activity: Activity,
    private val chatRequest: ChatRequest,
    private val adapter: TimelineAdapter,
    private val decorations: TimelineDecorations,
    private val chatComponentManager: ChatComponentManager,
    private val getChatInfoUseCase: ChatEventSource,
    private val inputHeightState: ChatInputHeightState,
) : Brick(), ChatItemListener {

    interface ProfileListener {
        fun onUserClick(userId: String)
        fun onChatClick(chatId: String)
    }

    interface ActionListener {
        fun onRetry()
        fun onMessageRef(chatId: String, ref: ServerMessageRef)
    }

    private var profileListener: ProfileListener? = null
    private var actionListener: ActionListener? = null

    /** The local id of the item last asked for; the list shows it once it holds it. */
    var requestedItemId: Long? = null
        private set

    private val mainHandler = Handler(Looper.getMainLooper())

    private var timelineSubscription by CloseableDelegate()

    override fun createView(): View = RecyclerView(activity).apply {
        layoutManager = TimelineLayoutManager().apply { setOffsetCalculator(decorations) }
        adapter = this@ChatNotifyAction.adapter
        addItemDecoration(decorations)
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        getChatInfoUseCase.observe(chatRequest)
            .onEach { result -> result.valueOrNull?.let { adapter.setChatInfo(it) } }
            .launchIn(brickScope)
        // The input and the views stacked on it lie over the timeline's lower part: the list keeps
        // their room free.
        inputHeightState.observeHeight().onEach { view.updatePadding(bottom = it) }.launchIn(brickScope)
        timelineSubscription = chatComponentManager.observeReader(chatRequest, TimelineReader())
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        timelineSubscription = null
        mainHandler.removeCallbacksAndMessages(null)
    }

    /** Opens the chat's timeline on each chat component the chat gets. */
    private inner class TimelineReader : ChatComponentManager.ReaderDelegate {
        override fun openReader(component: ChatComponent2): Subscription2 =
            component.localSettings().createTimelineSubscription(TimelineUpdates(), MessagePosition.zero(), null)
    }

    /** The timeline's cursors reach the adapter on the main thread, in the order they come. */
    private inner class TimelineUpdates : ChatTimelineObserverFactory.TimelineListener {
        override fun onReady() = Unit

        override fun onTimelineUpdated(
            timelineCursor: MessageCursor,
            operations: StepChain,
            position: Int,
            oldCursor: MessageCursor?
        ) {
            mainHandler.post { adapter.onContentChanged(timelineCursor, operations, null) }
        }
    }

    fun setProfileListener(listener: ProfileListener) {
        profileListener = listener
    }

    fun setActionListener(listener: ActionListener) {
        actionListener = listener
    }

    override fun onItemId(localId: Long) {
        requestedItemId = localId
    }
}
