package com.yandex.quark.core.common.internal.consumer.streaming

import callbacks.ReaderActionHandler
import com.yandex.quark.core.common.internal.consumer.ConsumerNames
import com.yandex.quark.core.common.internal.consumer.ConsumerRegistry
import com.yandex.quark.core.common.internal.store.AccountUpgradeReporter
import com.yandex.quark.streaming.StreamingHandler

/**
 * Sends a StreamingHandler on to registered ReaderActionHandler consumers via setStreamingHandler.
 * It is backed by an AccountUpgradeReporter instead of a ValueStore.
 */
class StreamingHandlerConsumerRegistry : ConsumerRegistry<ReaderActionHandler>(
    ConsumerNames.of("StreamingHandlerConsumerRegistry"),
    ReaderActionHandler::setStreamingHandler,
    AccountUpgradeReporter<StreamingHandler>()
), ReaderActionHandler {

    override fun setStreamingHandler(streamingHandler: StreamingHandler) {
        publish(streamingHandler)
    }

    private companion object
}
