package com.yandex.xplat.payment.sdk

import bridarel.BridarelEvent
import com.yandex.xplat.common.MapJSONItem

// Written from its callers: the payment SDK's event catalogue (AnalyticsEvents.tracker).
class PaymentAnalyticsEvents {
    /** How many attempts a request took and how it ended ("success" or "failure"). */
    fun retryEvent(requestTag: String, retryCount: Int, stage: String): BridarelEvent {
        return AnalyticsEvents.createEvent(
            "request_retries",
            MapJSONItem().putString("request_tag", requestTag).putInt("retry_count", retryCount).putString("stage", stage)
        )
    }

    /** An item that could not be written as JSON text. */
    fun jsonSerializationError(message: String?): BridarelEvent {
        return AnalyticsEvents.createEvent("json_serialization_error", MapJSONItem().putStringIfPresent("error", message))
    }

    /** JSON text that could not be parsed. */
    fun jsonParseError(message: String): BridarelEvent {
        return AnalyticsEvents.createEvent("json_parse_error", MapJSONItem().putString("error", message))
    }

    /** A currency code that java.util.Currency does not know. */
    fun invalidCurrencyCode(): BridarelEvent {
        return AnalyticsEvents.createEvent("invalid_currency_code")
    }
}
