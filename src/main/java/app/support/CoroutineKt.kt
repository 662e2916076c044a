package app.support

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/**
 * Cancels the job of this scope's context, if it has one.
 */
internal fun CoroutineScope.cancelScope(message: String? = null) {
    // A null message cancels with no custom cause; a scope without a job throws here.
    coroutineContext.cancel(message?.let { CancellationException(it) })
}

/**
 * The created child scope will fail independently without affecting the original.
 */
internal fun CoroutineScope.createChildScope(): CoroutineScope {
    // Throws if this scope has no job, so the child always has a parent to cancel it.
    val parent = coroutineContext.job
    // SupervisorJob keeps a failing child from cancelling the parent, while cancelling the parent
    // still cancels the child.
    return CoroutineScope(coroutineContext + SupervisorJob(parent))
}

/**
 * Returns a lifecycle scope bound to the fragment view lifecycle.
 * Scope is destroyed when fragments view is destroyed.
 */
internal fun Fragment.asLifecycleOwner(): LifecycleCoroutineScope {
    return viewLifecycleOwner.lifecycleScope
}

/**
 * Asynchronously applies the given suspend function to each item in the collection concurrently,
 * and returns the list of results in the order of the original collection.
 *
 * @param scope The scope that runs each item; it is also the receiver passed to [block].
 */
suspend inline fun <T, R> Collection<T>.mapAsync(
    scope: CoroutineScope,
    crossinline block: suspend CoroutineScope.(T) -> R
): List<R> {
    // All items start before any is awaited; awaitAll fails as soon as one of them fails.
    return map { scope.async { scope.block(it) } }.awaitAll()
}

/**
 * Executes the given suspend block, retrying with exponential backoff upon specified exceptions.
 *
 * @param T The return type of the block.
 * @param times The maximum number of attempts (defaults to Int.MAX_VALUE).
 * @param initialDelayMillis The initial delay in milliseconds before the first retry.
 * @param maxDelayMillis The maximum delay in milliseconds (prevents infinite growth).
 * @param factor The multiplier for exponential backoff (e.g., 2.0 doubles each time).
 * @param onError Optional callback to log/handle caught exceptions.
 * @param block The suspend function to execute.
 */
suspend fun <T> retryWithBackoff(
    times: Int = Int.MAX_VALUE,
    initialDelayMillis: Long = 1000L,
    maxDelayMillis: Long = Long.MAX_VALUE,
    factor: Double = 2.0,
    onError: (Throwable.() -> Unit)? = null,
    block: suspend () -> T
): T {
    var currentDelay = initialDelayMillis

    // The last attempt runs outside the loop, so its exception reaches the caller instead of being
    // swallowed.
    repeat(times - 1) { attempt ->
        try {
            return block()
        } catch (ignored: TimeoutCancellationException) {
            onError?.invoke(ignored)
            // A timeout is retried instead of being rethrown as a cancellation.
        } catch (ex: CancellationException) {
            // Other cancellations must propagate so the caller's cancellation is not turned into a
            // retry.
            throw ex
        } catch (ex: Throwable) {
            onError?.invoke(ex)
        }
        delay(currentDelay)
        // Example: 1000, 2000, 4000 ms with factor 2.0, capped at maxDelayMillis.
        currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelayMillis)
    }
    // With times of 1 or less the loop never runs and this is the only attempt.
    return block()
}

/**
 * Launches a [Job] in this [CoroutineScope] that executes the [onTimeout] block after [timeoutMs],
 * unless the Job is cancelled before then.
 *
 * @param timeoutMs The time to wait before triggering the timeout action.
 * @param onTimeout The suspend function to execute when the time has passed.
 * @return The [Job] that can be used to control or cancel the timeout behavior.
 */
fun CoroutineScope.launchTimeout(
    timeoutMs: Long,
    onTimeout: suspend CoroutineScope.() -> Unit,
): Job = launch {
    // Cancelling the returned job during this delay skips onTimeout.
    delay(timeoutMs)
    onTimeout()
}
