/*
 * Exchanges a master token for a token from the backend's /1/token endpoint, sending it as an
 * "x-token" grant along with a client id and secret. RequestFactory builds the HTTP request from
 * Params. HttpResponseTransformer decodes the response body into a NetworkResult holding either a
 * Result or an error body. ResultTransformer then returns that Result or throws. These pieces and
 * an AuthApi are handed to BaseMasterTokenRequest with a fixed name string, and Params doubles as
 * the TokenSource exposing the master token's value.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.network.ResponseBodyReader
import com.yandex.passport.data.exceptions.ApiException
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.core.AuthApi
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.BaseMasterTokenRequest
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ErrorHandler
import com.yandex.passport.data.network.core.JsonProvider
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.data.network.core.SuspendExecutor
import com.yandex.passport.data.network.core.TokenSource
import javax.inject.Inject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import okhttp3.Response

class GetClientOrMasterTokenByMasterTokenRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    responseTransformer: HttpResponseTransformer,
    resultTransformer: ResultTransformer,
    requestFactory: RequestFactory,
    masterTokenTombstoneManager: AuthApi,
) : BaseMasterTokenRequest<GetClientOrMasterTokenByMasterTokenRequest.Params, GetClientOrMasterTokenByMasterTokenRequest.Result, ErrorResponse.ErrorBody, GetClientOrMasterTokenByMasterTokenRequest.Result>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    responseTransformer,
    resultTransformer,
    masterTokenTombstoneManager,
    "GetClientOrMasterTokenByMasterTokenRequest"
) {

    /**
     * Fills the property declared by the base class with the injected factory.
     */
    override val requestFactory: RequestFactory = requestFactory

    data class Params(
        val environment: Environment,
        val locationId: Long,
        val masterToken: MasterToken,

        val clientId: String,
        val clientSecret: String,
        val applicationPackageName: String?,
        val applicationVersion: String?
    ) : TokenSource {

        /**
         * Uses the same requireValue call that supplies the access_token query parameter, so both
         * read the same token value.
         */
        override fun getValue(): String = masterToken.requireValue()
    }

    class RequestFactory @Inject constructor(
        private val backendRequestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendExecutor<Params> {

        override suspend fun execute(params: Params): Request {
            return buildRequest(params)
        }

        /**
         * The parameter is nullable, but the !! makes a null argument throw a NullPointerException
         * before any request is built. The base URL comes from the environment and location id.
         */
        suspend fun buildRequest(params: Params?): Request {
            val backendRequest = backendRequestCreator.createRequest(params!!.environment, params.locationId)
            val builder = RequestBuilder(backendRequest.baseUrl)
            builder.setPath("/1/token")
            builder.addParam("grant_type", "x-token")
            builder.addParam("access_token", params.masterToken.requireValue())
            builder.addParam("client_id", params.clientId)
            builder.addParam("client_secret", params.clientSecret)
            // Runs after the token-specific parameters and before build(), so anything it adds to
            // the builder ends up in the final request.
            commonBackendQuery.execute(builder)
            return builder.build()
        }
    }

    class HttpResponseTransformer @Inject constructor() : SerializerFactory<Result, ErrorResponse.ErrorBody> {
        override fun transform(response: Response): NetworkResult<Result, ErrorResponse.ErrorBody> {
            // Reads the whole body as a string, then decodes it with a NetworkResult serializer
            // that selects either the Success shape (Result) or the Failure shape (ErrorBody).
            val responseBodyString: String = ResponseBodyReader.read(response)
            return JsonProvider.getJson().decodeFromString(
                NetworkResult.serializer(
                    Result.serializer(),
                    ErrorResponse.ErrorBody.serializer()
                ), responseBodyString
            )
        }
    }

    /**
     * Only expires_in may be absent and defaults to null. A body missing access_token, token_type
     * or uid fails to decode. The private fields are never read in this code.
     */
    @Serializable
    data class Result(

        @SerialName("access_token")
        val accessToken: String,

        @SerialName("expires_in")
        private val expiresIn: Long? = null,

        @SerialName("token_type")
        private val tokenType: String,

        @SerialName("uid")
        private val uid: Long
    )

    class ResultTransformer @Inject constructor() : NetworkRequestHandler<Params, Result, ErrorResponse.ErrorBody, Result> {

        /**
         * Returns a successful Result unchanged and turns a failure into an exception, so callers
         * never receive the error body.
         */
        override fun handle(params: Params, result: NetworkResult<Result, ErrorResponse.ErrorBody>): Result {
            return mapResult(params, result)
        }

        fun mapResult(params: Params, result: NetworkResult<Result, ErrorResponse.ErrorBody>): Result {
            return when (result) {
                is NetworkResult.Success -> result.value
                is NetworkResult.Failure -> {
                    val body = result.value
                    // This one error string is raised directly as an ApiException carrying that
                    // text. Every other error is passed to ErrorHandler using the body's details
                    // instead.
                    if ("forbidden account type" == body.error) throw ApiException(body.error)
                    // Always throws a matching backend exception
                    ErrorHandler.handle(body.details)
                }
            }
        }
    }
}
