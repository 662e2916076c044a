/*
 * Exchanges a master token for session cookies over the backend. The outer class hands its Params
 * to the nested RequestExecutor, which turns them into an OkHttp request; the base class sends it
 * and decodes the body with the Result serializer passed in its constructor. Params serves twice:
 * its fields shape the request, and through TokenSource it exposes the master token to the base
 * class.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.data.network.core.BaseMasterTokenRequest
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.core.AuthApi
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import com.yandex.passport.data.network.core.TokenSource
import javax.inject.Inject
import kotlinx.serialization.Serializable
import okhttp3.Request

internal class GetCookieByTokenRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    override val requestFactory: GetCookieByTokenRequest.RequestExecutor,
    masterTokenTombstoneManager: AuthApi,
) : BaseMasterTokenRequest<GetCookieByTokenRequest.Params, GetCookieByTokenRequest.Result, ErrorResponse.ErrorBody, GetCookieByTokenRequest.Result>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(GetCookieByTokenRequest.Result.serializer()),
    NetworkRequestHandler.create(),
    masterTokenTombstoneManager,
    "GetCookieByTokenRequest"
) {


    internal class RequestExecutor @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendExecutor<GetCookieByTokenRequest.Params> {
        /**
         * Gets the base URL from requestCreator for the given environment and location, sets the
         * path and client headers on a fresh builder, then builds the request.
         */
        override suspend fun execute(params: Params): Request {
            val request = requestCreator.createRequest(params.environment, params.locationId)
            val builder = RequestBuilder(request.baseUrl, null)
            builder.setPath("/1/bundle/auth/token/instantly/")
            builder.addHeader("Ya-Client-Host", params.host)
            builder.addHeader("Ya-Client-Cookie", "")
            // Sends the master token as an OAuth consumer authorization header, so this request
            // holds the raw token in memory while it is built.
            builder.addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken}")
            // Must run before build(), or the shared query additions would be missing from the
            // returned request.
            commonBackendQuery.execute(builder)
            return builder.build()
        }
    }

    data class Params(
        val environment: Environment,
        val locationId: Long,
        val masterToken: String,
        val host: String,
    ) : TokenSource {
        /**
         * Returns the same master token that goes into the authorization header.
         */
        override fun getValue(): String {
            return masterToken
        }
    }

    /**
     * Serializable because the base class parses the response body into this type by its generated
     * serializer.
     */
    @Serializable
    data class Result(
        val status: String,
        val cookies: List<String>,
    )
}
