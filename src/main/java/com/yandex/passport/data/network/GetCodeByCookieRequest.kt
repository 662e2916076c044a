/*
 * Exchanges browser cookies for an authorization code through the backend. The outer class passes
 * Params to its CookieRequestExecutor, which turns them into an OkHttp Request for the code_for_am
 * bundle path. The BackendRequest base is given a Result serializer, a NetworkRequestHandler and
 * ErrorResponse.ErrorBody as its error type.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import javax.inject.Inject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

internal class GetCodeByCookieRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    override val requestFactory: CookieRequestExecutor,
) : BackendRequest<GetCodeByCookieRequest.Params, GetCodeByCookieRequest.Result, ErrorResponse.ErrorBody, GetCodeByCookieRequest.Result>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(GetCodeByCookieRequest.Result.serializer()),
    NetworkRequestHandler.create()
) {

    /**
     * The cookie string and its host travel as headers, while the client credentials go as query
     * parameters. All five fields are non-null and are sent as given.
     */
    data class Params(
        val environment: Environment,
        val cookies: String,
        val cookieHost: String,
        val clientId: String,
        val clientSecret: String
    )

    class CookieRequestExecutor @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendExecutor<Params> {

        /**
         * Only delegates to fetchCode, so both entry points yield the same Request for the same
         * Params.
         */
        override suspend fun execute(argument: Params): Request {
            return fetchCode(argument)
        }

        suspend fun fetchCode(params: Params): Request {
            // The cookie request always uses location 0
            val request = requestCreator.createRequest(
                params.environment,
                0L
            )
            return RequestBuilder(request.baseUrl).apply {
                setPath("/1/bundle/auth/oauth/code_for_am/")

                addHeader("Ya-Client-Cookie", params.cookies)
                addHeader("Ya-Client-Host", params.cookieHost)
                addParam("client_id", params.clientId)
                addParam("client_secret", params.clientSecret)

                // The common query runs last, on the same builder, after the request-specific
                // headers and parameters are set and before build() is called.
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    /**
     * Decoded with the serializer handed to the base class. The JSON key code lands in codeValue,
     * and a response without expires_in decodes to Int.MAX_VALUE.
     */
    @Serializable
    data class Result(
        @SerialName("status") val status: String,
        @SerialName("code") val codeValue: String,
        @SerialName("expires_in") val expiresIn: Int = Int.MAX_VALUE
    )
}
