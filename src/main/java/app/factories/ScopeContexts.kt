/*
 * Holds coroutine contexts built for injection: an empty base context, a default-dispatcher
 * context with its own SupervisorJob, and NonCancellable as the fallback.
 */
package app.factories

import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob

class ScopeContexts @Inject constructor(private val dispatchers: CoroutineDispatchers) {
    val baseContext: CoroutineContext = EmptyCoroutineContext
    private val defaultContext = dispatchers.default() + SupervisorJob()
    private val fallbackContext = NonCancellable
}
