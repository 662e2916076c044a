/*
 * Combines an xflags event by tracking the given promise under an analytics event named "xflags_"
 * followed by the event name.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.xflags.FlagCombiner

class AvatarBadge: FlagCombiner {
    override fun combine(eventName: String, promise: Deferred): Deferred {
        return PaymentAnalyticsEvents.createEvent("xflags_$eventName").trackPromise(promise)
    }
}
