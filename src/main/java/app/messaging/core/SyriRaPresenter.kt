/*
 * Batches translation requests for the chats that currently hold live handles. Each call to
 * findHandle registers a cancellable handle under its chat id. The first handle for a chat, and
 * each value from the use case's observe flow, emits a refresh signal. Signals are debounced, and
 * sendPending then requests translations for chats that have handles and are not reported pending
 * by the throttle. findHandle asserts that it runs on the main thread.
 */
package app.messaging.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.yandex.messaging.Cancellable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import app.factories.CoroutineDispatchers
import app.factories.attachCloseable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import app.di.factories.GetSyriRaUseCase
import app.di.factories.TranslatorChatPresenter

internal class SyriRaPresenter @Inject constructor(
    lifecycle: Lifecycle,
    private val chatRequest: ChatRequest,
    private val chatScopeBridge: ChatComponentManager,
    private val dispatchers: CoroutineDispatchers,
    private val translationUseCase: GetSyriRaUseCase,
    private val translatorReporter: TranslatorChatPresenter,
    private val statusHolder: TranslationThrottle,
): ChatLookup {

    private val lifecycleScope = lifecycle.coroutineScope
    /**
     * No replay or buffer is configured, so emit suspends until the debounce collector accepts the
     * value, which is why launchRefreshEmit emits from its own coroutine.
     */
    private val refreshSignal = MutableSharedFlow<Unit>()
    /**
     * Entries are never removed, so a chat whose handles were all cancelled stays here and is
     * filtered out by sendPending.
     */
    private val handlesByChat = mutableMapOf<Long, ChatSubscriptions>()

    init {
        // Refresh requests are coalesced before pending chats are sent.
        lifecycleScope.launch {
            // Signals at 0, 50 and 80 ms produce one send about 100 ms after the last one, and
            // collectLatest cancels an unfinished send when a newer signal passes the debounce.
            refreshSignal.debounce(100L).collectLatest { sendPending() }
        }
        lifecycleScope.launch {
            translationUseCase.observe(chatRequest).collect { launchRefreshEmit() }
        }
    }

    override fun findHandle(chatId: Long): Cancellable {
        dispatchers.assertMainThread()

        return handlesByChat.getOrPut(chatId) { ChatSubscriptions(chatId) }.let { subscriptions ->
            object : Cancellable {
                override fun cancel() {
                    // Cancelling only drops the handle and triggers no send, so the chat is
                    // skipped from the next batch on.
                    subscriptions.removeHandle(this)
                }
            }
                .also { handle ->
                    subscriptions.addHandle(handle)
                    handle.attachCloseable(context = lifecycleScope.coroutineContext)
                }
        }
    }

    private fun launchRefreshEmit() {
        lifecycleScope.launch {
            refreshSignal.emit(Unit)
        }
    }

    private suspend fun sendPending() {
        // Handles exist for chats 1 and 2, and the throttle reports 2 as pending, so the result is
        // {1}. An empty set returns before the chat component is touched.
        val pendingIds = handlesByChat
            .filterValues { !it.hasNoHandles }
            .filterValues { !statusHolder.isPending(it.chatId) }
            .map { it.value.chatId }
            .toSet()
            .takeIf {
                it.isNotEmpty()
            } ?: return

        val chatIds = chatScopeBridge.withComponent(chatRequest) {
            it.timeProvider().sendTranslations(pendingIds)
        }

        // Only the ids returned by sendTranslations are marked, and these need not match
        // pendingIds.
        chatIds.forEach { chatId ->
            translatorReporter.markClientChat(chatId)
        }
    }

    private inner class ChatSubscriptions(
        val chatId: Long
    ) {
        private val handles = mutableListOf<Cancellable>()

        val hasNoHandles: Boolean
            get() = handles.isEmpty()

        fun addHandle(handle: Cancellable) {
            // Only the first handle for a chat triggers a refresh, and later handles join whatever
            // send is already coming.
            if (handles.isEmpty()) {
                launchRefreshEmit()
            }
            handles.add(handle)
        }

        fun removeHandle(handle: Cancellable) {
            handles.remove(handle)
        }
    }
}
