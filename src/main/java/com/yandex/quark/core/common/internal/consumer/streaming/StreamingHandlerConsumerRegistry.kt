package com.yandex.quark.core.common.internal.consumer.streaming

import com.yandex.quark.core.common.internal.consumer.ConsumerNames
import com.yandex.quark.core.common.internal.consumer.ConsumerRegistry
import com.yandex.quark.core.common.internal.store.ValueHolder
import com.yandex.quark.streaming.StreamingHandler
import com.yandex.quark.streaming.StreamingHandlerConsumer

/**
 * Sends a StreamingHandler on to registered StreamingHandlerConsumer instances via
 * setStreamingHandler. It is backed by a ValueHolder (the latest one only).
 */
class StreamingHandlerConsumerRegistry : ConsumerRegistry<StreamingHandlerConsumer, StreamingHandler>(
    ConsumerNames.of("StreamingHandlerConsumerRegistry"),
    StreamingHandlerConsumer::setStreamingHandler,
    ValueHolder()
), StreamingHandlerConsumer {

    override fun setStreamingHandler(streamingHandler: StreamingHandler) {
        publish(streamingHandler)
    }

    private companion object
}
