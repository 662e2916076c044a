/*
 * Serves a list of recommended chats to listeners on the logic looper, using the copy kept in
 * ChatListState while it is at most five minutes old and asking the messaging API otherwise. Each
 * subscription publishes its result into that shared state (chats, paging token, sync time),
 * notifies its listener, then subscribes to info for every published chat. When one of those chats
 * reports that the user is now a member or subscriber, it is filtered out of the shared list and
 * the listener gets the shortened list. Closing the subscription cancels the request and closes
 * every per-chat subscription.
 */
package com.yandex.messaging.internal.authorized

import android.os.Looper
import asserts.Assertions
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.Cancellable
import com.yandex.messaging.CancelableFactory
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.Ranking
import com.yandex.messaging.core.net.entities.RecommendedChatsData
import com.yandex.messaging.core.net.entities.RecommendedChatsParams
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.chat.ChatComponent2
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.storage.ChatListState
import subscriptions.Subscription2 as Disposable
import experiments.ExperimentConfig
import app.common.TimeProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

class RecommendedChatsLoader @Inject constructor(
    private val chatScopeHolder: ChatRequestManager,
    private val chatsHolder: ChatListState,
    private val apiCalls: MessagingApi,
    private val analytics: AppMetricaReporter,
    private val clock: TimeProvider,
    private val experimentConfig: ExperimentConfig,
    @param:Named("messenger_logic")
    private val logicLooper: Looper
) {
    // Cached recommendations older than this are requested again
    private val cacheTtlMillis = TimeUnit.MINUTES.toMillis(5)

    interface RecommendedChatsListener {
        fun onChats(chats: Array<ChatData>, pagingToken: String?)
    }

    /**
     * Must be called on the logic looper; the subscription starts its work in its constructor, so
     * loading or cached delivery begins before this returns.
     */
    fun subscribe(listener: RecommendedChatsListener): Disposable {
        Assertions.assertSame(logicLooper, Looper.myLooper())
        return RecommendedChatsSubscription(listener)
    }

    private inner class RecommendedChatsSubscription(
        private val listener: RecommendedChatsListener
    ) : Disposable, MessagingApi.ErrorCallback<RecommendedChatsData>, ChatRequestManager.ChatRequestCallback {
        private val cancelable: Cancellable
        private val subscriptions = mutableListOf<Disposable>()
        /**
         * Built once per subscription: ranking carries a single entry keyed by the search ranking
         * flag with the experiment's string treatment, plus the rtx version flag value.
         */
        private val params = RecommendedChatsParams().apply {
            val ranking = MessagingFlags.MESSENGER_SEARCH_RANKING
            val treatment = experimentConfig.getStringValue(ranking)
            this.ranking = arrayOf(
                Ranking.create(ranking.key, treatment)
            )
            rtxVersion = experimentConfig.getStringValue(MessagingFlags.RTX_VERSION)
        }

        init {
            val cachedChats = cachedChats()
            // With a fresh cache the listener is called synchronously during construction, and the
            // no-op cancellable lets close() call cancel on either path.
            cancelable = if (cachedChats != null) {
                publish(cachedChats, chatsHolder.nextToken)
                CancelableFactory.create {}
            } else {
                apiCalls.getRecommendedChats(this, params)
            }
        }

        override fun onResult(response: RecommendedChatsData) {
            // A null chat list is published as empty, and the response's reqId is used both as the
            // paging token and as the logged event parameter.
            val chats = response.chats ?: emptyArray()
            publish(chats, response.reqId)
            analytics.logEventWithOneParam(
                "new discovery set shown",
                "reqId",
                response.reqId
            )
        }

        override fun onError(error: Error) {}

        // Drops the paging token and reports an empty set; no retry is requested
        override fun onError(code: Int): Boolean {
            chatsHolder.nextToken = null
            listener.onChats(emptyArray(), null)
            return false
        }

        override fun close() {
            cancelable.cancel()
            for (subscription in subscriptions) subscription.close()
            subscriptions.clear()
        }

        /**
         * Info updates and component-ready events run the same filter.
         */
        override fun onInfo(info: ChatInfo) {
            refreshAfterChatChange(info, listener)
        }

        override fun onComponentReady(info: ChatInfo, chatComponent: ChatComponent2) {
            refreshAfterChatChange(info, listener)
        }

        private fun cachedChats(): Array<ChatData>? {
            // Example: synced at 1,000,000 ms and now 1,300,001 ms gives an age of 300,001 ms,
            // above the 300,000 ms limit, so the API is asked; an age of exactly 300,000 still
            // counts as fresh. A null chat list in the holder also leads to a request.
            val ageMillis = clock.wallTimeMillis() - chatsHolder.syncTimestamp
            return if (ageMillis > cacheTtlMillis) {
                null
            } else {
                chatsHolder.chats
            }
        }

        // A chat the user has joined is removed from the recommendations
        private fun refreshAfterChatChange(info: ChatInfo, listener: RecommendedChatsListener) {
            Assertions.assertSame(logicLooper, Looper.myLooper())
            // Events for chats the user has not joined leave the list and the listener untouched.
            if (!info.isMember && !info.isSubscriber) {
                return
            }
            // With no shared list there is nothing to filter and no notification is sent.
            val currentChats = chatsHolder.chats ?: return
            val updatedChats =
                currentChats.filter { it.chatId != info.chatId }.toTypedArray()
            // The shortened list replaces the shared one, so a later subscription reading the
            // cache sees it too; the per-chat info subscriptions are left as they were.
            chatsHolder.chats = updatedChats
            listener.onChats(updatedChats, chatsHolder.nextToken)
        }

        private fun publish(chats: Array<ChatData>, pagingToken: String?) {
            // State is stored before the listener runs, so a listener reading ChatListState sees
            // the new chats, token and time.
            chatsHolder.chats = chats
            chatsHolder.nextToken = pagingToken
            chatsHolder.syncTimestamp = clock.wallTimeMillis()
            listener.onChats(chats, pagingToken)

            // Subscriptions from an earlier publish are closed first so they do not pile up across
            // publishes.
            for (subscription in subscriptions) {
                subscription.close()
            }
            subscriptions.clear()

            for (chat in chats) {
                subscriptions.add(
                    chatScopeHolder.subscribeInfo(ChatIdMapper.fromChatId(chat.chatId), this)
                )
            }
        }
    }
}
