package app.alice.encoding

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.Cancellable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Repeats a socket call: [schedule] opens the codec on the connection at once and again every
 * interval (each time a fresh request, the previous call cancelled), until the returned handle is
 * cancelled. Subscriptions that the server keeps for a limited time are renewed this way. Written
 * from its callers (the subscription and polling classes); it runs on the caller's looper.
 */
class RepetitiveCallFactory @Inject constructor(
    private val connection: Connection,
) {
    fun schedule(interval: Long, unit: TimeUnit, codec: Codec): Cancellable =
        RepeatingCall(unit.toMillis(interval), codec).also { it.run() }

    private inner class RepeatingCall(
        private val periodMs: Long,
        private val codec: Codec,
    ) : Cancellable, Runnable {
        private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
        private var call: Cancellable? = null
        private var cancelled = false

        override fun run() {
            if (cancelled) {
                return
            }
            call?.cancel()
            call = connection.open(codec)
            handler.postDelayed(this, periodMs)
        }

        override fun cancel() {
            cancelled = true
            handler.removeCallbacks(this)
            call?.cancel()
            call = null
        }
    }
}
