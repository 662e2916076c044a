/*
 * Collects payment context such as tokens, price, uid, instance and order ids into the shared
 * AdditionalParams holder through the set methods, and sends events to every logger in the list.
 * Each outgoing event has its attributes stamped with the current time, the version and all held
 * params. A set call therefore affects only events sent after it, and trackRequest adds a start
 * event plus a success or error event carrying the elapsed time.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.forEachEntry
import com.yandex.xplat.common.putEntry
import bridarel.BridarelEvent
import bridarel.BridarelLogger
import bridarel.BridarelProvider
import bridarel.BridarelRecord
import bridarel.ValueMapBuilder

internal open class AnalyticsReporter(
    private var eventReporters: List<BridarelLogger>,
    private val additionalParamsHolder: AdditionalParams
): EventReporter, Reporter {
    override fun report(event: BridarelEvent) {
        sendEvent(event)
    }

    /**
     * A null acquirer writes nothing, so any value stored earlier stays attached to later events;
     * setUid behaves the same way for a null uid.
     */
    override fun setAcquirer(acquirer: Acquirer?) {
        acquirer?.let {
            additionalParamsHolder.put(AnalyticsKeys.acquirer, it.toString())
        }
    }

    override fun setServiceToken(value: String) {
        additionalParamsHolder.put(AnalyticsKeys.serviceToken, value)
    }

    override fun setPurchaseToken(value: String) {
        additionalParamsHolder.put(AnalyticsKeys.purchaseToken, value)
    }

    /**
     * A null subtotal skips only that key, so an earlier subtotal stays in the holder while total
     * and currency are overwritten.
     */
    override fun setPrice(total: String, subtotal: String?, currency: String) {
        additionalParamsHolder.put(AnalyticsKeys.priceTotal, total)
        subtotal?.let {
            additionalParamsHolder.put(AnalyticsKeys.priceSubtotal, it)
        }
        additionalParamsHolder.put(AnalyticsKeys.priceCurrency, currency)
    }

    override fun setUid(uid: String?) {
        uid?.let {
            additionalParamsHolder.put(AnalyticsKeys.uid, it)
        }
    }

    override fun setInstance(id: String, type: InstanceTypeForAnalytics) {
        additionalParamsHolder.put(AnalyticsKeys.instanceId, id)
        additionalParamsHolder.put(AnalyticsKeys.instanceType, type.toString())
    }

    override fun setPaymentMethod(value: String) {
        additionalParamsHolder.put(AnalyticsKeys.paymentMethod, value)
    }

    override fun setOrderId(value: String) {
        additionalParamsHolder.put(AnalyticsKeys.orderId, value)
    }

    override fun setMerchantId(value: String) {
        additionalParamsHolder.put(AnalyticsKeys.merchantId, value)
    }

    override fun setSessionId(value: String) {
        additionalParamsHolder.put(AnalyticsKeys.sessionId, value)
    }

    // Sends the event now and again once the promise settles, with the elapsed time.
    override fun <T> trackRequest(event: BridarelEvent, promise: Deferred<T>): Deferred<T> {
        val startTime = BridarelProvider.getTimeProvider().now()
        // Reads the clock when invoked rather than when defined. Each outcome event therefore
        // carries the time from start until settling: a start at 1000 and a settle at 1250 give a
        // duration of 250.
        val getDuration = {
            val duration = BridarelProvider.getTimeProvider().now() - startTime
            ValueMapBuilder.fromMap(LinkedHashMap()).addDuration(duration)
        }
        sendEvent(event)

        promise
            .then {
                sendEvent(event.success(getDuration()))
            }
            .failed {
                sendEvent(event.error(it.message, getDuration()))
            }
        // Returns the caller's promise rather than the chained one, so the logging callbacks leave
        // its result untouched.
        return promise
    }

    private fun sendEvent(event: BridarelEvent) {
        val params = event.attributes
        params.putEntry("timestamp", BridarelProvider.getTimeProvider().now())
        params.putEntry("version", BridarelProvider.getVersion())
        // Held params are read afresh on every send and written after timestamp and version.
        additionalParamsHolder.get().forEachEntry { v, k ->
            params.putEntry(k, v)
        }

        // Every logger receives the same record, with the prefixed event name and the filled
        // attributes.
        eventReporters.forEach {
            it.log(BridarelRecord(
                BridarelRecord.prefixEventName(event.name),
                params))
        }
    }
}
