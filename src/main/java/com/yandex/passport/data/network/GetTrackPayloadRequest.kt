/*
 * Fetches a track's payload from the backend on behalf of an account identified by its master
 * token. RequestFactory turns Params into an OkHttp request for the track endpoint.
 * ResponseTransformer reads the response body and decodes it as either a Result or an ErrorBody.
 * ResultTransformer then unwraps a success or passes the failure's error to ErrorHandler. These
 * three parts, together with the master-token handler, are supplied to BaseMasterTokenRequest,
 * which ties them together.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.data.network.core.BaseMasterTokenRequest
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.network.ResponseBodyReader
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.core.AuthApi
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ErrorHandler
import com.yandex.passport.data.network.core.JsonProvider
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import com.yandex.passport.data.network.core.TokenSource
import javax.inject.Inject
import kotlinx.serialization.Serializable
import okhttp3.Response

/**
 * Requests the payload of a track.
 */
class GetTrackPayloadRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: AuthApi
) : BaseMasterTokenRequest<GetTrackPayloadRequest.Params, GetTrackPayloadRequest.Result, ErrorResponse.ErrorBody, GetTrackPayloadRequest.Result>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    responseTransformer,
    resultTransformer,
    masterTokenTombstoneManager,
    "GetTrackPayloadRequest"
) {

    /**
     * Environment and locationId select the backend base URL, and processTag names the track to
     * read. The master token is used both in the authorization header and through TokenSource.
     */
    data class Params(
        val environment: Environment,
        val locationId: Long,
        val processTag: String,
        val masterToken: MasterToken
    ) : TokenSource {
        /**
         * Exposes the raw token value through TokenSource, whereas the header below uses
         * valueOrDash().
         */
        override fun getValue() = masterToken.value
    }

    class RequestFactory @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendExecutor<Params> {
        override suspend fun execute(params: Params): okhttp3.Request {
            // Only the URL of the created request is kept; the path, header and parameters are all
            // set again on a fresh builder.
            val baseUrl = requestCreator.createRequest(
                environment = params.environment,
                locationId = params.locationId
            ).url
            val builder = RequestBuilder(baseUrl, null)
            builder.setPath("/1/track/get")
            // The header value has the form "OAuth <token>", for example "OAuth abc123".
            builder.addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken.valueOrDash()}")
            builder.addParam("process_tag", params.processTag)
            // Adds the shared backend query parameters to the same builder. It must run before
            // build(), or those parameters would be left out of the request.
            commonBackendQuery.execute(builder)
            return builder.build()
        }
    }

    class ResponseTransformer @Inject constructor() : SerializerFactory<Result, ErrorResponse.ErrorBody> {
        override fun transform(response: Response): NetworkResult<Result, ErrorResponse.ErrorBody> {
            // The whole body is read into a string first, because the decoder below works on text
            // rather than a stream.
            val responseBody = ResponseBodyReader.read(response)
            // One parser decodes either a Result or an ErrorBody from the same body, so a backend
            // error arrives as a Failure instead of a decoding exception.
            return JsonProvider.json.decodeFromString(
                NetworkResult.serializer(
                    Result.serializer(),
                    ErrorResponse.ErrorBody.serializer()
                ),
                responseBody
            )
        }
    }

    @Serializable
    data class Result(
        val payload: Map<String, String>
    )

    class ResultTransformer @Inject constructor() : NetworkRequestHandler<Params, Result, ErrorResponse.ErrorBody, Result> {
        override fun handle(params: Params, result: NetworkResult<Result, ErrorResponse.ErrorBody>): Result {
            // The when covers both NetworkResult cases, so there is no fallback branch. A Failure
            // carries no payload; its error is handed to ErrorHandler.handle, whose return stands
            // as this method's result.
            return when (result) {
                is NetworkResult.Success -> result.value
                is NetworkResult.Failure -> ErrorHandler.handle(result.value.error)
            }
        }
    }
}
