/*
 * Checks that a socket failure counts as a network error and a plain state error does not, and
 * that a no-network exception wrapped as another exception's cause is still retryable.
 */
package network

import app.error2.NoNetworkException
import java.net.SocketException
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NetworkErrorCheckerTest {

    @Test
    fun networkFailuresAreToldApartFromOtherErrors() {
        assertTrue(NetworkErrorChecker.isNetworkError(SocketException("reset")))
        assertFalse(NetworkErrorChecker.isNetworkError(IllegalStateException("bug")))
        assertTrue(NetworkErrorChecker.isRetryable(RuntimeException(NoNetworkException())))
    }
}
