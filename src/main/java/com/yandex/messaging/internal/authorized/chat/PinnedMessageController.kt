/*
 * Keeps one chat's pinned message in step between the server, the database and local listeners.
 * Pin events from a sent pin request, from server pushes, from pinned-message info and from a
 * periodic subscription all go through storePinnedTimestamp, which inserts a row inside a
 * transaction and binds the pinned message ref to this accumulator; accept then hands that ref to
 * every listener. Adding a listener starts the repeating subscription if the chat has an invite
 * hash, and closing the last listener cancels it. Most methods assert they run on the looper
 * captured at construction.
 */
package com.yandex.messaging.internal.authorized.chat

import android.os.Looper
import checks.Assertions
import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.pinned.PinnedMessagesEntity
import com.yandex.messaging.internal.entities.transport.CommonRequestFields
import com.yandex.messaging.core.net.entities.proto.PinnedMessageInfo
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.SubscriptionRequest
import com.yandex.messaging.core.net.entities.proto.SubscriptionResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.PinMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessageInfo
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.net.PushMessageHandler
import com.yandex.messaging.sqlite.SqliteAccumulator
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.alice.encoding.Connection
import app.alice.encoding.RepetitiveCallFactory
import app.collections3.ListenerSet
import subscriptions.Subscription

class PinnedMessageController @Inject constructor(
    private val connection: Connection,
    private val repetitiveCallFactory: RepetitiveCallFactory,
    private val timelineContext: ChatInfoSource,
    private val database: AppDatabase
) : SqliteAccumulator {
    private val pinnedRefSource = PinnedRefSource(timelineContext, database)
    /**
     * The looper of the constructing thread; every assertSame below compares against it, so the
     * controller must be used from that thread only.
     */
    private val looper = Looper.myLooper()
    private val listeners = ListenerSet<ListenerSubscription>()
    /**
     * One iterator is kept and reset before each notify pass rather than allocated per call.
     */
    private val iterator = listeners.reusableIterator()
    private val pinnedMessageDao = database.pinnedMessagesStore
    /**
     * Handle of the repeating subscription call; null while none is scheduled.
     */
    private var subscription: Cancellable? = null

    fun addListener(listener: PinnedMessageListener): Subscription {
        Assertions.assertSame(looper, Looper.myLooper())

        // The currently stored pinned message is delivered before the listener is registered.
        pinnedRefSource.loadPinnedRef()?.let { pinnedMessage ->
            listener.onPinnedMessage(pinnedMessage)
        }

        // Creating the subscription registers the listener and may start the server subscription,
        // in its init block.
        return ListenerSubscription(listener)
    }

    /**
     * Per the comment in storePinnedTimestamp, a timestamp of zero unpins; complete runs only when
     * the server answers successfully.
     */
    fun sendPinMessage(timestamp: Long, complete: Runnable): Cancellable {
        Assertions.assertSame(looper, Looper.myLooper())
        val request = object : PushMessageHandler() {
            private val pinMessage = PinMessage().apply {
                this.chatId = timelineContext.chatId
                this.timestamp = timestamp
            }

            override fun buildClientMessage(): ClientMessage = ClientMessage(pin = pinMessage)

            override fun onSuccess(response: PostMessageResponse) {
                Assertions.assertSame(looper, Looper.myLooper())
                // A missing or non-positive version skips storing, but complete still runs.
                response.messageInfo?.version
                    ?.takeIf { it > 0 }
                    ?.let { storePinnedTimestamp(pinMessage.timestamp, it) }

                complete.run()
            }
        }

        return connection.open(request)
    }

    fun onPinMessage(messageInfo: ServerMessageInfo, pinMessage: PinMessage) {
        Assertions.assertSame(looper, Looper.myLooper())
        // A pin event must belong to this controller's chat.
        Assertions.assertEquals(timelineContext.chatId, pinMessage.chatId)
        // The message's last edit time serves as the action timestamp for the recency check in
        // storePinnedTimestamp.
        storePinnedTimestamp(pinMessage.timestamp, messageInfo.lastEditTimestamp)
    }

    fun onPinnedMessageInfo(pinMessage: PinnedMessageInfo) {
        // No looper assert here, but storePinnedTimestamp asserts it.
        storePinnedTimestamp(pinMessage.timestamp, pinMessage.lastActionTs)
    }

    private fun storePinnedTimestamp(timestamp: Long, actionTs: Long) {
        Assertions.assertSame(looper, Looper.myLooper())
        database.openTransaction().use { transaction ->
            if (!pinnedMessageDao.hasRecentAction(timelineContext.chatInternalId, actionTs)) {
                // Reached only when the DAO reports no recent action for this chat at actionTs, so
                // such an event leaves the stored row and listeners untouched.
                val pinnedMessage = PinnedMessagesEntity(
                    timelineContext.chatInternalId,
                    timestamp,
                    actionTs
                )
                pinnedMessageDao.insert(pinnedMessage)
                // A zero timestamp means the message was unpinned.
                val conversationRef = if (timestamp > 0) {
                    timelineContext.messageRef(timestamp)
                } else null

                // The ref, or null on unpin, is bound to this accumulator, whose accept delivers
                // it to listeners.
                transaction.bindWith(this, conversationRef)
            }
            // Executed whether or not a row was inserted.
            transaction.execute()
        }
    }

    /**
     * When two refs are combined, chooseRef returns the second one.
     */
    override fun combine(
        value1: Any?,
        value2: Any?
    ): Any? = chooseRef(value1 as ServerMessageRef, value2 as ServerMessageRef)

    private fun ensureSubscription() {
        Assertions.assertSame(looper, Looper.myLooper())
        // Without an invite hash no subscription is scheduled.
        if (timelineContext.inviteHash == null) return
        if (subscription == null) {
            // Repeats every 25 seconds while each request asks for a 30 second lifetime, so a
            // lifetime outlasts the gap to the next call.
            subscription = repetitiveCallFactory.schedule(25, TimeUnit.SECONDS, PinSubscriptionHandler())
        }
    }

    fun chooseRef(
        ref1: ServerMessageRef,
        ref2: ServerMessageRef
    ): ServerMessageRef = ref2

    override fun accept(value: Any?) {
        notifyListeners(value as ServerMessageRef?)
    }

    fun notifyListeners(pinMessage: ServerMessageRef?) {
        Assertions.assertSame(looper, Looper.myLooper())
        iterator.reset()
        while (iterator.hasNext()) {
            (iterator.next() as ListenerSubscription).dispatch(pinMessage)
        }
    }

    inner class PinSubscriptionHandler : com.yandex.messaging.internal.net.SubscriptionHandler() {
        override fun create(
            eventLoggerFlags: Int,
            connectionId: Int
        ): SubscriptionRequest = SubscriptionRequest().apply {
            chatId = timelineContext.chatId
            inviteHash = timelineContext.inviteHash
            messageBodyType = 13
            // 30 seconds converts to 30,000,000 microseconds.
            ttlMcs = TimeUnit.SECONDS.toMicros(30)
            // The first flag is true only for a positive connection id.
            commonFields = CommonRequestFields(connectionId > 0, eventLoggerFlags)
        }

        override fun onSuccess(response: SubscriptionResponse) {
            // Yields a pair only when the last message has both server info and a pin payload;
            // anything else is ignored.
            val pinMessage = response.lastMessage?.let { message ->
                val messageInfo = message.serverMessageInfo ?: return@let null
                message.clientMessage?.pin?.let { messageInfo to it }
            }

            pinMessage?.let { (messageInfo, pinMessage) ->
                onPinMessage(messageInfo, pinMessage)
            }
        }
    }

    /**
     * Receives null when the chat has no pinned message.
     */
    interface PinnedMessageListener {
        fun onPinnedMessage(pinnedMessage: ServerMessageRef?)
    }

    inner class ListenerSubscription(listener: PinnedMessageListener?) : Subscription {
        private var listener: PinnedMessageListener? = listener

        init {
            listeners.addListener(this)
            ensureSubscription()
        }

        /**
         * Cancels the repeating subscription only once the last listener is removed; a later
         * addListener schedules a new one.
         */
        override fun close() {
            Assertions.assertSame(looper, Looper.myLooper())
            listeners.removeListener(this)
            if (listeners.isEmpty()) {
                subscription?.cancel()
                subscription = null
            }
        }

        fun dispatch(ref: ServerMessageRef?) {
            // Does nothing if the listener is null.
            listener?.onPinnedMessage(ref)
        }
    }

}
