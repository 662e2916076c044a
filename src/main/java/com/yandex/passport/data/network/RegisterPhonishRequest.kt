/*
 * Builds and parses the backend call that registers a phonish account for a given track.
 * RegisterPhonishExecutor turns Params into an OkHttp request, using the base URL for the
 * environment, a fixed path, the track_id parameter and then the common backend query parameters.
 * RegisterPhonishResponseTransformer decodes the reply into either an error body or the status,
 * tokens and user info. Both are handed to the BackendRequest base, which runs them with the
 * injected dispatchers, OkHttp use case and listener.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.common.CommonConfig
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResponseParser
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseBodyReader
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.models.UserInfoData
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.JsonProvider
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import javax.inject.Inject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Response

/**
 * RegisterPhonishResult fills both result slots of the base class, so the parsed value is also the
 * final one.
 */
internal class RegisterPhonishRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    responseTransformer: RegisterPhonishResponseTransformer,
    override val requestFactory: RegisterPhonishExecutor,
) : BackendRequest<RegisterPhonishRequest.Params, RegisterPhonishRequest.RegisterPhonishResult, ErrorResponse.ErrorBody, RegisterPhonishRequest.RegisterPhonishResult>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    responseTransformer,
    NetworkRequestHandler.create()
) {

    data class Params(
        val environment: Environment,
        val trackId: String
    )

    /**
     * clientToken is null when the reply has no access_token, because Result defaults it to null.
     */
    data class RegisterPhonishResult(
        val status: String,
        val masterToken: String,
        val clientToken: String?,
        val userInfo: UserInfoData
    )

    internal class RegisterPhonishExecutor @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendExecutor<Params> {

        override suspend fun execute(params: Params): okhttp3.Request {
            // Only the baseUrl of the created request is used; the rest of the request is built
            // here.
            return params.registerPhonish(requestCreator.createRequest(params.environment, 0L).baseUrl, commonBackendQuery)
        }

        private suspend fun Params.registerPhonish(
            baseUrl: String,
            queries: CommonBackendQuery
        ): okhttp3.Request =
            RequestBuilder(baseUrl).apply {
                setPath("/1/bundle/mobile/register/phonish/")
                addParam("track_id", trackId)
            }.apply {
                // Common queries are applied to the same builder after track_id and before build,
                // so they land on the same request.
                queries.execute(this)
            }.build()
    }

    class RegisterPhonishResponseTransformer @Inject constructor(
        private val clock: CommonConfig
    ) : SerializerFactory<RegisterPhonishResult, ErrorResponse.ErrorBody> {
        override fun transform(response: Response): NetworkResult<RegisterPhonishResult, ErrorResponse.ErrorBody> {
            // The body is read once as a string and reused, both for decoding the tokens and for
            // UserInfoData.fromJson, so user info comes from the same JSON.
            val body = ResponseBodyReader.read(response)
            val result = JsonProvider.json.decodeFromString(
                NetworkResult.serializer(
                    Result.serializer(),
                    ErrorResponse.ErrorBody.serializer()
                ),
                body
            )
            // On success, the decoded Result maps into RegisterPhonishResult, and the ETag header
            // (null if absent) and the current time from clock go to the user info; error bodies
            // pass through unchanged.
            return ApiResponseParser.map(result) { result ->
                RegisterPhonishResult(result.status, result.masterToken, result.clientToken, UserInfoData.fromJson(body, response.header("ETag"), clock.currentTimeMillis()))
            }
        }
    }

    /**
     * Wire shape of a successful reply: x_token is required, while access_token may be missing.
     */
    @Serializable
    data class Result(
        val status: String,
        @SerialName("x_token") val masterToken: String,
        @SerialName("access_token") val clientToken: String? = null,
    )
}
