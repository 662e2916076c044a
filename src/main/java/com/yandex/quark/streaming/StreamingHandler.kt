package com.yandex.quark.streaming

/**
 * Handles the assistant's streamed answers; the consumer registry hands the one in use to the
 * parts that stream.
 */
interface StreamingHandler
