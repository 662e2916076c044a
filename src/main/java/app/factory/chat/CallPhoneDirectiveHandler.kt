package app.factory.chat

import com.yandex.messaging.core.net.entities.proto.TimestampRange
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.MessageReactions
import listeners.ListenerSet
import subscription.Subscription2
import javax.inject.Inject

/**
 * The chat's watchers of message reaction changes: each one listens to the messages of a range of
 * timestamps. Written from its caller (MessageReactionsSync, which names it its message state
 * updater), with the subscription it takes and the notice it passes on.
 */
class CallPhoneDirectiveHandler @Inject constructor() {

    private val subscriptions = ListenerSet<RangeSubscription>()

    fun subscribe(range: TimestampRange, listener: ReactionsListener): Subscription2 =
        RangeSubscription(range, listener).also { subscriptions.addListener(it) }

    /** Tells the watchers whose range holds the message's timestamp that its reactions changed. */
    fun onReactionsChanged(ref: ServerMessageRef, version: Long, reactions: MessageReactions?) {
        for (s in subscriptions) {
            if (ref.timestamp in s.range.min..s.range.max) s.listener.onReactionsChanged(ref, version, reactions)
        }
    }

    private inner class RangeSubscription(
        val range: TimestampRange,
        val listener: ReactionsListener
    ) : Subscription2 {
        override fun close() {
            subscriptions.removeListener(this)
        }
    }
}
