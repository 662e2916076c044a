/*
 * Stores pending reactions per message, keyed by chat and timestamp, and tells interested
 * subscribers when they change. Reads through getReactions take the store's lock and may come from
 * any thread, while updates, removals, subscribing and closing must run on the named looper. Each
 * update or removal writes the map under the lock, then walks every live subscription. Each
 * subscription forwards only changes for its own key, with null meaning the entry was removed.
 */
package app.factory.chat

import android.os.Looper
import subscription.Subscription2
import listeners.ListenerSet
import javax.inject.Inject
import javax.inject.Named
import debug.Assertions

/**
 * This is store for the message reactions pending update.
 */
class PendingReactionsStore @Inject constructor(
    @Named("messenger_logic")
    private val looper: Looper

) {

    private val pending = HashMap<InterestKey, PendingMessageReactions>()

    private val listeners = ListenerSet<InterestSubscription>()
    /**
     * One iterator is reused for every notification pass and must be reset before each walk.
     */
    private val listenerIterator = listeners.reusableIterator()

    fun getReactions(chat: Long, timestamp: Long): PendingMessageReactions? {
        synchronized(this) {
            return pending[InterestKey(
                chat, timestamp
            )]
        }
    }

    fun updateReactions(chat: Long, timestamp: Long, reactions: PendingMessageReactions) {
        Assertions.assertSame(looper, Looper.myLooper())
        val key = InterestKey(chat, timestamp)
        synchronized(this) {
            pending[key] = reactions
        }
        listenerIterator.reset()
        while (listenerIterator.hasNext()) {
            val s = listenerIterator.next()
            s.onReactionsUpdated(key, reactions)
        }
    }

    fun removeReactions(chat: Long, timestamp: Long) {
        Assertions.assertSame(looper, Looper.myLooper())
        val key = InterestKey(chat, timestamp)
        synchronized(this) {
            pending.remove(
                InterestKey(
                    chat, timestamp
                )
            )
        }
        listenerIterator.reset()
        while (listenerIterator.hasNext()) {
            val s = listenerIterator.next()
            s.onReactionsUpdated(key, null)
        }
    }

    /**
     * The listener receives only later updates and removals for this key. The current value is not
     * replayed, so callers read it with getReactions.
     */
    fun subscribe(chat: Long, timestamp: Long, listener: ChatCallback): Subscription2 {
        Assertions.assertSame(looper, Looper.myLooper())
        return InterestSubscription(
            InterestKey(
                chat, timestamp
            ), listener
        )
    }

    private inner class InterestSubscription(
        private val interestKey: InterestKey,
        private val listener: ChatCallback
    ): Subscription2 {

        init {
            // Registration happens during construction, so the returned subscription is already
            // live.
            listeners.addListener(this)
        }

        fun onReactionsUpdated(key: InterestKey, reactions: PendingMessageReactions?) {
            Assertions.assertSame(looper, Looper.myLooper())
            if (interestKey == key) {
                listener.onResult(reactions)
            }
        }

        override fun close() {
            Assertions.assertSame(looper, Looper.myLooper())
            listeners.removeListener(this)
        }

    }

    /**
     * Equality and hash use both chat and timestamp, so the same timestamp in two chats gives two
     * separate keys.
     */
    private class InterestKey(
        private val chat: Long,
        private val timestamp: Long
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InterestKey) return false

            if (chat != other.chat) return false
            if (timestamp != other.timestamp) return false

            return true
        }

        override fun hashCode(): Int {
            var result = chat.hashCode()
            result = 31 * result + timestamp.hashCode()
            return result
        }

        override fun toString(): String {
            return "Key(chat=$chat, timestamp=$timestamp)"
        }

    }

}
