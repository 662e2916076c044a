/*
 * Exchanges a master token for a token response for one account uid. The inherited base class
 * drives the steps: RequestFactory turns Params into an OkHttp request, ResponseTransformer
 * decodes the response body, and ResultTransformer turns the decoded result into a Result or an
 * exception. The three helpers share no state and receive only the values passed to them.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseBodyReader
import com.yandex.passport.data.exceptions.ApiException
import com.yandex.passport.data.exceptions.DataException
import com.yandex.passport.data.exceptions.DataLoadException
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ErrorHandler
import com.yandex.passport.data.network.core.JsonProvider
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import javax.inject.Inject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import okhttp3.Response

/**
 * The decoded success type and the final output type are both Result, so a successful response
 * reaches the caller unchanged.
 */
class GetMasterTokenByMemberTokenRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    override val requestFactory: RequestFactory
) : BackendRequest<GetMasterTokenByMemberTokenRequest.Params, GetMasterTokenByMemberTokenRequest.Result, ErrorResponse.ErrorBody, GetMasterTokenByMemberTokenRequest.Result>(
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
        override suspend fun execute(params: Params): Request {
            // Environment and locationId only choose the base URL. The rest of the created request
            // is not used.
            val baseUrl = requestCreator.createRequest(params.environment, params.locationId).baseUrl
            return RequestBuilder(baseUrl).apply {
                setPath("/1/token")
                addParam("grant_type", "urn:ietf:params:oauth:grant-type:master-xtoken")
                // A null masterToken still sends access_token, with an empty value, rather than
                // leaving the parameter out.
                addParam("access_token", params.masterToken?.value.orEmpty())
                addParam("target_uid", params.uid.toString())
                addParam("client_id", params.clientId)
                addParam("client_secret", params.clientSecret)
                // The shared query parameters are added to the same builder after the request's
                // own ones. This must happen before build() for them to be included.
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    class ResponseTransformer @Inject constructor() : SerializerFactory<Result, ErrorResponse.ErrorBody> {
        override fun transform(response: Response): NetworkResult<Result, ErrorResponse.ErrorBody> {
            // The whole body is read as text, and NetworkResult's serializer chooses between
            // Success and Failure. A body that fits neither makes decodeFromString throw, and no
            // Result is returned.
            return JsonProvider.json.decodeFromString(
                NetworkResult.serializer(
                    Result.serializer(),
                    ErrorResponse.ErrorBody.serializer()
                ),
                ResponseBodyReader.read(response)
            )
        }
    }

    class ResultTransformer @Inject constructor() : NetworkRequestHandler<Params, Result, ErrorResponse.ErrorBody, Result> {
        override fun handle(params: Params, result: NetworkResult<Result, ErrorResponse.ErrorBody>): Result {
            return when (result) {
                is NetworkResult.Success -> result.value
                is NetworkResult.Failure -> {
                    result.value.run {
                        // Checks run in order. For example, error "invalid_grant" with details
                        // "forbidden account type" throws ApiException, because the details check
                        // comes before the error-code check.
                        if (details == "forbidden account type") {
                            throw ApiException("forbidden account type")
                        }
                        // Only these two exact details strings get their own exceptions. For
                        // example, "invalid_grant" with any other details falls through to the
                        // general handler.
                        if (error == "invalid_grant") {
                            if (details == "Current_muid missing") {
                                throw DataLoadException()
                            }
                            if (details == "SMS not secure enough") {
                                throw DataException()
                            }
                        }
                        // Any failure not matched above is passed on by its error code alone, and
                        // its details are dropped.
                        ErrorHandler.handle(error)
                    }
                }
            }
        }

        companion object
    }


    /**
     * Carries every input RequestFactory needs. uid is sent as target_uid.
     */
    data class Params(
        val environment: Environment,
        val locationId: Long,
        val clientId: String,
        val clientSecret: String,
        val masterToken: MasterToken?,
        val uid: Long
    ) {
    }

    /**
     * expires_in may be absent and then stays null. A response missing access_token, token_type or
     * uid fails to decode.
     */
    @Serializable
    data class Result(
        @SerialName("access_token") val accessToken: String,
        @SerialName("expires_in") val expiresIn: Long? = null,
        @SerialName("token_type") val tokenType: String,
        val uid: Long
    )
}
