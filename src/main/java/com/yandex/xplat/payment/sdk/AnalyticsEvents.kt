package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.MapJSONItem
import bridarel.BridarelEvent
import bridarel.BridarelParams

class AnalyticsEvents {

    companion object Companion {
        val tracker: LegalInfo2 = LegalInfo2()

        /**
         * Params default to an empty map, so events may be sent without extra fields.
         */
        fun createEvent(eventName: String, params: MapJSONItem = MapJSONItem()): BridarelEvent {
            return BridarelEvent.create(eventName, BridarelParams.from(params.toMap()))
        }
    }
}
