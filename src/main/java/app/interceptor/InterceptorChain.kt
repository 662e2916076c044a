/*
 * Runs interceptors in order: proceed takes the interceptor at this chain's index and calls its
 * intercept with a fork one index further on, sharing context, list, adapter and retry flag.
 * Thrown exceptions pass through adaptException and come back as failures.
 */
package app.interceptor

import app.storage2.TypedMap
import fetch.ApiResult
import fetch.runCatchingSuspend
import fetch.toFailure

internal class InterceptorChain(
    override val context: TypedMap,
    override val input: Any,
    private val interceptors: List<Interceptor>,
    private val index: Int,
    private val adaptException: (Throwable) -> Throwable,
    private val retryAllowed: Boolean
) : Interceptor.Chain {

    /**
     * Counts proceed calls on this chain instance only; each fork starts at zero, and without
     * retryAllowed a second call fails the check.
     */
    private var proceedCount = 0

    private fun forkWith(input: Any, index: Int): Interceptor.Chain =
        InterceptorChain(context, input, interceptors, index, adaptException, retryAllowed)

    private suspend fun proceedInternal(): ApiResult<Interceptor> = runCatchingSuspend(adaptException) {
        // With two interceptors, the chain at index 2 has nothing left, so the last interceptor
        // calling proceed fails here.
        check(index < interceptors.size)
        check(retryAllowed || proceedCount == 0) { "interceptor ${interceptors[index]} must call proceed() exactly once" }
        proceedCount++
        interceptors[index]
    }

    // A thrown exception and a returned failure both end up as a failure result
    private suspend fun interceptInternal(
        request: Any,
        interceptor: Interceptor
    ): ApiResult<Any> {
        val result = runCatchingSuspend(adaptException) {
            interceptor.intercept(forkWith(request, index + 1))
        }
        return when (result) {
            is ApiResult.Success -> result.value
            is ApiResult.Failure -> result.error.toFailure()
        }
    }

    override suspend fun proceed(request: Any): ApiResult<Any> {
        return when (val result = proceedInternal()) {
            is ApiResult.Success -> interceptInternal(request, result.value)
            is ApiResult.Failure -> result.error.toFailure()
        }
    }
}
