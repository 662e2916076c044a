/*
 * Exchanges a host's session cookies for a master token through the backend. Request builds the
 * HTTP call, ResponseTransformer decodes the JSON reply into a NetworkResult, and
 * ResultTransformer turns that result into a MasterToken or throws. The constructor hands these
 * pieces to the BackendRequest base, which is typed by Params, Result, the error body and
 * MasterToken.
 */
package com.yandex.passport.data.network.token

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.network.ResponseBodyReader
import com.yandex.passport.data.exceptions.InvalidGrantException
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.models.TokenResult
import com.yandex.passport.data.network.core.AuthApi
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ErrorHandler
import com.yandex.passport.data.network.core.JsonProvider
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Response
import javax.inject.Inject

internal class GetMasterTokenByCookieRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    override val requestFactory: Request,
    masterTokenTombstoneManager: AuthApi,
) : BackendRequest<GetMasterTokenByCookieRequest.Params, GetMasterTokenByCookieRequest.Result, ErrorResponse.ErrorBody, MasterToken>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    responseTransformer,
    resultTransformer
) {

    /**
     * Inputs for one exchange: environment and locationId pick the base URL, cookieHost and
     * cookies travel as headers, and the client credentials and the optional trackId travel as
     * parameters.
     */
    data class Params(
        val environment: Environment,
        val cookieHost: String,
        val cookies: String,
        val trackId: String?,
        val locationId: Long,
        val clientId: String,
        val clientSecret: String,
    )

    internal class Request @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendExecutor<Params> {
        override suspend fun execute(params: Params): okhttp3.Request {
            return executeRequest(params)
        }

        /**
         * Starts from the base URL for the given environment and location, then adds path, headers
         * and parameters. commonBackendQuery.execute runs last on the same builder, so its
         * additions sit beside these before build() freezes the request.
         */
        suspend fun executeRequest(params: Params) =
            RequestBuilder(requestCreator.createRequest(params.environment, params.locationId).baseUrl, null)
                .apply {
                    setPath("/1/bundle/oauth/token_by_sessionid")
                    addHeader("Ya-Client-Host", params.cookieHost)
                    addHeader("Ya-Client-Cookie", params.cookies)
                    addParam("client_id", params.clientId)
                    addParam("client_secret", params.clientSecret)
                    // A null trackId leaves the parameter out instead of sending an empty value.
                    params.trackId?.let {
                        addParam("track_id", it)
                    }
                    commonBackendQuery.execute(this)
                }
                .build()
    }

    internal class ResponseTransformer @Inject constructor() : SerializerFactory<Result, ErrorResponse.ErrorBody> {
        override fun transform(response: Response): NetworkResult<Result, ErrorResponse.ErrorBody> {
            val body = ResponseBodyReader.read(response)
            // The combined serializer decodes the body as either a Result or an ErrorBody. A body
            // matching neither makes decodeFromString throw, so no MasterToken is produced.
            return JsonProvider.get().decodeFromString(NetworkResult.serializer(Result.serializer(), ErrorResponse.ErrorBody.serializer()), body)
        }
    }

    internal class ResultTransformer @Inject constructor() : NetworkRequestHandler<Params, Result, ErrorResponse.ErrorBody, MasterToken> {

        override fun handle(params: Params, result: NetworkResult<Result, ErrorResponse.ErrorBody>): MasterToken {
            return transformResult(params, result)
        }

        /**
         * Success wraps the raw access_token in a MasterToken. Failures are checked in order:
         * rejected grant or session, then the single error field, then the first entry of the
         * errors list. For example, errors = [SESSIONID_INVALID] with null details throws
         * InvalidGrantException with the list's text and an empty details string.
         */
        fun transformResult(params: Params, result: NetworkResult<Result, ErrorResponse.ErrorBody>): MasterToken {
            return when (result) {
                is NetworkResult.Success -> {
                    val result = result.value
                    MasterToken.create(result.getRawAccessToken())
                }
                is NetworkResult.Failure -> {
                    val response = result.value
                    // A rejected grant or session cookie gets its own exception
                    if (response.errors.any { it == BackendError.INVALID_GRANT || it == BackendError.SESSIONID_INVALID }) {
                        throw InvalidGrantException(response.errors.toString(), response.details.orEmpty())
                    }
                    // If handle returns for this error instead of throwing, the errors list below
                    // is still consulted.
                    response.error?.let { ErrorHandler.handle(it) }
                    // With an empty errors list the call reaches error(), which throws
                    // IllegalStateException.
                    val firstError = response.errors.firstOrNull()
                    if (firstError != null)
                        ErrorHandler.handle(firstError)
                    else
                        error("Internal error: Can't throw exception for error list ${response.errors}")
                }
            }
        }
    }

    /**
     * status and access_token have no defaults, so a reply lacking either fails decoding.
     */
    @Serializable
    data class Result(
        @SerialName("status") val status: String,
        @SerialName("access_token") private val accessToken: String
    ) : TokenResult {
        /**
         * Both token and getRawAccessToken return the same decoded access_token.
         */
        override val token: String get() = accessToken

        fun getRawAccessToken(): String = accessToken
    }
}
