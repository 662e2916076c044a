package com.yandex.passport.data.network.core

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.OkHttpRequestUseCase
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * One back-end call: the request factory builds the HTTP request from the parameters, the
 * response transformer decodes the reply, the result transformer makes the result of it (or
 * throws). The reporter sees every decoded reply.
 */
abstract class BackendRequest<P, T, E, R>(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val okHttpRequestUseCase: OkHttpRequestUseCase,
    private val backendReporter: ResponseListener,
    private val responseTransformer: SerializerFactory<T, E>,
    private val resultTransformer: NetworkRequestHandler<P, T, E, R>,
) {

    protected abstract val requestFactory: SuspendExecutor<P>

    /** Runs the call off the main thread; any failure but cancellation comes back in the Result. */
    open suspend fun execute(params: P): Result<R> = withContext(coroutineDispatchers.io) {
        try {
            Result.success(executeInternal(params))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    protected open suspend fun executeInternal(params: P): R {
        val request = requestFactory.execute(params)
        val result = okHttpRequestUseCase.execute(request).use { responseTransformer.transform(it) }
        backendReporter.onResponse(result, request)
        return resultTransformer.handle(params, result)
    }
}
