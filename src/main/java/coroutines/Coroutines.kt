/*
 * Each function forwards straight to kotlinx.coroutines or app.platform, so defaults, dispatching
 * and cancellation are the libraries' own. The library functions are imported under other names
 * (launchIn, cancelScope, launchSafeIn) so each forwarder's body names the library function
 * unambiguously rather than the same-named declaration here.
 */
package coroutines

import app.platform.launchSafe as launchSafeIn
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchIn
import kotlinx.coroutines.cancel as cancelScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// The coroutine names of kotlinx.coroutines and of app.platform, as this package's callers name
// them.

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

typealias Dispatchers = kotlinx.coroutines.Dispatchers

/**
 * Defaults match kotlinx.coroutines.launch, so launch { } with no arguments behaves exactly like
 * the library call.
 */
fun CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit,
): Job = launchIn(context, start, block)

/**
 * Passes no onFailure, so what happens on failure is left entirely to app.platform.launchSafe.
 */
fun CoroutineScope.launchSafe(action: suspend CoroutineScope.() -> Unit): Job = launchSafeIn(action)

fun CoroutineScope.launchSafe(action: suspend CoroutineScope.() -> Unit, onFailure: ((Throwable) -> Unit)?): Job =
    launchSafeIn(action, onFailure)

/**
 * Same call as the two-argument launchSafe under another name; a null onFailure is passed through
 * as is.
 */
fun CoroutineScope.launchSafeWith(action: suspend CoroutineScope.() -> Unit, onFailure: ((Throwable) -> Unit)?): Job =
    launchSafeIn(action, onFailure)

typealias CoroutineDispatcher = kotlinx.coroutines.CoroutineDispatcher

suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    kotlinx.coroutines.withContext(context, block)

fun <T> runBlocking(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> T): T =
    kotlinx.coroutines.runBlocking(context, block)

suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

/**
 * With a null cause the scope is cancelled without a specific exception.
 */
fun CoroutineScope.cancel(cause: java.util.concurrent.CancellationException? = null) =
    cancelScope(cause)
