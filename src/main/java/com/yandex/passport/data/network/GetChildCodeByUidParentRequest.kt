/*
 * Builds the backend call that trades a master token and a child account's uid for an
 * authorization code. The nested factory turns a Params value into an okhttp3.Request. It resolves
 * a base URL from the environment and location id, then sets the path, the header and the query
 * parameters. The shared common query step adds to the builder before it is built. The outer class
 * passes that factory, a Response serializer and a network handler to BackendRequest.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import com.yandex.passport.data.network.core.TokenSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import javax.inject.Inject

open class GetChildCodeByUidParentRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    override val requestFactory: GetNeochildCodeRequestFactory,
) : BackendRequest<GetChildCodeByUidParentRequest.Params, GetChildCodeByUidParentRequest.Response, ErrorResponse.ErrorBody, GetChildCodeByUidParentRequest.Response>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(GetChildCodeByUidParentRequest.Response.serializer()),
    NetworkRequestHandler.create()
) {

    class GetNeochildCodeRequestFactory @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendExecutor<GetChildCodeByUidParentRequest.Params> {

        override suspend fun execute(params: GetChildCodeByUidParentRequest.Params): okhttp3.Request {
            // Only baseUrl is kept from the created request. The path and every parameter are set
            // on a fresh RequestBuilder below.
            val url = requestCreator.createRequest(params.environment, params.locationId).baseUrl
            val request = RequestBuilder(url, null)
            request.setPath("/1/bundle/family/get_neochild_code/")
            request.addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken.valueOrDash()}")
            // When decryptedId or decryptedSecret is null, that parameter is left out of the query
            // entirely, not sent as an empty value.
            params.decryptedId?.let { request.addParam("client_id", it) }
            params.decryptedSecret?.let { request.addParam("client_secret", it) }
            request.addParam("neochild_uid", params.childUidString)

            // This runs after the request-specific fields are set and before build(), so anything
            // it adds to the builder ends up in the returned request.
            commonBackendQuery.execute(request)

            return request.build()
        }
    }

    data class Params(
        val masterToken: MasterToken,
        val environment: Environment,
        val locationId: Long,
        val decryptedId: String?,
        val decryptedSecret: String?,
        val childUidString: String,
    ) : TokenSource {
        /**
         * Returns the raw masterToken.value, while the header above is built from valueOrDash()
         * instead.
         */
        override fun getValue() = masterToken.value
    }

    @Serializable
    data class Response(
        val status: String,
        @SerialName("authorization_code") val codeValue: String,
        @SerialName("expires_in") val expiresIn: Int = Int.MAX_VALUE,
    )
}
