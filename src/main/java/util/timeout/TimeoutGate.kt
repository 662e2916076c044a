package util.timeout

import android.os.SystemClock

class TimeoutGate(
    private val timeoutMs: () -> Long
) {

    /**
     * Starting at zero lets the first call pass unless uptime is below the timeout.
     */
    private var lastCheckTime: Long = 0L

    constructor(timeout: Long) : this({ timeout })

    // True while the timeout since the last accepted call has not elapsed; otherwise records the call time
    @Synchronized
    fun isThrottled(): Boolean {
        val currentTime = SystemClock.elapsedRealtime()
        val elapsed = currentTime - lastCheckTime
        // Re-read on every call, so supplier changes apply at once.
        val timeout = timeoutMs()
        if (elapsed < timeout) {
            return true
        }
        lastCheckTime = SystemClock.elapsedRealtime()
        return false
    }
}
