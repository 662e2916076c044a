/*
 * Sends a track id with a first and last name to the backend, authorized by a master token, and
 * reads back a StatusResult. The nested factory builds the okhttp3.Request from Params, and the
 * shared common query step adds to the builder before it is built. The outer class passes that
 * factory to BaseMasterTokenRequest, together with a StatusResult serializer, a network handler,
 * an AuthApi and the fixed name "PhonishToNeophonishRequest".
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.data.network.core.BaseMasterTokenRequest
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.models.StatusResult
import com.yandex.passport.data.network.core.AuthApi
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import com.yandex.passport.data.network.core.TokenSource
import javax.inject.Inject

class PhonishToNeophonishRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    override val requestFactory: PhonishToNeophonishRequestFactory,
    masterTokenTombstoneManager: AuthApi,
) : BaseMasterTokenRequest<PhonishToNeophonishRequest.Params, StatusResult, ErrorResponse.ErrorBody, StatusResult>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(StatusResult.serializer()),
    NetworkRequestHandler.create(),
    masterTokenTombstoneManager,
    "PhonishToNeophonishRequest"
) {

    class PhonishToNeophonishRequestFactory @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery,
        ) : SuspendExecutor<PhonishToNeophonishRequest.Params> {

        override suspend fun execute(params: PhonishToNeophonishRequest.Params): okhttp3.Request {
            // Params has no location field, so the same 0L is passed to createRequest on every
            // call. Only baseUrl is taken from the result.
            val url = requestCreator.createRequest(params.environment, 0L).baseUrl
            val requestBuilder = RequestBuilder(url, null)
            requestBuilder.setPath("/1/bundle/complete/commit_phonish_to_neophonish/")
            // Here the token is a plain String and goes into the header exactly as given, with no
            // conversion of any kind.
            requestBuilder.addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken}")
            // trackId, firstName and lastName are non-null Strings, so all three parameters are
            // added on every call.
            requestBuilder.addParam("track_id", params.trackId)
            requestBuilder.addParam("firstname", params.firstName)
            requestBuilder.addParam("lastname", params.lastName)

            // This is called once the request's own fields are in place and just before build(),
            // so whatever it adds to the builder is carried into the returned request.
            commonBackendQuery.execute(requestBuilder)

            return requestBuilder.build()
        }
    }

    data class Params(
        val environment: Environment,
        val masterToken: String,
        val trackId: String,
        val firstName: String,
        val lastName: String,
    ) : TokenSource {
        /**
         * Returns the same string that is placed in the Ya-Consumer-Authorization header above.
         */
        override fun getValue(): String? = masterToken
    }
}
