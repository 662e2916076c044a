/*
 * Disables phonish authentication by master token through the shared master-token request base.
 * The outer class gives BaseMasterTokenRequest its dispatchers, HTTP use case, response listener,
 * a Result serializer, a default network handler and the AuthApi, under the name
 * "DisablePhonishRequest". The nested executor turns Params into an OkHttp Request: a base URL
 * from environment and location, a fixed path, an OAuth header carrying the master token, then the
 * shared query parameters. Params also exposes that token as its TokenSource value.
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
import kotlinx.serialization.Serializable
import okhttp3.Request

import javax.inject.Inject

/**
 * Result is both the second and fourth type argument, and its generated serializer is the one
 * passed to the base.
 */
class DisablePhonishRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    override val requestFactory: DisablePhonishRequestExecutor,
    masterTokenTombstoneManager: AuthApi,
) : BaseMasterTokenRequest<DisablePhonishRequest.Params, DisablePhonishRequest.Result, ErrorResponse.ErrorBody, DisablePhonishRequest.Result>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(DisablePhonishRequest.Result.serializer()),
    NetworkRequestHandler.create(),
    masterTokenTombstoneManager,
    "DisablePhonishRequest"
) {

    /**
     * Keeps no state between calls and builds each request only from the given Params.
     */
    class DisablePhonishRequestExecutor @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendExecutor<Params> {
        override suspend fun execute(params: Params): Request {
            // The base URL is chosen on each call from the environment and location id.
            val baseUrl = requestCreator.createRequest(params.environment, params.locationId)

            val requestBuilder = RequestBuilder(baseUrl.url).apply {
                setPath("/1/bundle/account/phonish/disable_auth_by_xtoken")
                // The token goes in as-is after the OAuth prefix, in a header rather than the
                // query.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken}")
            }

            // Adds the query parameters shared by all backend requests
            commonBackendQuery.execute(requestBuilder)

            // Builds only after the common parameters are added, so the request includes them.
            return requestBuilder.build()
        }
    }

    @Serializable
    data class Result(val status: String)

    data class Params(
        val environment: Environment,
        val locationId: Long,
        val masterToken: String
    ) : TokenSource {
        /**
         * Returns the same non-null token that the header uses.
         */
        override fun getValue(): String? = masterToken
    }
}
