/*
 * Exercises the payment request pipeline built on Deferred promises. An authorization interceptor
 * waits for credentials before a headers interceptor, chained with flatThen, adds its headers. The
 * remaining checks cover a check-payment request's method, path, encoding and params, a rejection
 * skipping then handlers, and the card field validators.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.NetworkMethod
import com.yandex.xplat.common.NetworkRequest2
import com.yandex.xplat.common.RequestEncodingKind
import com.yandex.xplat.common.promise
import com.yandex.xplat.common.reject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class PaymentRequestsTest {

    @Test
    fun interceptorsAddHeadersAfterTheAuthorizationArrives() {
        // Holds the promise's resolve callback so the test decides when the credentials arrive.
        var settle: ((AuthCredentials?) -> Unit)? = null
        val pending: Deferred<AuthCredentials?> = promise { resolve, _ -> settle = resolve }
        val request: NetworkRequest2 = CheckPaymentRequest("purchase-1")

        var sent: NetworkRequest2? = null
        AuthorizationInterceptor { pending }
            .intercept(TokenizeRequest("req-1", "card", CardData("4111111111111111", "30", "12", null, "123"), com.yandex.xplat.common.MapJSONItem()))
            .flatThen { HeadersInterceptor(ClientPlatform.android, "1.0", null).intercept(it) }
            .then { sent = it }
        // Nothing may be sent while the credentials promise is still pending.
        assertNull(sent)

        // The test expects resolving to run the rest of the chain at once, so sent is set by the
        // time the next line reads it.
        settle!!(AuthCredentials("oauth", "uid"))
        assertEquals("oauth", sent!!.headers().tryGetString("X-Oauth-Token"))
        assertEquals("1.0", sent!!.headers().tryGetString("X-SDK-VERSION"))
        // The request id header comes from the first argument passed to TokenizeRequest.
        assertEquals("req-1", sent!!.headers().tryGetString("X-Request-ID"))

        assertEquals(NetworkMethod.post, request.method())
        assertEquals("check_payment", request.targetPath())
        assertEquals(RequestEncodingKind.json, request.encoding().kind)
        assertEquals("purchase-1", request.params().tryGetString("purchase_token"))
    }

    @Test
    fun aRejectionSkipsThenAndReachesFailed() {
        val error = MobileBackendAuthError.uidFieldMissingError()
        var seen: Throwable? = null
        var ran = false
        reject<Int>(error).then { ran = true }.failed { seen = it }
        assertEquals(false, ran)
        assertSame(error, seen)
    }

    @Test
    fun validatorsReportOnlyBadInput() {
        assertNull(CardNumberValidator().validate(CardBinField("4111111111111111")))
        // A validator returns null for good input and the same ValueHolder.value object for bad
        // input. This number differs from the accepted one only in its last digit.
        assertSame(ValueHolder.value, CardNumberValidator().validate(CardBinField("4111111111111112")))
        assertSame(ValueHolder.value, ExpiryValidator().validate(ExpiryField("13", "30")))
        assertNull(CardLengthListValidator(listOf(16)).validate(CardBinField("4111111111111111")))
    }
}
