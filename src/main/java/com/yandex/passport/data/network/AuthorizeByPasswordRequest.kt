/*
 * Sends the track id, password and optional captcha answer to the mobile password endpoint and
 * returns the decoded Result. BackendRequest is given three parts: the RequestExecutor that builds
 * the OkHttp request, a serializer made for Result, and the ResultTransformer. On success, the
 * transformer hands back the decoded value. On failure, it records what the back-end said, and
 * then ErrorHandler.handle decides the outcome.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ErrorHandler
import com.yandex.passport.data.network.core.MessageLogger
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.data.network.core.SuspendExecutor
import javax.inject.Inject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

/**
 * Sends the password of the track's login; the reply carries the master token of the account, or
 * the error codes (logged through the MessageLogger before they are thrown).
 */
internal class AuthorizeByPasswordRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    resultTransformer: ResultTransformer,
    override val requestFactory: RequestExecutor,
) : BackendRequest<AuthorizeByPasswordRequest.Params, AuthorizeByPasswordRequest.Result, ErrorResponse.ErrorBody, AuthorizeByPasswordRequest.Result>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(Result.serializer()),
    resultTransformer
) {

    class RequestExecutor @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendExecutor<Params> {
        override suspend fun execute(params: Params): Request {
            // Only the baseUrl of the request created for the environment is kept. The path,
            // parameters and common query are built on top of it.
            val baseUrl = requestCreator.createRequest(params.environment, 0L).baseUrl
            return RequestBuilder(baseUrl).apply {
                setPath("/1/bundle/mobile/auth/password/")
                addParam("track_id", params.trackId)
                addParam("password", params.password)
                addParam("captcha_answer", params.captchaAnswer)
                // Runs on this same builder, so the common back-end parameters go into this
                // request alongside its own.
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    class ResultTransformer @Inject constructor(
        private val messageLogger: MessageLogger,
    ) : NetworkRequestHandler<Params, Result, ErrorResponse.ErrorBody, Result> {
        override fun handle(params: Params, result: NetworkResult<Result, ErrorResponse.ErrorBody>): Result =
            when (result) {
                is NetworkResult.Success -> result.value
                is NetworkResult.Failure -> {
                    // Every error code in the body is logged before the track id, and both happen
                    // before ErrorHandler.handle runs. The logs therefore hold them even when the
                    // handling ends in an exception.
                    result.value.errors.forEach { messageLogger.logError(it) }
                    messageLogger.logDetails("track_id", params.trackId)
                    ErrorHandler.handle(result.value)
                }
            }
    }

    /**
     * captchaAnswer stays null unless the caller passes one.
     */
    data class Params(
        val environment: Environment,
        val trackId: String,
        val password: String,
        val captchaAnswer: String? = null,
    )

    /**
     * Every field has a null default, so a success body missing any of them still decodes. Callers
     * must check masterToken and the other fields for null themselves.
     */
    @Serializable
    data class Result(
        val status: String? = null,
        val uid: Long? = null,
        @SerialName("x_token") val masterToken: String? = null,
        @SerialName("track_id") val trackId: String? = null,
        val state: String? = null,
    )
}
