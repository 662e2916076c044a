package com.yandex.passport.data.network.token

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.models.TokenResult
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.BaseRequest
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.data.network.core.SuspendFactory
import com.yandex.passport.data.network.core.parseMasterToken
import javax.inject.Inject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

/**
 * Exchanges a track id plus client credentials for a master token through the /1/oauth/token
 * endpoint, reusing the common request, reporting and tombstone handling of BaseRequest.
 */
internal class GetMasterTokenByTrackIdRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    resultTransformer: ResultTransformer,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: MasterTokenTombstoneManager
) : BaseRequest<Params, Result, MasterToken>(
    coroutineDispatchers = coroutineDispatchers,
    backendReporter = backendReporter,
    okHttpRequestUseCase = okHttpRequestUseCase,
    serializer = SerializerFactory.create(Result.serializer()),
    resultTransformer = resultTransformer,
    masterTokenTombstoneManager = masterTokenTombstoneManager,
    tag = "GetMasterTokenByTrackIdRequest"
) {

    /**
     * The decrypted client id and secret are sent as they are, so callers must pass
     * already-decrypted values.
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
    ) : SuspendFactory<Params> {

        override suspend fun create(params: Params): Request {
            // The second argument is passed as 0L; what it selects is decided inside
            // BackendRequestCreator.
            val passportUrl = requestCreator.createRequest(params.environment, 0L)
            return RequestBuilder(passportUrl.baseUrl, null).run {
                setPath("/1/oauth/token")
                // Client credentials and track id go as request parameters, so their values end up
                // in the built request.
                addParam("client_id", params.decryptedId)
                addParam("client_secret", params.decryptedSecret)
                addParam("track_id", params.trackId)
                // adds the parameters shared by all backend requests
                commonBackendQuery.execute(this)
                build()
            }
        }
    }

    class ResultTransformer @Inject constructor() : NetworkRequestHandler<Params, MasterToken> {
        override fun transform(params: Params, result: NetworkResult): MasterToken {
            // The serialized Result is not read here; the master token comes from parseMasterToken
            // on the raw network result.
            return parseMasterToken(result)
        }
    }

    @Serializable
    internal data class Result(
        val status: String,
        @SerialName("oauth")
        val oAuth: OAuth
    ) : TokenResult {

        /**
         * Returns only the access token; the status field is kept but not checked here.
         */
        override fun token(): String {
            return oAuth.token
        }

        @Serializable
        data class OAuth(
            @SerialName("access_token")
            val token: String
        )
    }
}
