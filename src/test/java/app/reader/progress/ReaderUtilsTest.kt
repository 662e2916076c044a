package app.reader.progress

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import loading2.LoadingException
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** What the loading screen counts as "no network": a connectivity failure, also when wrapped in another error. */
class ReaderUtilsTest {

    @Test
    fun aConnectivityFailureAnywhereInTheCauseChainIsANetworkError() {
        for (failure in listOf(
            LoadingException.NetworkAvailabilityException(), ConnectException(), SocketTimeoutException(),
            UnknownHostException("api.example"), SSLHandshakeException("handshake"),
        )) {
            assertTrue(failure.toString(), failure.isNetworkError)
            assertTrue(failure.toString(), RuntimeException(IllegalStateException(failure)).isNetworkError)
        }
        assertFalse(IOException("disk full").isNetworkError)
        assertFalse(IllegalStateException(IOException("disk full")).isNetworkError)
        assertFalse(RuntimeException().isNetworkError)
    }
}
