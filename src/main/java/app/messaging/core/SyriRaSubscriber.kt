/*
 * Requests translations one chat at a time with no batching or throttle check. Each findHandle
 * call launches a lifecycle-scoped coroutine that sends a single-id set through the chat component
 * and calls ensureTracked for every id returned. The returned handle cancels that coroutine, so it
 * stops a send still in flight.
 */
package app.messaging.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.yandex.messaging.Cancellable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.di.factories.TranslatorChatPresenter

internal class SyriRaSubscriber @Inject constructor(
    lifecycle: Lifecycle,
    private val chatRequest: ChatRequest,
    private val chatScopeBridge: ChatComponentManager,
    private val translatorReporter: TranslatorChatPresenter,
): ChatLookup {

    private val lifecycleScope = lifecycle.coroutineScope

    override fun findHandle(chatId: Long): Cancellable {
        val job = lifecycleScope.launch {
            chatScopeBridge.withComponent(chatRequest) {
                val chatIds = it.timeProvider().sendTranslations(setOf(chatId))
                // This chatId shadows the parameter and iterates the returned ids, which may
                // differ from the requested one.
                chatIds.forEach { chatId ->
                    translatorReporter.ensureTracked(chatId)
                }
            }
        }

        return SubscriptionJobHandle(job)
    }

    /**
     * Wraps the job so callers see only Cancellable.
     */
    private class SubscriptionJobHandle(
        private val job: Job
    ) : Cancellable {
        override fun cancel() {
            job.cancel()
        }
    }
}
