/*
 * Builds and handles a backend call that submits an SMS confirmation code for a phone track.
 * RequestExecutor turns Params into an OkHttp request, and the class hands BackendRequest a
 * serializer for Result along with ResultHandler. ResultHandler returns nothing on success and
 * throws on failure, so a caller learns of a rejected code only through an exception.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ErrorHandler
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import javax.inject.Inject
import kotlinx.serialization.Serializable

internal class SmsCodeVerificationRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    resultTransformer: SmsCodeVerificationRequest.ResultHandler,
    requestFactory: SmsCodeVerificationRequest.RequestExecutor
) : BackendRequest<SmsCodeVerificationRequest.Params, SmsCodeVerificationRequest.Result, ErrorResponse.ErrorBody, Unit>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(Result.serializer()),
    resultTransformer
) {

    /**
     * Exposes the injected executor as the request factory the base class uses to build each
     * request.
     */
    override val requestFactory: RequestExecutor = requestFactory

    class RequestExecutor @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendExecutor<Params> {
        override suspend fun execute(params: Params): okhttp3.Request {
            // The base URL comes from the creator for the environment in Params, so each
            // environment targets its own host.
            val responseHandler = requestCreator.createRequest(params.environment, 0L)
            val requestBuilder =
                RequestBuilder(responseHandler.baseUrl)
            // authBySms true selects the tracked-secure commit path, and false selects the plain
            // confirm path; both receive the same two parameters.
            if (params.authBySms)
                requestBuilder.setPath("/1/bundle/phone/confirm_tracked_secure/commit/")
            else requestBuilder.setPath("/1/bundle/phone/confirm/commit/")
            requestBuilder.addParam("track_id", params.trackId)
            requestBuilder.addParam("code", params.code)
            // Common backend parameters are applied to the builder before build(), so they end up
            // in the finished request.
            commonBackendQuery.execute(requestBuilder)
            return requestBuilder.build()
        }
    }

    @Serializable
    data class Result(
        val status: String
    )

    /**
     * On success nothing is read from Result, so its status string is never checked here.
     */
    class ResultHandler @Inject constructor() : NetworkRequestHandler<Params, Result, ErrorResponse.ErrorBody, Unit> {
        override fun handle(
            params: Params,
            result: NetworkResult<Result, ErrorResponse.ErrorBody>
        ) {
            when (result) {
                is NetworkResult.Failure -> {
                    val errors =
                        result.value.errors
                    // Throws for the first backend error in the list
                    for (error in errors) {
                        ErrorHandler.handle(error)
                    }
                    // Reached only when no ErrorHandler.handle call threw, including an empty
                    // error list; for example, errors = [] skips the loop and error() raises
                    // IllegalStateException.
                    error("Internal error: Can't throw exception for error list $errors")
                }

                is NetworkResult.Success -> Unit
            }
        }
    }

    /**
     * trackId and code are sent as track_id and code, and authBySms only picks the endpoint path.
     */
    data class Params(
        val environment: Environment,
        val trackId: String,
        val code: String,
        val authBySms: Boolean,
    )
}
