/*
 * Turns a PaymentKitError into a PaymentResult. Errors whose secondary kind allows a new attempt
 * get analytics reports and a chance to become a Success from the session host's deferred
 * response; all other errors come back wrapped as they are.
 */
package com.yandex.payment.evsanix.usecases

import app.payment.sdk.PaymentFlow
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.ApiResponse
import com.yandex.xplat.payment.sdk.EventReporter
import events.failed
import events.succeeded
import payment.flow.PaymentResult
import payment.PaymentKitSessionHost

class PaymentErrorHandler(
    private val paymentApi: PaymentFlow,
    private val eventReporter: EventReporter
) : ErrorMapper {
    
    override fun mapError(error: PaymentKitError): PaymentResult {
        // Only this secondary kind enters the retry path; any other error is returned at once as
        // an Error.
        if (error.secondaryKind != PaymentKitError.Kind.payment_failed_but_new_attempt_allowed) {
            return PaymentResult.Error(error)
        }
        
        eventReporter.report(AnalyticsEvents.tracker.newAttemptAllowed())
        
        // The retry needs the flow to also be a PaymentKitSessionHost, and if the cast fails or
        // getDeferred gives null, the result is an Error with the original error.
        val sessionHost = paymentApi as? PaymentKitSessionHost
        val deferred = sessionHost?.getDeferred()
        
        if (deferred != null) {
            var result: PaymentResult? = null
            
            deferred.then { response: ApiResponse ->
                eventReporter.report(succeeded(AnalyticsEvents.tracker.newAttemptResult()))
                // Success carries the response action as a string, or null when action() returns
                // null.
                result = PaymentResult.Success(response.action()?.toString())
            }?.catchError {
                eventReporter.report(failed(AnalyticsEvents.tracker.newAttemptResult()))
                result = PaymentResult.Error(error)
            }
            
            // Returns whatever the callbacks set before then/catchError returned; if neither has
            // set result yet, it falls back to an Error with the original error.
            return result ?: PaymentResult.Error(error)
        }
        
        return PaymentResult.Error(error)
    }
}
