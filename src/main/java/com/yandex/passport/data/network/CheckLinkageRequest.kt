/*
 * Builds the linkage check and decodes its JSON into Result. BackendRequest gets the
 * RequestFactory, a serializer made for Result, and the stock NetworkRequestHandler.create()
 * handler. Unlike the password request, nothing here logs the back-end's errors. The first master
 * token authenticates the call, and the second is the account being checked against it.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.data.network.core.SuspendExecutor
import javax.inject.Inject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

/**
 * Asks the back-end whether the account of the second master token is linked to (or may be
 * linked to) the account of the first one.
 */
internal class CheckLinkageRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    override val requestFactory: RequestFactory,
) : BackendRequest<CheckLinkageRequest.Params, CheckLinkageRequest.Result, ErrorResponse.ErrorBody, CheckLinkageRequest.Result>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(Result.serializer()),
    NetworkRequestHandler.create()
) {

    class RequestFactory @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendExecutor<Params> {
        override suspend fun execute(params: Params): Request {
            val baseUrl = requestCreator.createRequest(params.environment, 0L).baseUrl
            return RequestBuilder(baseUrl).apply {
                setPath("/1/bundle/account/linkage/check/")
                // The base account's master token goes in the Ya-Consumer-Authorization header, in
                // the form "OAuth " followed by the token.
                addHeader("Ya-Consumer-Authorization", "OAuth " + params.baseMasterToken)
                // The other account's token travels as the other_token parameter, not as a header.
                addParam("other_token", params.accountToCheckMasterToken)
                addParam("client_id", params.clientId)
                // The timestamp is sent as the decimal text of the Long as given.
                addParam("timestamp", params.timeStamp.toString())
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    /**
     * Both tokens are nullable. clientId and timeStamp are passed through unchanged as parameters.
     */
    data class Params(
        val baseMasterToken: String?,
        val accountToCheckMasterToken: String?,
        val clientId: String,
        val environment: Environment,
        val timeStamp: Long,
    )

    /**
     * Missing fields decode to false and an empty list, so an answer without them reads as neither
     * linked nor allowed, with no accounts.
     */
    @Serializable
    data class Result(
        @SerialName("is_linked") val isLinked: Boolean = false,
        @SerialName("is_allowed") val isAllowed: Boolean = false,
        @SerialName("accounts") val accounts: List<String> = emptyList(),
    )
}
