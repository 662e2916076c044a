/*
 * Helpers that call SuspendAction, FlowProvider and BaseUseCase with Unit as the argument, or
 * launch a suspending action in a scope and hand its result to a callback.
 */
package app.chat.admins

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import com.yandex.messaging.domain.BaseUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Each call builds a new scope with its own Job, so cancelling one scope leaves scopes from other
 * calls running.
 */
fun defaultScope(): CoroutineScope = createScope()

suspend inline fun <R> SuspendAction<Unit, R>.awaitUnit(): R = process(Unit)

@JvmName("awaitUnitOf")
suspend inline fun <R> awaitUnit(action: SuspendAction<Unit, R>): R = action.process(Unit)

fun <R> FlowProvider<Unit, R>.observeUnit(): Flow<R> = observe(Unit)

@JvmName("observeUnitOf")
fun <R> observeUnit(provider: FlowProvider<Unit, R>): Flow<R> = provider.observe(Unit)

fun BaseUseCase<Unit, *>.sendUnit() {
    send(Unit)
}

fun <P, R> SuspendAction<P, R>.requestAndDeliver(
    scope: CoroutineScope,
    value: P,
    onResult: (R) -> Unit = { }
) {
    // onResult runs inside the launched coroutine after process returns; if process throws,
    // onResult is skipped.
    scope.launch {
        onResult(process(value))
    }
}

fun <R> SuspendAction<Unit, R>.requestUnitAndDeliver(scope: CoroutineScope, onResult: (R) -> Unit) {
    scope.launch {
        onResult(process(Unit))
    }
}

/**
 * Main.immediate runs launched code at once, without redispatch, when the caller is already on the
 * main thread.
 */
private fun createScope(): CoroutineScope = CoroutineScope(Job() + Dispatchers.Main.immediate)
