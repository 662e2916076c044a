/*
 * Exchanges a social task id plus a decrypted client id and secret for a master token at the
 * backend path /1/external_auth_by_oauth. RequestFactory builds the request from Params.
 * ResponseTransformer decodes the response body into a NetworkResult holding either a Result or an
 * ErrorBody. ResultTransformer then maps that NetworkResult to a MasterToken. The helpers are
 * injected and handed to BackendRequest, which this class extends with Params, Result, ErrorBody
 * and MasterToken as its type arguments.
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
import com.yandex.passport.common.network.ResponseBodyReader
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.models.TokenResult
import com.yandex.passport.data.network.core.AuthApi
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ErrorHandler
import com.yandex.passport.data.network.core.JsonProvider
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import javax.inject.Inject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Response

/**
 * Only requestFactory is kept as a property, overriding the base member; the dispatchers, HTTP use
 * case, listener and both transformers are passed straight to the BackendRequest constructor.
 */
internal class GetMasterTokenByMailishSocialTaskIdRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: AuthApi
) : BackendRequest<GetMasterTokenByMailishSocialTaskIdRequest.Params, GetMasterTokenByMailishSocialTaskIdRequest.Result, ErrorResponse.ErrorBody, MasterToken>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    responseTransformer,
    resultTransformer
) {
    class RequestFactory @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendExecutor<Params> {
        override suspend fun execute(params: Params) = run {
            // Only the base URL of the created request is used; the path and all parameters are
            // set afterwards on a fresh RequestBuilder.
            val url = requestCreator.createRequest(params.environment, 0L).baseUrl

            val pathSegment = "/1/external_auth_by_oauth"
            val query = RequestBuilder(url, null).apply {
                setPath(pathSegment)
                addParam("client_id", params.decryptedId)
                addParam("client_secret", params.decryptedSecret)
                addParam("social_task_id", params.socialTaskId)
                // Common backend parameters go into the same builder after the three
                // request-specific ones, so they are included when build() runs.
                commonBackendQuery.execute(this)
            }.build()

            query
        }
    }

    /**
     * Decoded from a JSON success body; the xtoken field maps to accessToken, while status is read
     * but kept private.
     */
    @Serializable
    data class Result(
        private val status: String,
        @SerialName("xtoken")
        val accessToken: String
    ) : TokenResult {
        /**
         * Exposes the token through TokenResult, so generic code can read it without knowing the
         * xtoken field name.
         */
        override val token: String
            get() = accessToken
    }

    class ResultTransformer @Inject constructor() : NetworkRequestHandler<Params, Result, ErrorResponse.ErrorBody, MasterToken> {
        /**
         * Success yields a MasterToken built from the xtoken value; Failure hands the error body
         * to ErrorHandler.handle, whose outcome becomes this method's outcome.
         */
        override fun handle(params: Params, result: NetworkResult<Result, ErrorResponse.ErrorBody>): MasterToken {
            return when (result) {
                is NetworkResult.Success -> createMasterToken(result.value)
                is NetworkResult.Failure -> ErrorHandler.handle(result.value)
            }
        }

        private fun createMasterToken(result: Result) = MasterToken.create(result.accessToken)
    }

    class ResponseTransformer @Inject constructor() :
        SerializerFactory<Result, ErrorResponse.ErrorBody> {
        /**
         * Reads the whole body as a string, then decodes it with the shared JSON instance. The
         * NetworkResult serializer is built from both the success and error serializers, so one
         * decode yields either variant, matching what ResultTransformer.handle expects.
         */
        override fun transform(response: Response): NetworkResult<Result, ErrorResponse.ErrorBody> =
            ResponseBodyReader.read(response).let {
                JsonProvider.getJson().decodeFromString(
                    NetworkResult.serializer(Result.serializer(), ErrorResponse.ErrorBody.serializer()),
                    it
                )
            }
    }

    /**
     * Input for one exchange; the credentials arrive already decrypted and are sent unchanged as
     * client_id and client_secret.
     */
    data class Params(
        val environment: Environment,
        val socialTaskId: String,
        val decryptedId: String,
        val decryptedSecret: String,
    )

    companion object {
        private const val LOGGING_TAG = "GetMasterTokenByMailishSocialTaskIdRequest"
    }
}
