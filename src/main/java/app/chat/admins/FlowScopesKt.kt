package app.chat.admins

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import com.yandex.messaging.domain.BaseUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun defaultScope(): CoroutineScope = createScope()

suspend inline fun SuspendAction.awaitUnit(): Any = process(Unit)

fun FlowProvider.observeUnit(): Flow<Any?> = observe(Unit)

fun BaseUseCase.sendUnit() {
    execute(Unit)
}

fun SuspendAction.requestAndDeliver(
    scope: CoroutineScope,
    value: Any?,
    onResult: (Any?) -> Unit = { }
) {
    scope.launch {
        // onResult runs only if process returns normally; cancellation or an exception skips it.
        onResult(process(value))
    }
}

fun SuspendAction.requestUnitAndDeliver(scope: CoroutineScope, onResult: (Any?) -> Unit) {
    scope.launch {
        onResult(process(Unit))
    }
}

/**
 * A plain Job, not SupervisorJob, so one failing child cancels the scope. Main.immediate runs
 * without redispatch when already on the main thread.
 */
private fun createScope(): CoroutineScope = CoroutineScope(Job() + Dispatchers.Main.immediate)
