/*
 * Exchanges a track id and client credentials for a master token. ExchangeUseCase turns Params
 * into an OkHttp request against the environment's base URL. The serializer generated for Result
 * is handed to BackendRequest. MasterTokenTransformer then turns the resulting NetworkResult into
 * a MasterToken through parseMasterToken.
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
import com.yandex.passport.data.network.core.AuthApi
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import com.yandex.passport.data.network.core.parseMasterToken
import javax.inject.Inject
import kotlinx.serialization.Serializable
import okhttp3.Request

class GetMasterTokenForwardByTrackRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    resultTransformer: MasterTokenTransformer,
    override val requestFactory: ExchangeUseCase,
    masterTokenTombstoneManager: AuthApi,
) : BackendRequest<GetMasterTokenForwardByTrackRequest.Params, GetMasterTokenForwardByTrackRequest.Result, ErrorResponse.ErrorBody, MasterToken>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(Result.serializer()),
    resultTransformer
) {

    public class ExchangeUseCase @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendExecutor<Params> {
        override suspend fun execute(params: Params): Request {
            // Only the base URL of this common request is used; the new builder starts from that
            // URL and sets its own path and parameters.
            val commonRequest = requestCreator.createRequest(params.environment, 0L)
            return RequestBuilder(commonRequest.baseUrl, null)
                .apply {
                    setPath("/1/bundle/auth/forward_by_track/exchange")
                    // Params already holds the decrypted client id and secret, and they are sent
                    // as they are, with no further processing here.
                    addParam("client_id", params.decryptedId)
                    addParam("client_secret", params.decryptedSecret)
                    addParam("track_id", params.trackId)
                    // This runs inside apply, after the request's own parameters are added, so the
                    // shared backend query writes into this same builder before build() is called.
                    commonBackendQuery.execute(this)
                }.build()
        }
    }

    public class MasterTokenTransformer @Inject constructor() : NetworkRequestHandler<Params, Result, ErrorResponse.ErrorBody, MasterToken> {
        /**
         * The params are not read; the whole result, success or error body, goes to
         * parseMasterToken.
         */
        override fun handle(params: Params, result: NetworkResult<Result, ErrorResponse.ErrorBody>): MasterToken {
            return parseMasterToken(result)
        }
    }

    /**
     * Neither property has a default value, so kotlinx.serialization fails to decode a body that
     * lacks status or token.
     */
    @Serializable
    public data class Result(val status: String, override val token: String) : TokenResult

    /**
     * The environment only selects the base URL; the other three values become the query
     * parameters of the exchange call.
     */
    public data class Params(
        val environment: Environment,
        val trackId: String,
        val decryptedId: String,
        val decryptedSecret: String,
    )
}
