/*
 * Checks two reader helpers: isNetworkError on throwables, and setBackPressListener on dialogs.
 * The dialog test needs a real Activity to host the dialog, which Robolectric supplies.
 */
package app.reader.progress

import android.app.Activity
import android.app.Dialog
import android.view.KeyEvent
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import loading2.LoadingException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** What the loading screen counts as "no network": a connectivity failure, also when wrapped in another error. */
@RunWith(RobolectricTestRunner::class)
class ReaderUtilsTest {

    @Test
    fun aConnectivityFailureAnywhereInTheCauseChainIsANetworkError() {
        // Each of these failure types counts as a network error on its own.
        for (failure in listOf(
            LoadingException.NetworkAvailabilityException(), ConnectException(), SocketTimeoutException(),
            UnknownHostException("api.example"), SSLHandshakeException("handshake"),
        )) {
            assertTrue(failure.toString(), failure.isNetworkError)
            // Wrapped two causes deep, the same failure still counts, so the check follows the
            // cause chain down.
            assertTrue(failure.toString(), RuntimeException(IllegalStateException(failure)).isNetworkError)
        }
        // An IOException alone is not enough, whether thrown directly or as a cause. An exception
        // with no cause at all is not a network error either.
        assertFalse(IOException("disk full").isNetworkError)
        assertFalse(IllegalStateException(IOException("disk full")).isNetworkError)
        assertFalse(RuntimeException().isNetworkError)
    }

    @Test
    fun oneBackPressOnADialogRunsItsActionOnce() {
        val dialog = Dialog(Robolectric.buildActivity(Activity::class.java).setup().get())
        var runs = 0
        dialog.setBackPressListener { runs++ }

        // A back press is a down event followed by an up event. Both are reported as handled, and
        // the action runs once for the pair.
        assertTrue(dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertTrue(dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)))

        assertEquals(1, runs)
    }
}
