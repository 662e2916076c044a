package com.yandex.messaging.domain

import app.chat.admins.SuspendAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A use case: one suspending step, [execute], that its subclass writes. Callers run it on the
 * dispatcher the subclass gives, either awaiting the result ([invoke], [process]) or without
 * waiting for it ([send]).
 */
abstract class BaseUseCase<P, R>(private val dispatcher: CoroutineDispatcher) : SuspendAction<P, R> {

    /** Fire-and-forget calls run here; a failing call does not cancel the others. */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    abstract suspend fun execute(params: P): R

    override suspend fun process(data: P): R = withContext(dispatcher) { execute(data) }

    suspend operator fun invoke(params: P): R = process(params)

    /** Starts the use case and returns without waiting; the result is dropped. */
    fun send(params: P): Job = scope.launch { execute(params) }
}
