/*
 * Reports how an OTP code delivered by push was handled: intent received, code accepted, or code
 * failed. No flag gates these events.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.report.ErrorEntry
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.OtpWaEvent
import com.yandex.passport.internal.report.ThrowableMessageParam
import javax.inject.Inject

internal class PushReporter @Inject constructor(
    eventReporter: EventReporter,
) : BaseReporter(eventReporter) {

    /**
     * e defaults to null and is passed to ThrowableMessageParam even when absent, so the failure
     * event always has its error string and a message slot.
     */
    fun reportFailedCodeReceived(whatsAppOtpError: String, e: Exception? = null) {
        report(
            OtpWaEvent.OtpWaFailedCodeReceived.INSTANCE,
            ErrorEntry(whatsAppOtpError),
            ThrowableMessageParam(e),
        )
    }

    fun reportIntentReceived() {
        // Both success-path events carry no parameters.
        reportEmpty(OtpWaEvent.OtpWaIntentReceived.INSTANCE)
    }

    fun reportSuccessfulCodeReceived() {
        reportEmpty(OtpWaEvent.OtpWaSuccessfulCodeReceived.INSTANCE)
    }
}
