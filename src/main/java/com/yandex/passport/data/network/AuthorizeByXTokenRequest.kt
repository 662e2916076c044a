/*
 * Sends the master token to the backend's x_token auth bundle and decodes the reply into a status,
 * a track id and an optional host. Params holds everything one call needs, the nested factory
 * turns Params into an OkHttp Request, and the serializer built from Result's generated serializer
 * reads the response body. The outer class only hands these pieces and its name string to
 * BaseMasterTokenRequest, whose success type and final type are both Result.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.data.network.core.BaseMasterTokenRequest
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.core.AuthApi
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import com.yandex.passport.data.network.core.TokenSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import javax.inject.Inject

internal class AuthorizeByXTokenRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    override val requestFactory: AuthorizeByXTokenRequestFactory,
    masterTokenTombstoneManager: AuthApi
) : BaseMasterTokenRequest<AuthorizeByXTokenRequest.Params, AuthorizeByXTokenRequest.Result, ErrorResponse.ErrorBody, AuthorizeByXTokenRequest.Result>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(AuthorizeByXTokenRequest.Result.serializer()),
    NetworkRequestHandler.create(),
    masterTokenTombstoneManager,
    "AuthorizeByXTokenRequest"
) {

    /**
     * Inputs for one call; yandexUidCookieValue defaults to null and is passed unchanged to the
     * yandexuid query parameter.
     */
    data class Params(
        val environment: Environment,
        val locationId: Long,
        val masterToken: MasterToken,
        val returnUrl: CommonUrl,
        val yandexUidCookieValue: String? = null
    ) : TokenSource {

        /**
         * Gives the raw master token value as the TokenSource value, the same string the factory
         * puts after OAuth in the header.
         */
        override fun getValue(): String? = masterToken.value
    }

    class AuthorizeByXTokenRequestFactory @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendExecutor<Params> {

        override suspend fun execute(params: Params): Request {
            // The environment and location choose the base URL, and only the path, header and
            // parameters below are added to it; for a token value abc the header reads OAuth abc.
            return requestCreator.createRequest(params.environment, params.locationId).let {
                RequestBuilder(it.baseUrl).apply {
                    setPath("/1/bundle/auth/x_token/")
                    addHeader("Ya-Consumer-Authorization", "OAuth " + params.masterToken.value)
                    addQueryParameter("type", "x-token")
                    addQueryParameter("retpath", params.returnUrl.urlString)
                    addQueryParameter("yandexuid", params.yandexUidCookieValue)
                    // Runs last on the same builder, after this call's own parameters are set and
                    // before build().
                    commonBackendQuery.execute(this)
                }.build()
            }
        }
    }

    /**
     * Decoding fails when status or track_id is missing because both are required, while a missing
     * passport_host leaves host null.
     */
    @Serializable
    data class Result(
        val status: String,
        @SerialName("track_id")
        val trackId: String,
        @SerialName("passport_host")
        val host: String? = null
    )
}
