package com.yandex.quark.streaming

/**
 * Is handed the streaming handler in use, each time it changes.
 */
fun interface StreamingHandlerConsumer {
    fun setStreamingHandler(streamingHandler: StreamingHandler)
}
