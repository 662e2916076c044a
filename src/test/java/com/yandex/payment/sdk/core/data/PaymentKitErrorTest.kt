/*
 * Checks how PaymentKitError.fromExternalError maps an incoming throwable. An error that is
 * already a PaymentKitError is expected to keep its kind, trigger, status and message. A plain
 * WrappedRuntimeException is expected to become an unknown internal error that carries only its
 * message.
 */
package com.yandex.payment.sdk.core.data

import com.yandex.xplat.common.WrappedRuntimeException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PaymentKitErrorTest {

    @Test
    fun externalErrorKeepsItsKindTriggerAndStatus() {
        val error = PaymentKitError.fromExternalError(PaymentKitError.createGooglePayDeveloperError())

        assertEquals(PaymentKitError.Kind.googlePay, error.kind)
        assertEquals(PaymentKitError.Trigger.internal, error.trigger)
        assertEquals("developer error", error.status)
        assertEquals("GooglePay request returned developer error", error.message)
        assertNull(error.secondaryKind)
    }

    @Test
    fun otherWrappedExceptionBecomesUnknownInternalError() {
        // Nothing but the text "boom" is expected to carry over: code and status come back null,
        // and the kind falls to unknown.
        val error = PaymentKitError.fromExternalError(WrappedRuntimeException("boom"))

        assertEquals(PaymentKitError.Kind.unknown, error.kind)
        assertEquals(PaymentKitError.Trigger.internal, error.trigger)
        assertNull(error.code)
        assertNull(error.status)
        assertEquals("boom", error.message)
    }
}
