package app.platform

/** The monotonic clock the timers read (SystemClock.elapsedRealtime() on a device), replaceable in tests. */
fun interface ElapsedRealtimeProvider {

    fun elapsedRealtime(): Long
}
