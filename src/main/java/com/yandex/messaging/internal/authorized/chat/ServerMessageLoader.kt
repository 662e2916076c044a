/*
 * Loads chat history from the server either around a given message or page by page until no gap
 * remains. Around-loads check the local timeline first and subscribe to a range around the
 * message's timestamp only when the message is absent. Page loads use BasePreloader subclasses.
 * Each asks GapDetector for the next missing range and requests it through ChatHistoryCallbacks
 * with itself as callback. It forwards the result to the caller's listener, then asks again,
 * stopping when no gap is found or on error.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.storage.MessagesRange
import com.yandex.messaging.Cancellable
import app.imageloader.asCancellable
import javax.inject.Inject

class ServerMessageLoader @Inject constructor(
    private val timelineLoadingController: HistoryLoader,
    private val timelineReader: MessageTextResolver,
    private val loadMessageRangeController: ChatHistoryCallbacks,
    private val gapDetector: GapDetector,
) {

    private val log = LogTag2()

    /**
     * Returns null when the message is already found locally, meaning nothing was requested.
     * Otherwise the returned handle cancels the subscription.
     */
    fun loadAroundServerMessage(
        serverMessageRef: ServerMessageRef,
        listener: ChatMessages.MessageListener,
    ): Cancellable? =
        if (timelineReader.findMessage(serverMessageRef) == null) {
            timelineLoadingController.subscribe(MessagesRange.aroundNewest(serverMessageRef.timestamp)).asCancellable()
        } else {
            null
        }

    /**
     * Returns null if there is no gap to load at the start.
     */
    fun loadOlderThanServerMessage(
        serverMessageRef: ServerMessageRef,
        listener: ChatHistoryCallbacks.MessagesPrefetchListener,
    ): Cancellable? = ServerMessagePreloader(serverMessageRef, listener).start()

    fun loadAroundLocalMessage(
        localMessageRef: LocalMessageRef,
        listener: ChatMessages.MessageListener,
    ): Cancellable? =
        if (timelineReader.findMessage(localMessageRef) == null) {
            timelineLoadingController.subscribe(MessagesRange.aroundNewest(localMessageRef.timestamp)).asCancellable()
        } else {
            null
        }

    fun loadLatestMessages(
        listener: ChatHistoryCallbacks.MessagesPrefetchListener,
    ): Cancellable? = LatestPreloader(listener).start()

    fun loadEarliestMessages(
        listener: ChatHistoryCallbacks.MessagesPrefetchListener,
    ): Cancellable? = EarliestPreloader(listener).start()

    private inner class ServerMessagePreloader(
        private val serverMessage: ServerMessageRef,
        private var listener: ChatHistoryCallbacks.MessagesPrefetchListener?,
    ) : BasePreloader(listener) {

        // The gap is found relative to the server message, and its timestamp is passed as the time
        // for the range load. The latest and earliest preloaders pass no time.
        override fun createRangeRequest(): Pair<MessagesRange?, Long?> {
            return gapDetector.findGap(serverMessage) to serverMessage.timestamp
        }
    }

    private inner class LatestPreloader(
        private var listener: ChatHistoryCallbacks.MessagesPrefetchListener?,
    ) : BasePreloader(listener) {

        override fun createRangeRequest(): Pair<MessagesRange?, Long?> {
            return gapDetector.findGapInLastMessages2() to null
        }
    }

    private inner class EarliestPreloader(
        private var listener: ChatHistoryCallbacks.MessagesPrefetchListener?,
    ) : BasePreloader(listener) {

        override fun createRangeRequest(): Pair<MessagesRange?, Long?> {
            return gapDetector.findGapForUnseen() to null
        }
    }

    /**
     * Acts both as the handle returned to callers and as the callback given to loadRange.
     * cancellable holds only the request in flight.
     */
    private abstract inner class BasePreloader(
        private var listener: ChatHistoryCallbacks.MessagesPrefetchListener?,
    ) : ChatHistoryCallbacks.MessagesPrefetchListener, Cancellable {

        private var cancellable: Cancellable? = null

        /**
         * Returns whether a request was started; a null range ends the chain.
         */
        private fun loadNextPage(): Boolean {
            log.log("load next by preloader")
            val (range, time) = createRangeRequest()
            val r = range
            if (r != null) {
                cancellable = loadMessageRangeController.loadRange(r, time, this)
                return true
            } else {
                cancel()
                return false
            }
        }

        /**
         * An error ends the chain: the listener is told, and no next page is requested.
         */
        override fun onError() {
            cancellable?.cancel()
            cancellable = null
            listener?.onError()
        }

        /**
         * Each successful page triggers the next gap lookup, so loading repeats until GapDetector
         * returns null.
         */
        override fun onHistoryLoaded(chat: ChatHistoryResponse) {
            log.log("onHistoryLoaded by preloader, messages.size = ${chat.messages?.size}")
            cancellable?.cancel()
            cancellable = null
            listener?.onHistoryLoaded(chat)
            loadNextPage()
        }

        protected abstract fun createRangeRequest(): Pair<MessagesRange?, Long?>

        /**
         * Cancels the request in flight and drops its handle.
         */
        override fun cancel() {
            cancellable?.cancel()
            cancellable = null
        }

        /**
         * Returns itself as the cancel handle only when a first request went out.
         */
        fun start(): Cancellable? = if (loadNextPage()) this else null
    }
}
