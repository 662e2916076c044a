/*
 * Ties a Subscription2's close to the end of a coroutine Job, and wraps a Job as a Subscription2
 * that cancels it. closeOnContextCancel closes right away if the context's job is already
 * inactive; otherwise a separate non-cancellable coroutine waits for the job and then closes.
 * closeOnScopeCancel passes a scope's context into the same path.
 */
package app.factories

import assertions.Assertions
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import subscription.Subscription2

fun Job.asCloseable(): Subscription2 {
    return Subscription2 { cancelJob() }
}

private fun Job.cancelJob() {
    // Cancels only while the job is still active, so closing after completion changes nothing.
    if (isActive) cancel()
}

fun Subscription2.closeOnContextCancel(
    context: CoroutineContext,
    closeDispatcher: CoroutineDispatcher,
) {
    // A context without a Job gives nothing to wait for, so the subscription is left open and
    // Assertions reports it unless disabled.
    val scope2 = context[Job] ?: run {
        if (!Assertions.isDisabled()) {
            Assertions.fail("Can't attach to context without a job")
        }
        return
    }
    if (!scope2.isActive) {
        close()
        return
    }
    // Waits for the job outside of its own scope and closes once it has finished
    GlobalScope.launch(NonCancellable + closeDispatcher) {
        try {
            scope2.join()
        } finally {
            // The finally block runs close even if the wait ends with an exception.
            close()
        }
    }
}

fun Subscription2.closeOnScopeCancel(
    scope: CoroutineScope,
    closeDispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    closeOnContextCancel(scope.coroutineContext, closeDispatcher)
}
