/*
 * Produces display text for tech messages asynchronously through per-message loaders. Building a
 * loader collects the message's interested guids with a visitor and prefixes each with "@". It
 * then launches a coroutine in the profile scope that waits for the first chat info to learn
 * whether the chat is global. With that flag it formats the message through a TechCallTextProvider
 * visitor and hands the string to the listener. Closing the loader cancels that coroutine, so text
 * arriving after close is not delivered. The reduced flag only picks the outgoing wording.
 */
package com.yandex.messaging.internal

import android.content.Context
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.internal.entities.TechBaseMessage
import com.yandex.messaging.internal.entities.TechMessagesInterestedGuidsRetriever
import com.yandex.messaging.internal.view.timeline.DurationFormatter
import com.yandex.messaging.internal.view.timeline.TechCallTextProvider
import com.yandex.messaging.profile.ProfileScope
import config.ExperimentConfig
import app.common.AtomicReferenceDelegate
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import subscriptions.Subscription2

class TechMessageTextProvider @Inject constructor(
    context: Context,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val experimentConfig: ExperimentConfig,
    private val profileScope: ProfileScope
) {

    private val resources = context.resources
    private val timelineFormatter = DurationFormatter(context)

    /**
     * Builds a loader with reduced = false, giving the incoming wording. The text lookup starts as
     * soon as the loader is built.
     */
    fun createTextLoader(
        listener: TextListener,
        message: TechBaseMessage,
        authorId: String,
        chatRequest: ChatRequest
    ): Subscription2 = TechMessageTextLoader(listener, message, authorId, false, chatRequest)

    /**
     * Same as createTextLoader but passes reduced = true.
     */
    fun createReducedTextLoader(
        listener: TextListener,
        message: TechBaseMessage,
        authorId: String,
        chatRequest: ChatRequest
    ): Subscription2 = TechMessageTextLoader(listener, message, authorId, true, chatRequest)

    /**
     * The loader's own coroutine calls this at most once, and only if chat info arrives before
     * close.
     */
    fun interface TextListener {
        fun onText(text: CharSequence?)
    }

    private inner class TechMessageTextLoader(
        private val listener: TextListener,
        private val message: TechBaseMessage,
        authorId: String,
        private val reduced: Boolean,
        private val chatRequest: ChatRequest
    ) : Subscription2 {
        /**
         * Closed and cleared in close; nothing in the loader adds to it.
         */
        private val subscriptions = ArrayList<Subscription2>()
        /**
         * Filled once in init and then changed in place by the "@" prefix loop. The same array
         * goes to every formatter built in deliverText.
         */
        private val interestedGuids: Array<String>
        /**
         * Written in init and cleared in close; cancelling it is the only way pending text
         * delivery is stopped.
         */
        private var chatInfoJob: Job? by AtomicReferenceDelegate()

        init {
            // Only an existing chat request can supply a chat id to the retriever; other requests
            // pass null.
            val retriever = if (chatRequest is ExistingChatRequest) {
                TechMessagesInterestedGuidsRetriever(authorId, chatRequest.getChatId())
            } else {
                TechMessagesInterestedGuidsRetriever(authorId, null)
            }
            // accept dispatches to the retriever's handler for the concrete message type. The
            // result is cast to an array of guid strings.
            interestedGuids = message.accept(retriever) as Array<String>
            if (!interestedGuids.isEmpty()) {
                // Each guid gets an "@" prefix, for example "u1" becomes "@u1". An empty array is
                // left untouched.
                for (i in interestedGuids.indices) {
                    interestedGuids[i] = "@" + interestedGuids[i]
                }
            }
            // The job runs in profileScope, which outlives the loader, so it keeps running until
            // close cancels it.
            chatInfoJob = profileScope.launch {
                val isGlobal = getChatInfoUseCase.observe(chatRequest)
                    .map { it.isGlobal }
                    .firstOrNull()
                // firstOrNull gives null when the flow completes without emitting. In that case
                // the listener is never called.
                if (isGlobal != null) {
                    deliverText(isGlobal)
                }
            }
        }

        /**
         * Reduced loaders (own messages) use TechCallTextProvider in its outgoing wording and full
         * ones in its incoming wording; both receive the same prefixed guids and global flag.
         */
        fun deliverText(isGlobal: Boolean) {
            val formatter = if (reduced) {
                TechCallTextProvider(interestedGuids, resources, timelineFormatter, isGlobal, experimentConfig, isOutgoing = true)
            } else {
                TechCallTextProvider(interestedGuids, resources, timelineFormatter, isGlobal, experimentConfig)
            }
            // The formatter returns the whole message text, which is cast to String before
            // delivery.
            val text = message.accept(formatter) as String
            listener.onText(text)
        }

        override fun close() {
            // Clearing after closing means a second close call finds nothing to close again.
            for (subscription in subscriptions) {
                subscription.close()
            }
            subscriptions.clear()
            // The launched job is cancelled and its reference dropped, so a pending chat info
            // lookup does not go on to deliver text.
            chatInfoJob?.cancel()
            chatInfoJob = null
        }
    }
}
