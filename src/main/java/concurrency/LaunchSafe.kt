package concurrency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.platform.launchSafe as launchSafeIn

// Built once, in app.platform; these names reach the same ones.

/** Launches [action]; a failure is logged, never thrown into the scope. */
fun CoroutineScope.launchSafe(action: suspend CoroutineScope.() -> Unit): Job = launchSafeIn(action)

/** Launches [action]; a failure goes to [onFailure]. */
fun CoroutineScope.launchSafe(action: suspend CoroutineScope.() -> Unit, onFailure: ((Throwable) -> Unit)?): Job =
    launchSafeIn(action, onFailure)
