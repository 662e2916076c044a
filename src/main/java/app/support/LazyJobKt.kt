package app.support

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * Creates a cold [Deferred] that will run this block when `await` is first called.
 * The block runs in the coroutine of that first caller.
 */
fun lazyJob(initializer: suspend () -> Unit?): Deferred<Unit?> {
    val internal = CompletableDeferred<Unit?>()
    val initialized = AtomicBoolean(false)

    // Everything except await comes from internal, so cancellation or completion state reflects it
    // directly.
    val deferred = object : Deferred<Unit?> by internal {
        override suspend fun await(): Unit? {
            // Only the first awaiter runs the initializer; others wait on internal until it
            // completes.
            if (!initialized.getAndSet(true)) {
                try {
                    internal.complete(initializer())
                } catch (e: Throwable) {
                    internal.completeExceptionally(e)
                    throw e
                }
            }
            return internal.await()
        }
    }
    return deferred
}
