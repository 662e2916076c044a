/*
 * Wraps coroutine launches and flow stages so that failures are logged or handed to a callback
 * instead of propagating, while plain cancellation stays silent. Both launchSafe overloads end in
 * one try/catch inside launch. The flow helpers catch errors per item. CoroutineUtils forwards to
 * the top-level functions for callers that name the object.
 */
package app.platform

import com.lanvivan.common.logger.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

// Utility and extension functions for Kotlin coroutines.

fun <T> Flow<T>.collectIn(scope: CoroutineScope, collector: FlowCollector<T>): Job =
    scope.launch { collect(collector) }

/**
 * Failures are logged under the CoroutineUtils tag. Use the other overload to handle them
 * yourself, or pass null to drop them.
 */
fun CoroutineScope.launchSafe(action: suspend CoroutineScope.() -> Unit): Job =
    launchSafe(action, onFailure = { e ->
        Logger.error("CoroutineUtils", "launchSafe():", e)
    })

fun CoroutineScope.launchSafe(action: suspend CoroutineScope.() -> Unit, onFailure: ((Throwable) -> Unit)?): Job =
    launch {
        // TimeoutCancellationException is a subclass of CancellationException, so its catch must
        // come first or timeouts would be swallowed unreported.
        try {
            action()
        } catch (e: TimeoutCancellationException) {
            onFailure?.invoke(e)
        } catch (e: CancellationException) {
            // cancellation is not reported as a failure
        } catch (e: Throwable) {
            onFailure?.invoke(e)
        }
    }

/**
 * After the error is logged the flow completes, and the returned Job is the collection running in
 * scope.
 */
fun <T> Flow<T>.catchAndLogIn(scope: CoroutineScope) =
    catch { e ->
        Logger.error("CoroutineUtils", "launchSafeIn():", e)
    }.launchIn(scope)

/**
 * mapLatest cancels a running action when a newer item arrives, and that cancellation is not
 * logged. Each item is emitted unchanged after its action returns or fails.
 */
fun <T> Flow<T>.onEachLatestSafe(action: suspend (T) -> Unit) = mapLatest {
    try {
        action(it)
    } catch (e: Throwable) {
        if (e !is CancellationException) {
            Logger.error("CoroutineUtils", "onEachLatestSafe():", e)
        }
    }
    it
}

fun <T> Flow<T>.onEachSafe(action: suspend (T) -> Unit) = onEach {
    try {
        action(it)
    } catch (e: Throwable) {
        if (e !is CancellationException) {
            Logger.error("CoroutineUtils", "onEachSafe():", e)
        }
    }
}

suspend fun <T> runOnIo(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.IO) { block() }

/**
 * Gives the cause of a CancellationException when it has one, and otherwise the throwable itself.
 * For example, a cancellation wrapping an IOException yields that IOException.
 */
fun Throwable.unwrapCancellation(): Throwable {
    return this.takeIf { it is CancellationException }?.cause ?: this
}

/**
 * The helpers above for callers that name them through this object.
 */
object CoroutineUtils {
    @JvmStatic
    fun launchSafeWith(
        scope: CoroutineScope,
        action: suspend CoroutineScope.() -> Unit,
        onFailure: ((Throwable) -> Unit)?,
    ): Job = scope.launchSafe(action, onFailure)

    suspend fun <T> runOnIo(block: suspend CoroutineScope.() -> T): T = app.platform.runOnIo(block)
}
