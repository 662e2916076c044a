/*
 * Revokes a master token at the backend for a given client. The factory turns Params into a
 * request on /1/revoke_token that carries the client id, the client secret and the token as query
 * parameters. ResponseTransformer reads the body and decodes it into a NetworkResult that holds
 * either an empty success or an ErrorBody. ResultTransformer then turns that result into Unit or
 * passes the failure details to ErrorHandler. Both transformers are injected and given to
 * BaseMasterTokenRequest together with the class name string.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.data.network.core.BaseMasterTokenRequest
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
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
import kotlinx.serialization.builtins.serializer
import okhttp3.Request
import okhttp3.Response
import javax.inject.Inject

/**
 * Отзывает мастер токен
 */
internal class RevokeMasterTokenRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    override val requestFactory: RevokeMasterTokenRequestFactory,
    masterTokenTombstoneManager: AuthApi
) : BaseMasterTokenRequest<RevokeMasterTokenRequest.Params, Unit, ErrorResponse.ErrorBody, Unit>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    responseTransformer,
    resultTransformer,
    masterTokenTombstoneManager,
    "RevokeMasterTokenRequest"
) {


    /**
     * locationId may be null and is passed as is to createRequest, together with the environment,
     * to choose the base URL.
     */
    data class Params(
        val environment: Environment,
        val clientId: String,
        val clientSecret: String,
        val masterTokenValue: String,
        val locationId: Long?
    ) : TokenSource {

        /**
         * Gives masterTokenValue as the TokenSource value, the same string that is sent as
         * access_token.
         */
        override fun getValue(): String? = masterTokenValue
    }

    class RevokeMasterTokenRequestFactory @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendExecutor<Params> {

        override suspend fun execute(params: Params): Request {
            // with() lets the created request's baseUrl be read directly, and the builder only
            // adds the path and parameters to it. The secret and the token travel in the query
            // string, not in headers.
            return with(requestCreator.createRequest(params.environment, params.locationId)) {
                RequestBuilder(baseUrl).apply {
                    setPath("/1/revoke_token")
                    addQueryParameter("client_id", params.clientId)
                    addQueryParameter("client_secret", params.clientSecret)
                    addQueryParameter("access_token", params.masterTokenValue)
                    // Shared backend parameters are added after this call's own parameters, on the
                    // same builder, before build().
                    commonBackendQuery.execute(this)
                }.build()
            }
        }
    }

    class ResponseTransformer @Inject constructor() : SerializerFactory<Unit, ErrorResponse.ErrorBody> {
        override fun transform(response: Response): NetworkResult<Unit, ErrorResponse.ErrorBody> {
            // The whole body is read into a string first; decodeFromString then throws a
            // SerializationException if the text does not match the NetworkResult shape.
            val body = ResponseBodyReader.read(response)
            return JsonProvider.json.decodeFromString(
                NetworkResult.serializer(Unit.serializer(), ErrorResponse.ErrorBody.serializer()),
                body
            )
        }
    }

    class ResultTransformer @Inject constructor() : NetworkRequestHandler<Params, Unit, ErrorResponse.ErrorBody, Unit> {
        override fun handle(params: Params, result: NetworkResult<Unit, ErrorResponse.ErrorBody>): Unit {
            // A Success carries no data, so it maps straight to Unit; from a Failure, only its
            // details field reaches ErrorHandler.
            return when (result) {
                is NetworkResult.Success -> Unit
                // Never returns: reports the backend error by throwing
                is NetworkResult.Failure -> ErrorHandler.handle(result.value.details)
            }
        }
    }
}
