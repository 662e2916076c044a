/*
 * Searches the current chat's messages on the server, stores each hit in local storage, and
 * returns the hits' server timestamps. searchMessages builds the request from the chat and an
 * experiment-driven ranking. searchInContext turns the callback-based API call into a suspending
 * one. collectTimestamps writes every matching message in a single transaction before returning
 * the timestamps, so the stored messages exist by the time the caller receives them.
 */
package com.yandex.messaging.internal.authorized.chat

import analytics.RtmReporter
import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.core.net.entities.Ranking
import com.yandex.messaging.core.net.entities.SearchData
import com.yandex.messaging.core.net.entities.SearchParams
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import concurrency.CoroutineDispatchers
import experiments.ExperimentConfig
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.imageloader.asCloseable
import app.timeline.di.MessageBuilder
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

internal class ChatMessageSearch @Inject constructor(
    private val apiCalls: MessagingApi,
    private val chat: ChatInfoSource,
    private val chatTimelineController: ChatMessages,
    private val storage: MessengerCacheStorage,
    private val experimentConfig: ExperimentConfig,
    private val dispatchers: CoroutineDispatchers,
    private val messageBuilder: MessageBuilder,
    private val rtmReporter: RtmReporter,
) {

    private fun collectTimestamps(data: SearchData): LongArray {
        // With no message list in the response, an empty array is returned and no transaction is
        // opened.
        val items = data.messages?.items ?: return LongArray(0)

        // A single transaction covers every stored hit, and use closes it even if building or
        // storing throws.
        return storage.beginTransaction().use { transaction ->
            val resultTimestamps = items.asSequence().filterNotNull()
                .map { it.serverMessage }
                .filter { it.clientMessage?.plainMessage != null }
                .map { it to it.clientMessage?.plainMessage!! }
                .filter { (_, clientMessagePlain) -> clientMessagePlain.chatId == chat.chatId }
                .map { (serverTimelineMessage, clientMessagePlain) ->
                    messageBuilder.build(serverTimelineMessage, clientMessagePlain).also { message ->
                        chatTimelineController.store(transaction, message)
                    }
                    serverTimelineMessage.serverMessageInfo.timestamp
                }.toList()

            // Sync runs once, after all stores and before the transaction closes.
            transaction.syncAll()

            resultTimestamps.toLongArray()
        }
    }

    // The continuation is only ever resumed with a result, never with an exception.
    private suspend fun searchInContext(params: SearchParams): SearchData {
        // If no background dispatcher is available, the caller's own context is used.
        return withContext(dispatchers.background() ?: coroutineContext) {
            suspendCancellableCoroutine {
                val handle = apiCalls.search(
                    object : MessagingApi.ErrorCallback<SearchData> {
                        override fun onResult(response: SearchData) {
                            it.resume(response)
                        }

                        override fun onError(errorCode: Int): Boolean {
                            rtmReporter.reportSearchError(params, errorCode)
                            return false
                        }
                    },
                    params, null
                )
                // A null handle leaves nothing to close on cancellation.
                val subs = handle?.asCloseable()
                it.invokeOnCancellation {
                    // NonCancellable lets the close run even though the surrounding scope is
                    // already being cancelled.
                    launch(NonCancellable) {
                        subs?.close()
                    }
                }
            }
        }
    }

    suspend fun searchMessages(query: String?): LongArray =
        withContext(dispatchers.background()) {
            // The ranking takes the flag's key and the experiment's string value for that flag.
            val ranking = MessagingFlags.MESSENGER_SEARCH_RANKING.let {
                val value = experimentConfig.getStringValue(it)
                Ranking.create(it.key, value)
            }
            val params = SearchParams.chatMessages(
                chat.chatId,
                query,
                chat.searchScope,
                ranking,
                false
            )
            // The network search completes before any storage work begins.
            collectTimestamps(searchInContext(params))
        }
}
