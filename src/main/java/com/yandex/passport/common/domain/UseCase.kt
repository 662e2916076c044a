package com.yandex.passport.common.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * One step of the library's logic, run on the given dispatcher. The step itself answers with a
 * Result; an exception it throws (other than cancellation) comes back as a failed Result too.
 */
abstract class UseCase<P, R>(private val coroutineDispatcher: CoroutineDispatcher) {

    suspend fun execute(params: P): Result<R> = withContext(coroutineDispatcher) {
        try {
            run(params)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend operator fun invoke(params: P): Result<R> = execute(params)

    protected abstract suspend fun run(params: P): Result<R>
}
