/*
 * Builds the HTTP request for the password-submit bundle path of a given environment and decodes
 * the JSON reply into Result. The nested executor builds the request and reaches the
 * BackendRequest base as requestFactory. The base gets a Result serializer for replies and uses
 * ErrorResponse.ErrorBody as its error type.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.HostDispatcher
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import javax.inject.Inject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

internal class GetQrLinkRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    override val requestFactory: PasswordSubmitExecutor
) : BackendRequest<GetQrLinkRequest.Params, GetQrLinkRequest.Result, ErrorResponse.ErrorBody, GetQrLinkRequest.Result>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(GetQrLinkRequest.Result.serializer()),
    NetworkRequestHandler.create()
) {


    /**
     * The environment is the only input, and the executor uses it for both the base URL and the
     * host header.
     */
    data class Params(val environment: Environment)

    /**
     * Each JSON key is mapped through SerialName. Every field except expiresIn has no default, so
     * a reply missing any of them fails decoding. If expires_in is absent, expiresIn becomes
     * Int.MAX_VALUE widened to Long, which is 2147483647.
     */
    @Serializable
    data class Result(
            val status: String,
            @SerialName("qr_url") val url: String,
            @SerialName("track_id") val trackId: String,
            @SerialName("csrf_token") val csrfToken: String,
            @SerialName("user_code") val userCode: String,
            @SerialName("expires_in") val expiresIn: Long = Int.MAX_VALUE.toLong(),
            @SerialName("verification_url") val verificationUrl: String
    )

    /**
     * Builds the request that the base BackendRequest sends for GetQrLinkRequest, using injected
     * helpers for the URL, host and shared query.
     */
    class PasswordSubmitExecutor @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery,
        private val hostDispatcher: HostDispatcher
    ) : SuspendExecutor<Params> {
        override suspend fun execute(request: Params): Request {
            // Only baseUrl is taken from the created request. The rest of that object is
            // discarded.
            val baseUrl = requestCreator.createRequest(request.environment, 0L).baseUrl
            val requestBuilder = RequestBuilder(baseUrl, null)
            requestBuilder.setPath("/2/bundle/auth/password/submit/")
            // The host comes from the same environment as the base URL, so the two stay
            // consistent.
            requestBuilder.addHeader("Ya-Client-Host", hostDispatcher.getHost(request.environment))
            requestBuilder.addHeader("Ya-Client-Cookie", "")
            requestBuilder.addQueryParameter("with_code", "1")
            // The common backend query fills in the builder before the request is built
            commonBackendQuery.execute(requestBuilder)
            return requestBuilder.build()
        }
    }
}
