/*
 * Requests a device code and a user code for a client id, optionally naming the device and hinting
 * a login. Unlike the other requests, it hands BackendRequest its own ResponseParser. The parser
 * reads the whole body and decodes it through the shared Json as a NetworkResult of Result or
 * ErrorBody. ResultTransformer then returns the value on success, or passes the error body to
 * ErrorHandler.handle on failure.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.network.ResponseBodyReader
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ErrorHandler
import com.yandex.passport.data.network.core.JsonProvider
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.data.network.core.SuspendExecutor
import javax.inject.Inject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import okhttp3.Response

/**
 * Asks the back-end for a device code (and the user code shown to the user) that
 * GetMasterTokenByDeviceCodeRequest later exchanges for a master token.
 */
internal class GetDeviceCodeRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    override val requestFactory: DeviceCodeRequestSender,
    responseParser: ResponseParser,
    resultTransformer: ResultTransformer,
) : BackendRequest<GetDeviceCodeRequest.Params, GetDeviceCodeRequest.Result, ErrorResponse.ErrorBody, GetDeviceCodeRequest.Result>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    responseParser,
    resultTransformer
) {

    class DeviceCodeRequestSender @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendExecutor<Params> {
        override suspend fun execute(params: Params): Request {
            // Only the baseUrl of the request created for the environment is used. The device-code
            // path and parameters are added to it.
            val baseUrl = requestCreator.createRequest(params.environment, 0L).baseUrl
            return RequestBuilder(baseUrl).apply {
                setPath("/1/device/code/")
                addParam("client_id", params.clientId)
                addParam("device_name", params.deviceName)
                // deviceName and loginHint may be null, and they are handed to addParam as they
                // are.
                addParam("login_hint", params.loginHint)
                // Adds the common back-end parameters through the same builder after this
                // request's own.
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    /**
     * NetworkResult's serializer decides whether the body reads as success or failure. A body that
     * fits neither shape makes decodeFromString throw a SerializationException instead of
     * returning a result.
     */
    class ResponseParser @Inject constructor() : SerializerFactory<Result, ErrorResponse.ErrorBody> {
        override fun transform(response: Response): NetworkResult<Result, ErrorResponse.ErrorBody> =
            JsonProvider.json.decodeFromString(
                NetworkResult.serializer(Result.serializer(), ErrorResponse.ErrorBody.serializer()),
                ResponseBodyReader.read(response)
            )
    }

    /**
     * Failures are not logged here, unlike in the password request. The error body goes straight
     * to ErrorHandler.handle.
     */
    class ResultTransformer @Inject constructor() : NetworkRequestHandler<Params, Result, ErrorResponse.ErrorBody, Result> {
        override fun handle(params: Params, result: NetworkResult<Result, ErrorResponse.ErrorBody>): Result =
            when (result) {
                is NetworkResult.Success -> result.value
                is NetworkResult.Failure -> ErrorHandler.handle(result.value)
            }
    }

    /**
     * clientId is required, while deviceName and loginHint are nullable for callers that lack
     * them.
     */
    data class Params(
        val environment: Environment,
        val clientId: String,
        val deviceName: String?,
        val loginHint: String?,
    )

    /**
     * deviceCode and userCode have no defaults, so a success body without either fails to decode.
     * verificationUrl defaults to null, and expiresIn and interval default to 0 when absent.
     */
    @Serializable
    data class Result(
        @SerialName("device_code") val deviceCode: String,
        @SerialName("user_code") val userCode: String,
        @SerialName("verification_url") val verificationUrl: String? = null,
        @SerialName("expires_in") val expiresIn: Int = 0,
        @SerialName("interval") val interval: Int = 0,
    )
}
