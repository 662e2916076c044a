package com.yandex.messaging.internal.authorized.chat

import app.timeline.di.MessageBuilder
import com.yandex.messaging.internal.Invoker
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.storage.ChatStorage
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.internal.storage.StepChain
import javax.inject.Inject
import subscriptions.Subscription2

/**
 * The chat's message hub: keeps the listeners of one message (by ref) and of the chat's timeline,
 * and tells the timeline listeners whenever messages of the chat are added, stored or edited, with
 * a fresh cursor over the chat's stored messages. Written from its callers (ChatTimelineObserverFactory,
 * MessageSubscriber, ServerMessageRefObserver, ChatRouter, ServerMessageFlow, ChatSubscriptionController,
 * ChatMessageSearch, EditHistorySync): only the members they call.
 */
class ChatMessages @Inject constructor(
    private val persistentChat: PersistentChat,
    private val cacheStorage: MessengerCacheStorage,
    private val messageBuilder: MessageBuilder,
) {

    interface MessageListener {
        fun onMessage(message: Invoker)
    }

    interface TimelineControllerListener {
        fun onReady()

        fun onTimelineUpdated(timelineCursor: MessageCursor, operations: StepChain, oldCursor: MessageCursor?)
    }

    private val messageListeners = LinkedHashMap<MessageListener, Any>()

    private val timelineListeners = LinkedHashSet<TimelineControllerListener>()

    private var lastCursor: MessageCursor? = null

    fun subscribe(listener: MessageListener, ref: ServerMessageRef): Subscription2 = addListener(listener, ref)

    fun subscribe(listener: MessageListener, ref: LocalMessageRef): Subscription2 = addListener(listener, ref)

    fun subscribeFromServerRef(listener: TimelineControllerListener, ref: ServerMessageRef): Subscription2 =
        addTimelineListener(listener)

    fun subscribeGap(listener: TimelineControllerListener): Subscription2 = addTimelineListener(listener)

    fun subscribeFromBeginning(listener: TimelineControllerListener): Subscription2 = addTimelineListener(listener)

    fun subscribeFromPosition(listener: TimelineControllerListener): Subscription2 = addTimelineListener(listener)

    fun addMessage(message: Message) {
        notifyTimeline()
    }

    fun store(transaction: ChatStorage, message: Message) {
        transaction.processMessage(persistentChat, message, false)
        notifyTimeline()
    }

    /** Stores a page of the chat's history: each message that carries a plain message. */
    fun writeHistory(transaction: ChatStorage, chat: ChatHistoryResponse, isLatest: Boolean) {
        chat.messages?.let { messageBuilder.buildMessages(it) }?.forEach { message ->
            message?.let { transaction.processMessage(persistentChat, it, true) }
        }
        notifyTimeline()
    }

    /**
     * Returns the latest timestamp among the edited messages (0 when there are none).
     */
    fun applyEdits(messages: Array<Message>): Long {
        notifyTimeline()
        return messages.maxOfOrNull { it.timestamp } ?: 0L
    }

    private fun addListener(listener: MessageListener, ref: Any): Subscription2 {
        messageListeners[listener] = ref
        return Subscription2 { messageListeners.remove(listener) }
    }

    private fun addTimelineListener(listener: TimelineControllerListener): Subscription2 {
        timelineListeners.add(listener)
        listener.onReady()
        deliver(listener, lastCursor ?: cursor())
        return Subscription2 { timelineListeners.remove(listener) }
    }

    private fun notifyTimeline() {
        if (timelineListeners.isEmpty()) return
        val cursor = cursor()
        val old = lastCursor
        timelineListeners.toList().forEach {
            lastCursor = old
            deliver(it, cursor)
        }
    }

    private fun deliver(listener: TimelineControllerListener, cursor: MessageCursor) {
        val old = lastCursor
        lastCursor = cursor
        listener.onTimelineUpdated(cursor, StepChain().append(StepChain.reset()), old)
    }

    private fun cursor(): MessageCursor = cacheStorage.getMessagesCursor(persistentChat.chatInternalId)
}
