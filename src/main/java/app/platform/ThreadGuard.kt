package app.platform

/**
 * This method must be called on a worker (background) thread.
 *
 * @throws IllegalStateException if the calling thread is the main thread.
 */
fun LooperSource.assertNotMainThread() {
    // A thread without a Looper reports null, which never equals the main Looper, so such threads
    // pass the check.
    check(currentLooper() != mainLooper()) {
        val trace = Thread.currentThread().stackTrace
        val guardIndex = trace.indexOfFirst { it.methodName == "assertNotMainThread" }
        val caller = if (guardIndex >= 0) trace.getOrNull(guardIndex + 1)?.methodName else null
        "${caller ?: "This method"} must be called in background thread"
    }
}
