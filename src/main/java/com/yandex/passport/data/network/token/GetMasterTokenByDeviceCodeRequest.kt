/*
 * Exchanges a device code and client credentials for a master token through a backend call.
 * RequestFactory builds the request for the "/1/token" path from Params and the chosen
 * environment. ResponseTransformer decodes the response body into a success or error result, and
 * ResultTransformer turns that into a MasterToken or an exception. The outer class hands the two
 * transformers to BackendRequest and exposes the factory as its requestFactory.
 */
package com.yandex.passport.data.network.token

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.network.ErrorResponse.ErrorBody
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseBodyReader
import com.yandex.passport.data.exceptions.FailedResponseException
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.models.TokenResult
import com.yandex.passport.data.network.core.AuthApi
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.JsonProvider
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import com.yandex.passport.data.network.core.ErrorHandler
import javax.inject.Inject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import okhttp3.Response

/**
 * All collaborators come through injection; the nested helpers are injectable classes, so they can
 * be supplied here without manual wiring.
 */
internal class GetMasterTokenByDeviceCodeRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: AuthApi,

    ) : BackendRequest<GetMasterTokenByDeviceCodeRequest.Params, GetMasterTokenByDeviceCodeRequest.Result, ErrorBody, MasterToken>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    responseTransformer,
    resultTransformer
) {

    /**
     * The environment picks the base URL. The other three strings go into the query as code,
     * client_id and client_secret.
     */
    data class Params(
        val environment: Environment,
        val deviceCode: String,
        val decryptedId: String,
        val decryptedSecret: String
    )

    internal class ResultTransformer @Inject constructor() :
        NetworkRequestHandler<Params, Result, ErrorBody, MasterToken> {

        override fun handle(params: Params, result: NetworkResult<Result, ErrorBody>): MasterToken {
            return result.toMasterToken(params)
        }

        /**
         * Success keeps only the access token, so the refresh token, expiry and scope are dropped
         * at this step.
         */
        private fun NetworkResult<Result, ErrorBody>.toMasterToken(params: Params): MasterToken = when (this) {
            is NetworkResult.Success -> {
                MasterToken.create(value.accessToken)
            }

            is NetworkResult.Failure -> {
                // An INVALID_GRANT error is thrown directly with the error name and its details,
                // using an empty string when details are null. Every other error goes to
                // ErrorHandler.handle, and whatever that returns or throws becomes the outcome.
                when (value.error) {
                    BackendError.INVALID_GRANT ->
                        throw FailedResponseException(value.error.toString(), value.details.orEmpty())

                    else -> ErrorHandler.handle(value)
                }
            }
        }
    }

    internal class ResponseTransformer @Inject constructor() :
        SerializerFactory<Result, ErrorBody> {
        override fun transform(response: Response): NetworkResult<Result, ErrorBody> = with(JsonProvider.json()) {
            // The serializer pairs the Result and ErrorBody shapes, so one decode covers both
            // success and error bodies.
            val serializer = NetworkResult.serializer(Result.serializer(), ErrorBody.serializer())
            decodeFromString(serializer, ResponseBodyReader.read(response))
        }
    }

    internal class RequestFactory @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendExecutor<Params> {

        override suspend fun execute(params: Params): Request = performRequest(params)

        private suspend fun performRequest(params: Params): Request {
            // Only baseUrl is taken from the created request; everything else is rebuilt below.
            val baseUrl = requestCreator.createRequest(params.environment, 0L)
            return RequestBuilder(baseUrl.baseUrl).apply {
                setPath("/1/token")
                addParam("grant_type", "device_code")
                addParam("client_id", params.decryptedId)
                addParam("client_secret", params.decryptedSecret)
                addParam("code", params.deviceCode)
                // This runs after the grant parameters, so the shared query values are added to
                // the same builder just before build.
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    /**
     * refresh_token, access_token and token_type have no defaults and must be present to decode.
     * expires_in may be missing, and scope becomes an empty string when absent.
     */
    @Serializable
    data class Result(
        @SerialName("access_token") val accessToken: String,
        @SerialName("expires_in") val expiresIn: Long? = null,
        @SerialName("refresh_token") val refreshToken: String,
        @SerialName("token_type") val tokenType: String,
        @SerialName("scope") val scope: String = "",
    ) : TokenResult {
        /**
         * Exposes the access token through TokenResult under the common name token.
         */
        override val token: String get() = accessToken

    }
}
