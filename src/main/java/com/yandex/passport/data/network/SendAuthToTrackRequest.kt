package com.yandex.passport.data.network

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.NetworkHelper
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DataEvents
import com.yandex.passport.data.network.core.MasterTokenRequestUseCase
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.data.network.core.SuspendExecutor
import com.yandex.passport.data.network.core.TokenSource
import javax.inject.Inject
import kotlinx.serialization.Serializable
import okhttp3.Request

public class SendAuthToTrackRequest @Inject internal constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    private val backendReporter: BackendReporter,
    private val requestFactory: SendAuthToTrackUseCase,
    private val usingMasterTokenRequestUseCase: MasterTokenRequestUseCase,
) : BackendRequest<SendAuthToTrackRequest.Params, SendAuthToTrackRequest.Result>(
    coroutineDispatchers, backendReporter, okHttpRequestUseCase,
    serializerFactory = SerializerFactory.create(SendAuthToTrackRequest.Result.serializer()),
    requestHandler = NetworkRequestHandler.create(),
) {

    override suspend fun run(params: Params): kotlin.Result<Result> {
        val result = usingMasterTokenRequestUseCase.execute(
            MasterTokenRequestUseCase.Params(params, "SendAuthToTrackRequest") {
                // super.run(params) is the base-class request; runBlockingCatching turns its
                // outcome into a kotlin.Result for the master-token wrapper, so failures come back
                // as a failed Result rather than a thrown exception.
                runBlockingCatching { super.run(params) }
            }
        )
        // The event is reported once with the final result, after the master-token use case has
        // finished, whether it succeeded or failed.
        backendReporter.reportEvent(result, DataEvents.SendAuthToTrack)
        return result
    }

    override fun getRequestFactory(): SendAuthToTrackUseCase =
        requestFactory

    class SendAuthToTrackUseCase @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendExecutor<Params, Request> {
        override suspend fun execute(params: Params): Request {
            val requestUrl = requestCreator.createRequest(params.environment, params.locationId)
            return NetworkHelper.requestBuilder(requestUrl.baseUrl) {
                path(BASE_PATH + "/prepare/")
                // The master token goes in the consumer authorization header, not in the query;
                // valueOrDash is used in place of the raw value here.
                header("Ya-Consumer-Authorization", "OAuth " + params.masterToken.valueOrDash())
                param("track_id", params.trackId)
                // The parameter name comes from extraTag, so callers choose which backend field
                // carries extra; extra may be null.
                param(params.extraTag, params.extra)
                // Shared backend query parameters are added last, after the request-specific ones.
                commonBackendQuery.execute(this)
            }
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
         * Exposes the master token as the TokenSource value, so the same Params can be handed to
         * MasterTokenRequestUseCase.
         */
        override fun getValue(): String = masterToken.value
    }

    @Serializable
    public data class Result(
        val status: String,
    )

    private companion object {
        /**
         * Combined with "/prepare/" this gives the path "/1/bundle/auth/x_token/prepare/".
         */
        private const val BASE_PATH = "/1/bundle/auth/x_token"
    }

}
