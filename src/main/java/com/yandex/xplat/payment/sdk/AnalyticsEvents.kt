/*
 * Exposes one shared PaymentAnalyticsEvents tracker and a helper that turns an event name plus
 * JSON parameters into a BridarelEvent.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JSONConverter
import com.yandex.xplat.common.MapJSONItem
import bridarel.BridarelEvent

class AnalyticsEvents {

    companion object Companion {
        val tracker: PaymentAnalyticsEvents = PaymentAnalyticsEvents()

        fun createEvent(eventName: String, params: MapJSONItem = MapJSONItem()): BridarelEvent {
            return BridarelEvent.create(eventName, (JSONConverter.unwrap(params) as Map<String, Any?>).toMutableMap())
        }
    }
}
