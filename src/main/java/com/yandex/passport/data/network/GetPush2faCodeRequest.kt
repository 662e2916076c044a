/*
 * Builds and decodes a backend call that fetches a push two-factor code for a given track. The
 * outer request hands its Params to the nested RequestExecutor, which turns them into an OkHttp
 * Request. The serializer for Result passed to the base class decodes the reply body into that
 * type. The master token is used twice: once as the authorization header value, and once through
 * Params implementing TokenSource.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.data.network.core.BaseMasterTokenRequest
import com.yandex.passport.common.account.MasterToken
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

internal class GetPush2faCodeRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    override val requestFactory: RequestExecutor,
    masterTokenTombstoneManager: AuthApi,
) : BaseMasterTokenRequest<GetPush2faCodeRequest.Params, GetPush2faCodeRequest.Result, ErrorResponse.ErrorBody, GetPush2faCodeRequest.Result>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(GetPush2faCodeRequest.Result.serializer()),
    NetworkRequestHandler.create(),
    masterTokenTombstoneManager,
    "GetPush2faCodeRequest"
) {

    class RequestExecutor @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendExecutor<Params> {

        override suspend fun execute(params: Params): Request {
            // Only the base URL is kept from the created request. The environment and location id
            // choose it, and the path, header and query are all set below.
            val url = requestCreator.createRequest(params.environment, params.locationId).baseUrl
            val builder = RequestBuilder(url, null)
            builder.setPath("/1/bundle/push/2fa/get_code/")
            // The header value is the master token after the "OAuth " prefix, so a token abc
            // yields "OAuth abc".
            builder.addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken.requireValue()}")
            // The track id travels as the track_id query parameter, so it becomes part of the
            // built URL.
            builder.addQueryParameter("track_id", params.trackId)
            // Adds the query parameters shared by all backend requests
            commonBackendQuery.execute(builder)
            return builder.build()
        }
    }

    data class Params(
        val environment: Environment,
        val locationId: Long,
        val masterToken: MasterToken,
        val trackId: String,
    ) : TokenSource {

        /**
         * Returns the token's raw value, which may be null, unlike the requireValue call used for
         * the header.
         */
        override fun getValue(): String? = masterToken.value
    }

    /**
     * otp defaults to null, so a reply that carries only status still decodes, and callers must
     * check otp before using it.
     */
    @Serializable
    data class Result(
        val status: String,
        val otp: String? = null,
    )
}
