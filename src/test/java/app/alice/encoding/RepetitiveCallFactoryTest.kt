/*
 * Checks that RepetitiveCallFactory opens a call at once and then, on the main looper, reopens it
 * every interval while cancelling the previous one. Cancelling the returned handle must stop
 * renewals and cancel the live call. The fake connection counts openWith calls and the
 * cancellations of the handles it returns.
 */
package app.alice.encoding

import android.os.Looper
import backoff.BackoffPolicy2
import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RepetitiveCallFactoryTest {

    private var opened = 0
    private var cancelled = 0

    private val connection = object : Connection {
        override fun close() {}
        override fun getToken(): String = ""
        override fun onDisconnect() {}
        override fun openWith(registry: Codec, policy: BackoffPolicy2): Cancellable {
            opened++
            return Cancellable { cancelled++ }
        }
        override fun reset() {}
        override fun send(message: ClientMessage) {}
    }

    private val codec = object : Codec {
        override fun create(index: Int, value: Int): Any = Any()
        override fun indexOf(key: Any): Int = 0
        override fun getKeyClass(): Class<*> = Any::class.java
        override fun getName(): String = "subscribe"
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun renewsTheCallEachIntervalUntilCancelled() {
        val call = RepetitiveCallFactory(connection).schedule(25, TimeUnit.SECONDS, codec)
        assertEquals(1, opened)

        // Each renewal replaces the previous call.
        idle(25)
        // Two intervals of 25 s: starting from 1 open, each adds one open and one cancel, giving 3
        // opened and 2 cancelled.
        idle(25)
        assertEquals(3, opened)
        assertEquals(2, cancelled)

        call.cancel()
        // Sixty seconds spans two more intervals, yet no call opens; the only new cancel is the
        // call that was live.
        idle(60)
        assertEquals(3, opened)
        assertEquals(3, cancelled)
    }
}
