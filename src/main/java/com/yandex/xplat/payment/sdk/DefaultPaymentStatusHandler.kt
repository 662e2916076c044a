/*
 * Turns each polled payment-details response into a polling decision: success ends polling,
 * wait_for_notification asks for another poll, and any other status is an error. While waiting, it
 * drives the 3-DS screen through the callback, showing it when a redirect URL first appears and
 * hiding it once requestId reads success or failed. Both flags persist across calls, so one
 * instance serves the polling of one payment.
 */
package com.yandex.xplat.payment.sdk

open class DefaultPaymentStatusHandler(
    private val callback: com.yandex.xplat.payment.sdk.CardCallback,
    private val eventReporter: com.yandex.xplat.payment.sdk.EventReporter
) : com.yandex.xplat.payment.sdk.PaymentStatusHandler {
    /**
     * Set before the URL is parsed, so an unparsable URL still counts as sent and is not tried
     * again on later polls.
     */
    private var notificationSent = false
    private var resultSent = false
    
    override fun handle(response: com.yandex.xplat.payment.sdk.PaymentDetailsResponse): com.yandex.xplat.common.ExpressionWrapper<kotlin.Any> {
        var status = response.status
        if (status == "success") {
            return com.yandex.xplat.common.resultValue(com.yandex.xplat.common.PollingStep.done)
        }
        
        if (status == "wait_for_notification") {
            try {
                
                // The redirect is passed to the callback only once per payment.
                if (response.redirect3dsUrl != null && !notificationSent) {
                    
                    notificationSent = true
                    var result = com.yandex.xplat.common.Uris.fromString(response.redirect3dsUrl!!)
                    if (result == null) {
                        return com.yandex.xplat.common.resultError(com.yandex.xplat.payment.sdk.AvailabilityFragment.invalidRedirectUrl(response))
                    }
                    
                    eventReporter.report(com.yandex.xplat.payment.sdk.AnalyticsEvents.eventCreator().show3ds())
                    callback.show3ds(result)
                }
                
                // Checked apart from the show step, so hiding can happen on the same response as
                // showing, or without showing ever having happened.
                if (!resultSent && (response.requestId == "success" || response.requestId == "failed")) {
                    
                    resultSent = true
                    eventReporter.report(com.yandex.xplat.payment.sdk.AnalyticsEvents.eventCreator().hide3ds(response.requestId))
                    callback.hide3ds()
                }
                
                return com.yandex.xplat.common.resultValue(com.yandex.xplat.common.PollingStep.retry)
            } catch (e: kotlin.RuntimeException) {
                return com.yandex.xplat.common.resultError(com.yandex.xplat.payment.sdk.AvailabilityFragment.unexpectedError(response, e))
            }
        }
        
        return com.yandex.xplat.common.resultError(com.yandex.xplat.payment.sdk.AvailabilityFragment.unknownStatus(response))
    }
}
