/*
 * Four launch helpers forward to app.platform.launchSafe: one without a failure handler, three
 * taking a nullable onFailure.
 */
package coroutineutils

import app.platform.launchSafe as launchSafeIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// The coroutine helpers are built once, in app.platform; these names reach the same ones.

fun CoroutineScope.launchSafe(action: suspend CoroutineScope.() -> Unit): Job = launchSafeIn(action)

fun CoroutineScope.launchSafe(action: suspend CoroutineScope.() -> Unit, onFailure: ((Throwable) -> Unit)?): Job =
    launchSafeIn(action, onFailure)

fun CoroutineScope.launchSafeWith(action: suspend CoroutineScope.() -> Unit, onFailure: ((Throwable) -> Unit)?): Job =
    launchSafeIn(action, onFailure)

/**
 * Identical body to launchSafe and launchSafeWith, so the three two-argument names can be swapped
 * freely.
 */
fun CoroutineScope.launchSafely(action: suspend CoroutineScope.() -> Unit, onFailure: ((Throwable) -> Unit)?): Job =
    launchSafeIn(action, onFailure)
