/*
 * Prefetches the earliest messages for the chats that the chats DAO selects, asking it for 20. For
 * each chat id the chat's component is looked up through ChatRequestManager, and its presenter is
 * asked to load the earliest messages with a listener. On success the listener writes the response
 * into cache storage inside one transaction. Both success and error log the same end event, so
 * analytics cannot tell them apart by event name.
 */
package com.yandex.messaging.internal.authorized.sync

import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.internal.authorized.ChatRequestManager
import com.yandex.messaging.internal.authorized.chat.ChatHistoryCallbacks
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import javax.inject.Inject

class MessagesPrefetcher @Inject constructor(
    private val chatScopeHolder: ChatRequestManager,
    private val appDatabase: AppDatabase,
    private val cacheStorage: MessengerCacheStorage,
    private val analytics: AppMetricaReporter
) {
    fun prefetchMessages() {
        for (chatId in appDatabase.chatsDao.chatIdsForPrefetch(20)) {
            // A chat without a component is skipped silently, and no start event is logged for it.
            val chatScope = chatScopeHolder.getChatComponentById(chatId) ?: continue
            chatScope.chatPresenter()?.loadEarliestMessages(
                object : ChatHistoryCallbacks.MessagesPrefetchListener {
                    override fun onHistoryLoaded(chat: ChatHistoryResponse) {
                        // The component is looked up again when the callback runs rather than
                        // captured from the loop. If it is gone by then, the write is skipped, but
                        // the end event is still logged.
                        val scope = chatScopeHolder.getChatComponentById(chatId)
                        val loader = scope?.historyRequests()
                        loader?.let {
                            // use closes the transaction even if writeHistory throws. syncAll runs
                            // only after the write has returned.
                            cacheStorage.beginTransaction().use { transaction ->
                                it.writeHistory(transaction, chat, false)
                                transaction.syncAll()
                            }
                        }
                        analytics.logEventWithOneParam(
                            "tech end messages prefetch",
                            "chatId", chatId
                        )
                    }

                    override fun onError() {
                        analytics.logEventWithOneParam(
                            "tech end messages prefetch",
                            "chatId", chatId
                        )
                    }
                }
            )?.let {
                analytics.logEventWithOneParam(
                    "tech start messages prefetch",
                    "chatId", chatId
                )
            }
        }
    }


}
