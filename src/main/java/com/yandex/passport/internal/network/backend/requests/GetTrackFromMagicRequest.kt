/*
 * Asks the backend whether authorization on a given track has finished, and turns the answer into
 * a parcelable result. BaseBackendRequest drives the call: it takes the HTTP request from
 * CommitMagicRequest, decodes the body with the wrapped Response serializer and passes the outcome
 * to ResultTransformer. Success becomes the requesting track id plus a State, while failure is
 * turned into a thrown backend error.
 */
package com.yandex.passport.internal.network.backend.requests

import android.os.Parcelable
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.BackendResult
import com.yandex.passport.common.network.NetworkError
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.RequestCreator
import com.yandex.passport.internal.network.backend.BackendRequestFactory
import com.yandex.passport.internal.network.backend.BackendResponseSerializers
import com.yandex.passport.internal.network.backend.BackendResultTransformer
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.throwBackendError
import com.yandex.passport.internal.report.reporters.BackendReporter
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

internal class GetTrackFromMagicRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: BackendReporter,
    resultTransformer: ResultTransformer,
    private val requestFactory: CommitMagicRequest,
) : BaseBackendRequest<Response, Result>(
    coroutineDispatchers = coroutineDispatchers,
    backendReporter = backendReporter,
    okHttpRequestUseCase = okHttpRequestUseCase,
    responseSerializer = BackendResponseSerializers.wrap(Response.serializer()),
    resultTransformer = resultTransformer,
) {
    /**
     * BaseBackendRequest obtains the request builder through this override, so the injected
     * CommitMagicRequest is the only source of requests here.
     */
    override fun provideRequestFactory(): CommitMagicRequest = requestFactory

    /**
     * The environment selects the backend base URL, and crsfToken is sent under the query name
     * csrf_token.
     */
    data class Params(
        val environment: Environment,
        val trackId: String,
        val crsfToken: String,
    )

    class CommitMagicRequest @Inject constructor(
        private val requestCreator: RequestCreator,
        private val commonBackendQuery: CommonBackendQuery,
    ) : BackendRequestFactory<Params> {

        /**
         * Request-specific path, headers and query parameters are set first, then
         * commonBackendQuery appends its shared parameters to the same builder before build().
         */
        override suspend fun createRequest(params: Params): Request {
            val urls = requestCreator.getUrls(params.environment)
            return RequestBuilder(urls.baseUrl).apply {
                path("/2/bundle/auth/password/commit_magic")
                header("Ya-Client-Host", "passport.yandex.ru")
                header("Ya-Client-Cookie", "")
                query("track_id", params.trackId)
                query("csrf_token", params.crsfToken)
                commonBackendQuery.applyTo(this)
            }.build()
        }
    }

    /**
     * Only state is read by ResultTransformer; status and the returned track_id are decoded but
     * not used.
     */
    @Serializable
    data class Response(
        val status: String,
        @SerialName("track_id")
        val trackId: String,
        val state: String,
    )

    @Parcelize
    data class Result(
        val trackId: String,
        val state: State,
    ) : Parcelable

    /**
     * UnknownState keeps the raw backend string, so a value outside the two known ones still
     * yields a result instead of failing.
     */
    sealed class State : Parcelable {
        @Parcelize
        object NotReady : State()

        @Parcelize
        object Ready : State()

        @Parcelize
        data class UnknownState(val state: String) : State()
    }

    class ResultTransformer @Inject constructor() : BackendResultTransformer<Params, Response, Result> {
        override fun transform(params: Params, result: BackendResult<Response, NetworkError>): Result {
            return when (result) {
                is BackendResult.Success -> {
                    // The track id comes from params, not the response. Example: state
                    // "otp_auth_finished" gives Result(params.trackId, Ready); a string such as
                    // "pending" gives UnknownState("pending").
                    Result(
                        trackId = params.trackId,
                        state = when (val state = result.value.state) {
                            "otp_auth_not_ready" -> State.NotReady
                            "otp_auth_finished" -> State.Ready
                            else -> State.UnknownState(state)
                        }
                    )
                }
                is BackendResult.Failure -> {
                    val errors = (result.error as NetworkError.BackendErrors).errors
                    // The first backend error is rethrown as an exception.
                    for (backendError in errors) {
                        throwBackendError(backendError)
                    }
                    // Reached only if the loop ends without throwing, for example when the error
                    // list is empty; error() then throws IllegalStateException naming the list.
                    error("Internal error: Can't throw exception for error list $errors")
                }
            }
        }
    }
}
