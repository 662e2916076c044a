/*
 * Exchanges a track id and decrypted client credentials for a master token at the backend's
 * /1/oauth/token endpoint. RequestFactory turns Params into an OkHttp Request. The base
 * BackendRequest runs it with the Result serializer. ResultTransformer then maps the NetworkResult
 * to a MasterToken, and Result gives the parsed body's token through the TokenResult interface.
 */
package com.yandex.passport.data.network.token

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.models.TokenResult
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.AuthApi
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import com.yandex.passport.data.network.core.parseMasterToken
import javax.inject.Inject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

/**
 * The base class receives the dispatchers, HTTP use case, response listener, a serializer for
 * Result and the transformer, while requestFactory is overridden so the base can build each
 * request from Params.
 */
internal class GetMasterTokenByTrackIdRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    resultTransformer: ResultTransformer,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: AuthApi
) : BackendRequest<GetMasterTokenByTrackIdRequest.Params, GetMasterTokenByTrackIdRequest.Result, ErrorResponse.ErrorBody, MasterToken>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(Result.serializer()),
    resultTransformer
) {

    /**
     * environment only selects the base URL, and the other three values become the query
     * parameters track_id, client_id and client_secret.
     */
    data class Params(
        val environment: Environment,
        val trackId: String,
        val decryptedId: String,
        val decryptedSecret: String
    )

    class RequestFactory @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendExecutor<Params> {

        override suspend fun execute(params: Params): Request {
            // Only baseUrl is read from the created request, and path and parameters are set
            // below.
            val passportUrl = requestCreator.createRequest(params.environment, 0L)
            return RequestBuilder(passportUrl.baseUrl, null).run {
                setPath("/1/oauth/token")
                addParam("client_id", params.decryptedId)
                addParam("client_secret", params.decryptedSecret)
                addParam("track_id", params.trackId)
                // adds the parameters shared by all backend requests
                commonBackendQuery.execute(this)
                build()
            }
        }
    }

    class ResultTransformer @Inject constructor() : NetworkRequestHandler<Params, Result, ErrorResponse.ErrorBody, MasterToken> {
        override fun handle(params: Params, result: NetworkResult<Result, ErrorResponse.ErrorBody>): MasterToken {
            // The whole NetworkResult, success or error body alike, is passed to parseMasterToken,
            // so how failures map to a MasterToken is decided there.
            return parseMasterToken(result)
        }
    }

    @Serializable
    data class Result(
        val status: String,
        @SerialName("oauth")
        val oAuth: OAuth
    ) : TokenResult {

        /**
         * Reads the nested oauth.access_token, so TokenResult callers need not know the JSON
         * nesting.
         */
        override val token: String
            get() = oAuth.token

        @Serializable
        data class OAuth(
            @SerialName("access_token")
            val token: String
        )
    }
}
