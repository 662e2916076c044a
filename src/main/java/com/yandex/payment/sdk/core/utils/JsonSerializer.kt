/*
 * Plugs a Moshi-based codec into JsonConverter and reports failures to analytics. The parse lambda
 * serializes a JSONItem through the codec, and the serialize lambda parses a string into one. Each
 * lambda builds a fresh MoshiJsonCodec per call, reports failures through the event reporter, and
 * returns null instead of propagating them.
 */
package com.yandex.payment.sdk.core.utils

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.MoshiJsonCodec
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.EventReporter
import com.yandex.xplat.payment.sdk.JsonConverter

internal class JsonSerializer(private val eventReporter: EventReporter) : JsonConverter(
    parse = { json: JSONItem ->
        val serializer = MoshiJsonCodec()
        val result = serializer.serialize(json)
        if (result.isValue()) {
            result.getValue()
        } else {
            if (result.isError()) {
                eventReporter.report(AnalyticsEvents.tracker.jsonSerializationError(result.getError().message))
            }
            null
        }
    },
    serialize = { json: String ->
        try {
            val serializer = MoshiJsonCodec()
            serializer.parse(json).getValue()
        } catch (exception: Exception) {
            val errorMessage = exception.message ?: exception.toString()
            eventReporter.report(AnalyticsEvents.tracker.jsonParseError(errorMessage))
            null
        }
    },
)
