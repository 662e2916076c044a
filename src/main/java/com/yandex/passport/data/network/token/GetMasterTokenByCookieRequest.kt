package com.yandex.passport.data.network.token

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.network.ResponseBodyReader
import com.yandex.passport.common.network.SerializerPair
import com.yandex.passport.data.exceptions.InvalidGrantException
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.models.TokenResult
import com.yandex.passport.data.network.core.AuthApi
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.BackendResultTransformer
import com.yandex.passport.data.network.core.BaseRequest
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ErrorHandler
import com.yandex.passport.data.network.core.JsonProvider
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.data.network.core.SuspendExecutor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Response
import javax.inject.Inject

/**
 * Exchanges a session cookie for a master token by calling the oauth token_by_sessionid endpoint
 * with client credentials.
 */
internal class GetMasterTokenByCookieRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    override val requestFactory: Request,
    masterTokenTombstoneManager: AuthApi,
) : BaseRequest<Params>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer,
    masterTokenTombstoneManager,
    tagToLog = "GetMasterTokenByCookieRequest",
) {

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
    ) : SuspendExecutor {
        override suspend fun execute(params: Any?): Any? {
            // Params must be a GetMasterTokenByCookieRequest.Params; any other type throws
            // ClassCastException.
            return executeRequest(params as Params)
        }

        suspend fun executeRequest(params: Params) =
            RequestBuilder(requestCreator.createRequest(params.environment, params.locationId).baseUrl, null)
                .apply {
                    setPath("/1/bundle/oauth/token_by_sessionid")
                    // The session cookies and their host travel as headers rather than query
                    // parameters, so the backend can validate the cookie for that host.
                    addHeader("Ya-Client-Host", params.cookieHost)
                    addHeader("Ya-Client-Cookie", params.cookies)
                    addParam("client_id", params.clientId)
                    addParam("client_secret", params.clientSecret)
                    // The track id is optional and is sent only when present, so a null track id
                    // leaves the parameter out entirely.
                    params.trackId?.let {
                        addParam("track_id", it)
                    }
                    // Common query parameters are added after the endpoint-specific ones and the
                    // path, all on the same builder before build.
                    commonBackendQuery.execute(this)
                }
                .build()
    }

    internal class ResponseTransformer @Inject constructor() : SerializerFactory {
        override fun transformResponse(response: Response): NetworkResult<*> {
            val body = ResponseBodyReader.read(response)
            return JsonProvider.get().decodeFromString(SerializerPair(Result.serializer(), ErrorResponse.serializer()), body)
        }
    }

    internal class ResultTransformer @Inject constructor() : BackendResultTransformer {

        override fun transform(params: Any?, result: NetworkResult<*>): Any? {
            return transformResult(params as Params, result)
        }

        fun transformResult(params: Params, result: NetworkResult<*>): MasterToken {
            return when (result) {
                is NetworkResult.Success -> {
                    // The success payload is the serialized Result; its access token becomes the
                    // master token value.
                    val result = result.value as Result
                    MasterToken.create(result.getRawAccessToken())
                }
                is NetworkResult.Failure -> {
                    // A failure result always holds an ErrorResponse, since the response
                    // transformer pairs Result with ErrorResponse serializers.
                    val response = result.value as ErrorResponse
                    // A rejected grant or session cookie gets its own exception
                    if (response.errors.any { it == BackendError.INVALID_GRANT || it == BackendError.SESSIONID_INVALID }) {
                        throw InvalidGrantException(response.errors.toString(), response.description.orEmpty())
                    }
                    // A top-level error code takes precedence over the error list; the list is
                    // consulted only when no code is present or throwing for the code returns.
                    response.code?.let { ErrorHandler.throwFor(it) }
                    // Only the first listed error decides the exception; later entries are ignored
                    // once the rejected-grant case has been ruled out.
                    val firstError = response.errors.firstOrNull()
                    if (firstError != null)
                        ErrorHandler.throwFor(firstError)
                    else
                        error("Internal error: Can't throw exception for error list ${response.errors}")
                }
            }
        }
    }

    @Serializable
    data class Result(
        @SerialName("status") val status: String,
        @SerialName("access_token") private val accessToken: String
    ) : TokenResult {
        override fun getAccessToken(): String = accessToken

        fun getRawAccessToken(): String = accessToken
    }
}
