package coroutine

import app.platform.launchSafe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Launches action in this scope; a failure other than cancellation goes to onFailure.
 */
fun CoroutineScope.safe(action: suspend CoroutineScope.() -> Unit, onFailure: (Throwable) -> Unit): Job =
    launchSafe(action, onFailure)
