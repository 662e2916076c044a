package com.yandex.passport.data.network.core

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.network.OkHttpRequestUseCase

/**
 * A back-end call made with an account's master token (the parameters are its TokenSource). A
 * rejected token is logged under the request's tag, then the failure goes on to the caller.
 */
abstract class BaseMasterTokenRequest<P : TokenSource, T, E, R>(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    responseTransformer: SerializerFactory<T, E>,
    resultTransformer: NetworkRequestHandler<P, T, E, R>,
    protected val masterTokenTombstoneManager: AuthApi,
    private val logTag: String,
) : BackendRequest<P, T, E, R>(coroutineDispatchers, okHttpRequestUseCase, backendReporter, responseTransformer, resultTransformer) {

    override suspend fun executeInternal(params: P): R {
        try {
            return super.executeInternal(params)
        } catch (e: InvalidTokenException) {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, logTag, "master token rejected by the back-end")
            }
            throw e
        }
    }
}
