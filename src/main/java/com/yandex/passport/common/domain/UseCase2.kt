package com.yandex.passport.common.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * One step of the library's logic, run on the given dispatcher, whose value (or the exception it
 * throws, other than cancellation) comes back as a Result.
 */
abstract class UseCase2<P, R>(private val coroutineDispatcher: CoroutineDispatcher) {

    suspend fun execute(params: P): Result<R> = withContext(coroutineDispatcher) {
        try {
            Result.success(run(params))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend operator fun invoke(params: P): Result<R> = execute(params)

    protected abstract suspend fun run(params: P): R
}
