/*
 * Sends a request, authorized by a master token, that prepares authentication for a track and
 * returns the backend's status string. The request class runs its base execution through the
 * ErrorMapper dependency, then reports each outcome to the ResponseListener. The nested use case
 * builds the OkHttp request from Params, and Result is deserialized from the response body. Params
 * also serves as a TokenSource for the master token.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.util.runSuspendCatching
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DataEvents
import com.yandex.passport.data.network.core.ErrorMapper
import com.yandex.passport.data.network.core.SuspendExecutor
import com.yandex.passport.data.network.core.TokenSource
import javax.inject.Inject
import kotlinx.serialization.Serializable
import okhttp3.Request

public class SendAuthToTrackRequest @Inject internal constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    private val backendReporter: ResponseListener,
    override val requestFactory: SendAuthToTrackUseCase,
    private val usingMasterTokenRequestUseCase: ErrorMapper,
) : BackendRequest<SendAuthToTrackRequest.Params, SendAuthToTrackRequest.Result, ErrorResponse.ErrorBody, SendAuthToTrackRequest.Result>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(SendAuthToTrackRequest.Result.serializer()),
    NetworkRequestHandler.create()
) {

    /**
     * Reports the result to backendReporter under DataEvents.SendAuthToTrack, whether it succeeded
     * or failed, and then returns it unchanged.
     */
    override suspend fun execute(params: Params): kotlin.Result<Result> {
        val result = super.execute(params)
        backendReporter.onEvent(result, DataEvents.SendAuthToTrack)
        return result
    }

    /**
     * Wraps the base call in an ErrorMapper.Request labelled "SendAuthToTrackRequest".
     * runSuspendCatching turns exceptions from the base call into a failed kotlin.Result, so the
     * mapper receives a result rather than a thrown error.
     */
    override suspend fun executeInternal(params: Params): Result =
        usingMasterTokenRequestUseCase.execute(
            ErrorMapper.Request(params, "SendAuthToTrackRequest") {
                runSuspendCatching { super.executeInternal(params) }
            }
        )

    class SendAuthToTrackUseCase @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendExecutor<Params> {
        override suspend fun execute(params: Params): Request {
            // requestCreator chooses the host from environment and locationId, and only its
            // baseUrl is used here.
            val requestUrl = requestCreator.createRequest(params.environment, params.locationId)
            return RequestBuilder(requestUrl.baseUrl).apply {
                setPath(BASE_PATH + "/prepare/")
                // The master token goes in this header with an "OAuth " prefix, through
                // valueOrDash.
                addHeader("Ya-Consumer-Authorization", "OAuth " + params.masterToken.valueOrDash())
                addParam("track_id", params.trackId)
                // The parameter name comes from extraTag, so the caller decides which query field
                // carries extra.
                addParam(params.extraTag, params.extra)
                // commonBackendQuery gets the builder after the request-specific fields are set.
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    public data class Params(
        val environment: Environment,
        val locationId: Long,
        val masterToken: MasterToken,
        val trackId: String,
        val extra: String?,
        val extraTag: String,
    ) : TokenSource {
        /**
         * Exposes the raw master token value, which may be null.
         */
        override fun getValue(): String? = masterToken.value
    }

    @Serializable
    public data class Result(
        val status: String,
    )

    private companion object {
        /**
         * Joined with "/prepare/", this gives the path "/1/bundle/auth/x_token/prepare/".
         */
        private const val BASE_PATH = "/1/bundle/auth/x_token"
    }

}
