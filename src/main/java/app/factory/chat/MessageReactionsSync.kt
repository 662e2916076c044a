/*
 * Keeps one message's reactions in sync with the server for a listener. subscribe resolves the
 * local message to its server reference and builds a subscription that watches reaction version
 * changes at that message's timestamp and fetches message info over the socket connection. Fetches
 * run one at a time and repeat until the last fetched version matches the highest version seen,
 * whether that version came from a notification or a response. Each result is passed to the
 * listener as per-type counts, each flagged when it is one of the current user's own reactions.
 */
package app.factory.chat

import android.os.Looper
import app.alice.encoding.Connection
import com.yandex.messaging.Cancellable
import com.yandex.messaging.internal.entities.transport.CommonRequestFields
import com.yandex.messaging.core.net.entities.proto.MessageDataFilter
import com.yandex.messaging.core.net.entities.proto.MessageInfoRequest
import com.yandex.messaging.core.net.entities.proto.MessageInfoResponse
import com.yandex.messaging.core.net.entities.proto.TimestampRange
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.chat.ChatInfoSource
import com.yandex.messaging.internal.authorized.chat.MessageTextResolver
import com.yandex.messaging.internal.entities.FullReactionInfo
import com.yandex.messaging.internal.entities.MessageReactions
import com.yandex.messaging.internal.net.MessageInfoHandler
import subscription.Subscription2
import javax.inject.Inject
import debug.Assertions

class MessageReactionsSync @Inject constructor(
    private val socketConnection: Connection,
    private val timelineContext: ChatInfoSource,
    private val timelineReader: MessageTextResolver,
    private val messageStateUpdater: CallPhoneDirectiveHandler
) {

    /**
     * Looper of the creating thread. Every entry point asserts it runs on this same looper, and
     * the mutable fields below are read and written without locks.
     */
    private val looper = Looper.myLooper()

    fun subscribe(localRef: LocalMessageRef, listener: ChatListener): Subscription2? {
        Assertions.assertSame(looper, Looper.myLooper())
        val ref = timelineReader.resolveServerRef(localRef)
        // A message without a server reference has nothing to fetch. The listener is told it is in
        // sync at once, and the caller gets no subscription to close.
        if (ref == null) {
            listener.onSync()
            return null
        }
        return ReactionsSubscription(ref, listener)
    }


    private inner class ReactionsSubscription(
        private val serverMessageRef: ServerMessageRef,
        private val listener: ChatListener
    ) : Subscription2, ReactionsListener {

        private var subscription: Cancellable? = null
        private var timelineSubscription: Subscription2? = null
        /**
         * Highest reactions version known so far. It starts at 0 while lastRequestedVersion starts
         * at -1, so the first requestReactions call always sends a request.
         */
        private var latestVersion: Long = 0
        private var lastRequestedVersion: Long = -1

        init {
            timelineSubscription = messageStateUpdater.subscribe(
                TimestampRange(serverMessageRef.timestamp, serverMessageRef.timestamp), this
            )
            requestReactions()
        }

        override fun onReactionsChanged(
            message: ServerMessageRef,
            version: Long,
            reactions: MessageReactions?
        ) {
            Assertions.assertSame(looper, Looper.myLooper())
            Assertions.assertEquals(serverMessageRef, message)
            // Taking the maximum keeps a late, older notification from lowering the target
            // version.
            latestVersion = Math.max(version, latestVersion)
            requestReactions()
        }

        override fun close() {
            Assertions.assertSame(looper, Looper.myLooper())
            // Cancels any fetch in flight and stops change notifications. Nulling both makes a
            // second close do nothing.
            subscription?.cancel()
            subscription = null
            timelineSubscription?.close()
            timelineSubscription = null
        }

        private fun requestReactions() {
            Assertions.assertSame(looper, Looper.myLooper())
            // Only one request at a time, and only while a newer version is known
            if (subscription != null) return
            // Example: a fetch returns version 5 while a notification has already raised
            // latestVersion to 7. lastRequestedVersion becomes 5, so another fetch is sent, and
            // once a response reports 7 the two match and fetching stops.
            if (lastRequestedVersion == latestVersion) return
            val socketSubscription = socketConnection.open(object : MessageInfoHandler() {
                override fun create(messageId: Int, size: Int): MessageInfoRequest =
                    MessageInfoRequest().apply {
                        chatId = timelineContext.chatId
                        inviteHash = timelineContext.inviteHash
                        timestamp = serverMessageRef.timestamp
                        messageDataFilter = MessageDataFilter().apply {
                            // Only reactions are needed, so the message payload is left out of the
                            // response.
                            dropPayload = true
                        }
                        commonFields = CommonRequestFields(size > 0, messageId)
                    }

                override fun onSuccess(response: MessageInfoResponse) {
                    // Missing fields fall back to empty arrays and version 0, so a response
                    // without a message still completes the fetch.
                    val myReactions = response.myReactions ?: IntArray(0)
                    val message = response.message
                    val version = message?.serverMessage?.reactionsVersion ?: 0L
                    val reactions = message?.serverMessage?.reactions ?: arrayOf()
                    val recentUserReactions = message?.serverMessage?.recentUserReactions ?: arrayOf()
                    latestVersion = Math.max(version, latestVersion)
                    lastRequestedVersion = version
                    // The in-flight slot is cleared before requestReactions so that any follow-up
                    // fetch can start. That fetch is sent before the listener is notified of this
                    // result.
                    subscription = null
                    requestReactions()
                    val fullReactions = ArrayList<FullReactionInfo>(reactions.size)
                    for (r in reactions) {
                        fullReactions.add(
                            FullReactionInfo(
                                r.type,
                                r.count,
                                myReactions.contains(r.type)
                            )
                        )
                    }
                    listener.onMessageReceived(
                        serverMessageRef,
                        version,
                        fullReactions,
                        recentUserReactions
                    )
                }

            }
            )
            subscription = socketSubscription
        }

    }
}
