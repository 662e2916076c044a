/*
 * Holds at most one translation subscription per instance. subscribe checks the thread, then
 * passes 25 seconds and a request factory for the given language to
 * repetitiveCallFactory.schedule. It stores the returned handle with the language until that
 * handle's cancel clears both and cancels the call. A second subscribe while one is active reports
 * an assertion failure, unless assertions are disabled, and returns the existing handle.
 */
package app.di.factories

import app.alice.encoding.RepetitiveCallFactory
import app.factories.CoroutineDispatchers
import com.yandex.messaging.Cancellable
import com.yandex.messaging.internal.entities.transport.CommonRequestFields
import com.yandex.messaging.core.net.entities.proto.SubscriptionRequest
import com.yandex.messaging.core.net.entities.proto.message.TranslationDataFilter
import com.yandex.messaging.internal.net.SubscriptionHandler
import com.yandex.messaging.internal.storage.PersistentChat
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import debug.Assertions

class TranslationSubscriber @Inject constructor(
    private val persistentChat: PersistentChat,
    private val repetitiveCallFactory: RepetitiveCallFactory,
    private val coroutineDispatchers: CoroutineDispatchers,
) {
    /**
     * Non-null exactly while a subscription is active. The subscription's own cancel resets it.
     */
    private var subscription: Cancellable? = null
    private var language: String? = null

    fun subscribe(language: String): Cancellable {
        coroutineDispatchers.checkThread()

        if (subscription != null) {
            if (!Assertions.isDisabled()) {
                Assertions.failWithDetail(
                    "Try to subscribe to more than one language for one chat",
                    this.language to language,
                )
            }
            // The existing handle stays bound to the earlier language, and the new language is
            // ignored.
            return checkNotNull(subscription) { "must be initialized" }
        }

        val currentSubscription = object : Cancellable {
            private val call =
                repetitiveCallFactory.schedule(25, TimeUnit.SECONDS, SubscriptionRequestFactory(language))

            override fun cancel() {
                // Clearing both fields lets a later subscribe create a fresh subscription.
                this@TranslationSubscriber.language = null
                subscription = null
                call.cancel()
            }
        }

        subscription = currentSubscription
        this.language = language

        return currentSubscription
    }

    /**
     * Inner, so each request reads persistentChat.chatId when it is built.
     */
    private inner class SubscriptionRequestFactory(private val language: String) :
        SubscriptionHandler() {
        override fun create(seq: Int, flags: Int): SubscriptionRequest {
            return SubscriptionRequest().apply {
                chatId = persistentChat.chatId
                // 30 seconds is 30,000,000 microseconds, longer than the 25 seconds passed to
                // schedule.
                ttlMcs = TimeUnit.SECONDS.toMicros(30)
                // Any positive flags value becomes true. For example, flags 0 gives false.
                commonFields = CommonRequestFields(flags > 0, seq)
                messageBodyType = 25

                // Every request carries the language this factory was created with.
                translationDataFilter = TranslationDataFilter(language)
            }
        }
    }

    companion object {
        const val MAX_SUBSCRIPTIONS = 8
    }
}
