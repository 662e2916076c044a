/*
 * Checks toBelveRenException, which maps the app's network-layer exceptions to the payment SDK's
 * exception types: HTTP 401 to unauthorized, other statuses to API errors, network and unexpected
 * API failures to network errors, wrapped API failures to parse errors and any other throwable to
 * an unexpected error.
 */
package app.pay.util

import com.yandex.plus.pay.api.exception.BelveRenApiException
import com.yandex.plus.pay.api.exception.BelveRenNetworkException
import com.yandex.plus.pay.api.exception.BelveRenParseException
import com.yandex.plus.pay.api.exception.BelveRenUnauthorizedException
import com.yandex.plus.pay.api.exception.BelveRenUnexpectedException
import java.io.IOException
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import scaffold.errors.HttpStatusException
import scaffold.errors.NetworkApiException
import scaffold.errors.UnexpectedApiException
import scaffold.errors.WrappedApiException

class ExceptionMapperTest {

    @Test
    fun httpStatus401BecomesUnauthorizedOtherStatusesApiErrors() {
        assertTrue(HttpStatusException("no", null, 401).toBelveRenException() is BelveRenUnauthorizedException)
        // 500 here stands for any status other than 401.
        assertTrue(HttpStatusException("bad", null, 500).toBelveRenException() is BelveRenApiException)
    }

    @Test
    fun networkAndUnexpectedApiFailuresBecomeNetworkErrorsKeepingTheOriginal() {
        val io = IOException("offline")
        val network = NetworkApiException("offline", io)
        val mapped = network.toBelveRenException()
        assertTrue(mapped is BelveRenNetworkException)
        // The cause is the NetworkApiException itself, not the IOException inside it.
        assertSame(network, mapped.cause)
        // An unexpected API failure also becomes a network error, not an unexpected one.
        assertTrue(UnexpectedApiException("odd").toBelveRenException() is BelveRenNetworkException)
    }

    @Test
    fun wrappedApiFailureBecomesParseErrorAndOtherThrowablesUnexpected() {
        assertTrue(WrappedApiException("json").toBelveRenException() is BelveRenParseException)
        val other = IllegalStateException("boom")
        val mapped = other.toBelveRenException()
        assertTrue(mapped is BelveRenUnexpectedException)
        // assertSame requires the very same instance as the cause, so the original throwable is
        // kept rather than rebuilt.
        assertSame(other, mapped.cause)
    }
}
