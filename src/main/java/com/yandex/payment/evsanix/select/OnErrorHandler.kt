/*
 * Handles a failed request for the owner. It reports a failure analytics event, then sets the
 * outcome to Failed. The stored PaymentKitError becomes that outcome, and the received XplatError
 * is ignored.
 */
package com.yandex.payment.evsanix.select

import bridarel.BridarelEvent
import app.payment.state.PaymentOutcome
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.xplat.common.XplatError
import com.yandex.xplat.payment.sdk.AnalyticsEvents

private class OnErrorHandler(private val owner: ChatSyncIfAllowedAction, private val error: PaymentKitError) : (XplatError) -> Unit {

    override fun invoke(e: XplatError) {
        owner.reporter.report(BridarelEvent.failure(AnalyticsEvents.events().requestEvent()))
        owner.outcomeState.value = PaymentOutcome.Failed(error)
    }
}
