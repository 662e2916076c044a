/*
 * Exchanges an authorization code, with an optional code verifier, for a MasterToken by calling
 * the backend's /1/token endpoint. RequestFactory turns Params into a request, and
 * ResponseTransformer decodes the response body into a success or error result. ResultTransformer
 * maps that result to a MasterToken or an exception. All three are handed to BackendRequest, which
 * ties them together.
 */
package com.yandex.passport.data.network.token

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.network.ResponseBodyReader
import com.yandex.passport.data.exceptions.BadVerificationCodeException
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.core.AuthApi
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ErrorHandler
import com.yandex.passport.data.network.core.JsonProvider
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Response
import javax.inject.Inject

/**
 * Запрос для получения [MasterToken] по коду подтверждения.
 */
internal class GetMasterTokenByCodeRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: AuthApi
) : BackendRequest<GetMasterTokenByCodeRequest.Params, GetMasterTokenByCodeRequest.Result, ErrorResponse.ErrorBody, MasterToken>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    responseTransformer,
    resultTransformer
) {

    /**
     * Builds the token request from Params; it needs the environment's base URL and the shared
     * query step.
     */
    internal class RequestFactory @Inject
    constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendExecutor<Params> {
        // Only the base URL from createRequest is used, and the location is fixed at 0L rather
        // than null. commonBackendQuery runs on the builder before build(), so anything it adds
        // ends up in the built request.
        override suspend fun execute(params: Params) =
            RequestBuilder(requestCreator.createRequest(params.environment, 0L).baseUrl, null)
                .apply {
                    // Each addParam below takes a value from Params. The client secret and code go
                    // into the request just as they are passed in.
                    setPath("/1/token")
                    addParam("grant_type", "authorization_code")
                    addParam("client_id", params.masterClientId)
                    addParam("client_secret", params.masterClientSecret)
                    addParam("code", params.codeValue)
                    // codeVerifier is nullable and is passed to addParam unchanged.
                    addParam("code_verifier", params.codeVerifier)
                }
                .also { commonBackendQuery.execute(it) }
                .build()

    }

    /**
     * Carries everything one exchange needs. Only codeVerifier may be null.
     */
    data class Params(
        val environment: Environment,
        val masterClientId: String,
        val masterClientSecret: String,
        val codeValue: String,
        val codeVerifier: String?
    )

    /**
     * Парсим тело ответа в [Result] или [ErrorResponse.ErrorBody].
     */
    internal class ResponseTransformer @Inject constructor() : SerializerFactory<Result, ErrorResponse.ErrorBody> {
        /**
         * Parses the whole body in one pass. Nothing here looks at the HTTP status; success or
         * error is decided by the decoded JSON alone.
         */
        override fun transform(response: Response): NetworkResult<Result, ErrorResponse.ErrorBody> {
            // Reads the body as a string before decoding.
            val body = ResponseBodyReader.read(response)
            // Pairs the success and error serializers in one NetworkResult serializer. A body that
            // fits neither shape makes decodeFromString throw, and that exception leaves transform
            // as it is.
            return JsonProvider.get().decodeFromString(
                NetworkResult.serializer(
                    Result.serializer(),
                    ErrorResponse.ErrorBody.serializer()
                ),
                body
            )
        }
    }

    /**
     * Only access_token is required. A missing expires_in becomes 0 and the other fields become
     * null. ResultTransformer reads the token alone.
     */
    @Serializable
    internal data class Result(
        @SerialName("access_token")
        override val token: String,

        @SerialName("expires_in")
        val expiresIn: Long = 0,

        @SerialName("refresh_token")
        val refreshToken: String? = null,

        @SerialName("token_type")
        val tokenType: String? = null
    ) : com.yandex.passport.data.models.TokenResult

    /**
     * Оталкиваемся от результата ResponseTransformer, ошибки прокидываем дальше,
     * а также обрабатываем [BackendError.BAD_VERIFICATION_CODE]
     */
    internal class ResultTransformer @Inject constructor() : NetworkRequestHandler<Params, Result, ErrorResponse.ErrorBody, MasterToken> {
        /**
         * Success keeps only the access token. expires_in, refresh_token and token_type are
         * dropped.
         */
        override fun handle(params: Params, result: NetworkResult<Result, ErrorResponse.ErrorBody>): MasterToken {
            return when (result) {
                is NetworkResult.Success -> MasterToken.create(result.value.token)
                is NetworkResult.Failure -> {
                    // The error body is checked for the bad-verification-code case first, then
                    // handed on.
                    val errorBody = result.value
                    if (errorBody.error == BackendError.BAD_VERIFICATION_CODE) {
                        // The message is the whole error body rendered by toString(), and missing
                        // details become an empty string. This lets callers tell a wrong code
                        // apart from other backend errors.
                        throw BadVerificationCodeException(
                            errorBody.toString(),
                            errorBody.details ?: ""
                        )
                    }
                    // Every other error code goes to ErrorHandler.handle, and its result becomes
                    // the result of this branch.
                    ErrorHandler.handle(errorBody.error)
                }
            }
        }
    }
}
