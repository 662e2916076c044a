/*
 * Turns a chat's nullable suggestion stream into a Boolean flow per chat request, mapping thread
 * requests to their parent chat. With the experiment off it emits only true. Otherwise it replays
 * the cached value for the request, then the live values, each of which also updates a cache
 * shared by every flow this provider creates.
 */
package com.yandex.messaging.internal

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ThreadChatRequest
import javax.inject.Inject
import java.util.concurrent.ConcurrentHashMap
import experiments.ExperimentConfig
import features.isSpamSuggestEnabled
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

class SpamSuggestFlowProvider @Inject constructor(
    private val getSpamSuggestUseCase: ChatHistory,
    dispatchers: CoroutineDispatchers,
    private val experimentConfig: ExperimentConfig
) : ListenableFlow<ChatRequest, Boolean>(dispatchers.io()) {
    private val suggestCache: MutableMap<ChatRequest, Boolean> = ConcurrentHashMap()

    override fun createFlow(chatRequest: ChatRequest): Flow<Boolean> = getSuggestFlow(chatRequest)

    protected fun getSuggestFlow(chatRequest: ChatRequest): Flow<Boolean> {
        // Threads use the parent chat's suggestion and cache entry.
        val request = if (chatRequest is ThreadChatRequest) chatRequest.parent() else chatRequest
        return if(!experimentConfig.isSpamSuggestEnabled()) {
            flowOf(true) //feature off
        } else {
            // cached value first, then the live one
            flowOf(
                flow {
                    // With no cache entry this emits nothing, so the live flow supplies the first
                    // value.
                    suggestCache[request]?.apply {
                        emit(this)
                    }
                },
                observeAndCache(request)
            ).flattenConcat().distinctUntilChanged()
        }
    }

    private fun observeAndCache(chatRequest: ChatRequest): Flow<Boolean> {
        val flow = getSpamSuggestUseCase.observe(chatRequest)
        // The cache is written after deduplication. For example, live values null, null, "x" yield
        // true then false, and the cache ends as false.
        return flow.NullCheck().distinctUntilChanged().onEach {
            suggestCache[chatRequest] = it
        }
    }

    // Emits true while there is no suggestion
    private class NullCheckFlow(private val flow: Flow<String?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // A non-null string maps to false and null maps to true.
            flow.collect { collector.emit(it == null) }
        }
    }

    private fun Flow<String?>.NullCheck() = NullCheckFlow(this)
}
