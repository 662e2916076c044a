/*
 * Turns ChatMessages timeline subscriptions into TimelineListener callbacks. Each subscription
 * takes its starting point from a server ref or a MessagePosition, and it subscribes while being
 * constructed. On every update it recomputes the position from the cached chat before forwarding.
 * Closing the returned Subscription2 clears the held controller subscription.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.internal.authorized.chat.ChatMessages
import com.yandex.messaging.internal.authorized.chat.MessagePosition
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.internal.storage.StepChain
import javax.inject.Inject
import subscriptions.Subscription2
import app.ui.util.CloseableDelegate

class ChatTimelineObserverFactory @Inject constructor(
    private val persistentChat: PersistentChat,
    private val cacheStorage: MessengerCacheStorage,
    private val chatTimelineController: ChatMessages
) {
    interface TimelineListener {
        fun onReady()

        fun onTimelineUpdated(
            timelineCursor: MessageCursor,
            operations: StepChain,
            position: Int,
            oldCursor: MessageCursor?
        )
    }

    fun createTimelineSubscription(
        listener: TimelineListener,
        messagePosition: MessagePosition,
        ref: ServerMessageRef?
    ): Subscription2 {
        return TimelineSubscription(listener, messagePosition, ref)
    }

    /**
     * An inner class, so it reads the factory's persistentChat, cacheStorage and controller
     * directly.
     */
    private inner class TimelineSubscription(
        private val listener: TimelineListener,
        private val messagePosition: MessagePosition,
        private val ref: ServerMessageRef?
    ) : Subscription2, ChatMessages.TimelineControllerListener {

        private var disposable by CloseableDelegate()

        /**
         * The controller subscription is made in the constructor; there is no separate start call.
         */
        init {
            disposable = resolveSubscription()
        }

        override fun onReady() {
            listener.onReady()
        }

        /**
         * Assigning null goes through CloseableDelegate, which handles the stored controller
         * subscription.
         */
        override fun close() {
            disposable = null
        }

        override fun onTimelineUpdated(
            timelineCursor: MessageCursor,
            operations: StepChain,
            oldCursor: MessageCursor?
        ) {
            // The position is looked up again on every update from the chat now in the cache,
            // instead of being stored once.
            val chat = cacheStorage.getChatByInternalId(persistentChat.chatInternalId)
            val position = messagePosition.positionOf(chat, cacheStorage)
            listener.onTimelineUpdated(timelineCursor, operations, position, oldCursor)
        }

        private fun resolveSubscription(): Subscription2 {
            // A non-null ref takes priority over any position. The position checks use identity
            // (===), so only the exact instances returned by fromGap() and zero() select those
            // branches. Any other instance, even an equal one, subscribes from position.
            return when {
                ref != null -> chatTimelineController.subscribeFromServerRef(this, ref)
                messagePosition === MessagePosition.fromGap() -> chatTimelineController.subscribeGap(this)
                messagePosition === MessagePosition.zero() -> chatTimelineController.subscribeFromBeginning(this)
                else -> chatTimelineController.subscribeFromPosition(this)
            }
        }

    }
}
