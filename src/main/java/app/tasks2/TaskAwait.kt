package app.tasks2

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Awaits for completion of the task without blocking a thread.
 *
 * This suspending function returns the result when the task is successfully completed,
 * throws the exception if the task fails and throws [CancellationException]
 * if the task was cancelled.
 */
suspend fun <T> Task<T>.await(): T = await(null)

/**
 * The token source is cancelled when the awaiting coroutine is cancelled; the public overload
 * passes null.
 */
private suspend fun <T> Task<T>.await(cancellationTokenSource: CancellationTokenSource?): T {
    // fast path
    if (isComplete) {
        // A failure takes precedence over cancellation, matching the listener path below.
        val e = exception
        return if (e != null) {
            throw e
        } else if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        } else {
            // result is T at runtime, including null for Task<Void>.
            @Suppress("UNCHECKED_CAST")
            result
        }
    }
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(DirectExecutor.INSTANCE) { task ->
            val e = task.exception
            if (e == null) {
                // A cancelled task cancels the continuation, so the caller sees
                // CancellationException.
                if (task.isCanceled) cont.cancel() else {
                    @Suppress("UNCHECKED_CAST")
                    cont.resume(task.result)
                }
            } else {
                cont.resumeWithException(e)
            }
        }
        // Cancel the underlying token source when the coroutine is cancelled
        if (cancellationTokenSource != null) {
            // Propagates coroutine cancellation to the task's token source.
            cont.invokeOnCancellation { cancellationTokenSource.cancel() }
        }
    }
}
