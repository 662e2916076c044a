/*
 * Wraps a scope in a SupervisorJob parented to its current job, isolating failures between
 * children.
 */
package app.factories

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

fun CoroutineScope.withSupervisor(): CoroutineScope {
    return CoroutineScope(coroutineContext + SupervisorJob(coroutineContext[Job]))
}
