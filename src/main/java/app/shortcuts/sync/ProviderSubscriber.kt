/*
 * Reference-counts attachments across several flow providers and tells the observer only about
 * transitions: onAttached when an attachment's count goes from 0 to 1, onDetached when it falls
 * from 1 to 0. Each subscribe call collects one provider's flow in the given scope and diffs each
 * emitted collection against what that provider held before. One mutex serializes every change to
 * the shared count map, both from collection and from the release path. The returned Disposable
 * cancels collection, then releases whatever the provider still held in a new coroutine.
 */
package app.shortcuts.sync

import attachment.Attachment
import com.yandex.quark.utils.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import quark.callbacks.FlowSource

internal class ProviderSubscriber(
    private val observer: LifecycleListener,
    private val coroutineScope: CoroutineScope
) {
    private val mutex = Mutex()
    // reference count of each attachment over all subscribed providers
    private val subscriptions = mutableMapOf<Attachment, Int>()

    fun subscribe(provider: FlowSource): Disposable {
        // Per-provider memory of attachments already counted, so an attachment repeated across
        // emissions is counted only once for this provider.
        val previouslySubscribed = mutableSetOf<Attachment>()

        val job = provider.flow
            .onEach { attachments ->
                mutex.lock()
                try {
                    attachments.forEach { attachment ->
                        if (!previouslySubscribed.contains(attachment)) {
                            val matchCounter = subscriptions.getOrDefault(attachment, 0) + 1
                            subscriptions[attachment] = matchCounter
                            if (matchCounter == 1) {
                                observer.onAttached(attachment)
                            }
                            previouslySubscribed += attachment
                        }
                    }
                    // Attachments this provider held but no longer emits lose one count. filter
                    // builds a separate list, so removing from previouslySubscribed inside forEach
                    // is allowed.
                    previouslySubscribed.filter { attachment ->
                        !attachments.contains(attachment)
                    }.forEach { attachment ->
                        val matchCounter = subscriptions[attachment] ?: 0
                        if (matchCounter <= 0) {
                            previouslySubscribed.remove(attachment)
                        } else {
                            subscriptions[attachment] = matchCounter - 1
                            // matchCounter is the value before the decrement, so 1 means the count
                            // is now 0 and this provider was the last holder.
                            if (matchCounter == 1) {
                                observer.onDetached(attachment)
                            }
                            previouslySubscribed.remove(attachment)
                        }
                    }
                } finally {
                    mutex.unlock()
                }
            }.launchIn(coroutineScope)
        return Disposable {
            job.cancel()
            // release everything this provider still holds
            coroutineScope.launch {
                mutex.lock()
                try {
                    previouslySubscribed.forEach { attachment ->
                        val matchCounter = subscriptions[attachment] ?: 0
                        if (matchCounter <= 0) {
                            return@forEach
                        }
                        subscriptions[attachment] = matchCounter - 1
                        if (matchCounter == 1) {
                            observer.onDetached(attachment)
                        }
                    }
                    previouslySubscribed.clear()
                } finally {
                    mutex.unlock()
                }
            }
        }
    }
}
