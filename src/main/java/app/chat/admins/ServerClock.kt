package app.chat.admins

import app.common.TimeProvider
import javax.inject.Inject

/**
 * Estimates the server time from the local clock and the offset of the last known server timestamp
 */
class ServerClock @Inject constructor(
    private val clock: TimeProvider,
) {
    private var offset = 0L
    private var lastSetTime = 0L

    var serverTime: Long
        get() = clock.wallTimeMillis() + offset
        set(value) {
            lastSetTime = value
            // Example: server says 10000 while the wall clock reads 9000, so offset is 1000 and
            // later reads run 1000 ms ahead.
            offset = value - clock.wallTimeMillis()
        }
}
