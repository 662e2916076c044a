/*
 * Checks that the two signals are independent: after signalFirst only the first await returns, and
 * the second await still times out after 100 ms until signalSecond is called.
 */
package profile2

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class SignalPairTest {

    @Test
    fun eachSignalReleasesOnlyItsOwnWaiters() = runBlocking {
        val signals = SignalPair()
        val source: SignalSource = signals
        signals.signalFirst()

        assertNotNull(withTimeoutOrNull(1_000) { source.awaitFirstSignal() })
        assertNull(withTimeoutOrNull(100) { source.awaitSecondSignal() })

        signals.signalSecond()
        assertNotNull(withTimeoutOrNull(1_000) { signals.awaitSecondSignal() })
    }
}
