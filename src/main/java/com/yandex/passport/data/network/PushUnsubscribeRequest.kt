/*
 * Builds the backend call that unsubscribes pushes for a user id. UnsubscribeParams holds the
 * environment, uid string, optional platform and optional location id. UnsubscribeAction turns
 * those params into an okhttp3.Request for /1/bundle/push/unsubscribe/. Unlike the subscribe call,
 * it extends BackendRequest directly, takes no master token and sets no authorization header; it
 * sends the uid as a plain parameter instead. The base class gets a serializer that parses the
 * response as StatusResult.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.models.StatusResult
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SuspendExecutor
import javax.inject.Inject

/**
 * Обращение в backend для отписки от пушей.
 */
class PushUnsubscribeRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    override val requestFactory: UnsubscribeAction
) : BackendRequest<PushUnsubscribeRequest.UnsubscribeParams, StatusResult, ErrorResponse.ErrorBody, StatusResult>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(StatusResult.serializer()),
    NetworkRequestHandler.create()
) {

    /**
     * Holds the parameters for one unsubscribe call. Here locationId is nullable, unlike in
     * SubscribeParams, and it goes to requestCreator unchanged.
     */
    class UnsubscribeParams(
        val environment: Environment,
        val uidString: String,
        val pushPlatform: String?,
        val locationId: Long?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnsubscribeParams) return false

            if (environment != other.environment) return false
            if (uidString != other.uidString) return false
            if (pushPlatform != other.pushPlatform) return false
            if (locationId != other.locationId) return false

            return true
        }

        /**
         * Hashes all four fields, and a null platform or location contributes 0. For example,
         * params that differ only by locationId null versus 0L get the same hash, because
         * 0L.hashCode() is 0, but equals still tells them apart.
         */
        override fun hashCode(): Int {
            var result = environment.hashCode()
            result = 31 * result + uidString.hashCode()
            result = 31 * result + (pushPlatform?.hashCode() ?: 0)
            result = 31 * result + (locationId?.hashCode() ?: 0)
            return result
        }

        /**
         * The output starts with "Params(" rather than the class name.
         */
        override fun toString(): String {
            return "Params(environment=$environment, uidString=$uidString, pushPlatform=$pushPlatform, locationId=$locationId)"
        }
    }

    class UnsubscribeAction @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendExecutor<UnsubscribeParams> {
        /**
         * Resolves the base URL from the environment and a location id that may be null, then adds
         * the path and parameters.
         */
        override suspend fun execute(params: UnsubscribeParams): okhttp3.Request {
            val baseUrl = requestCreator.createRequest(params.environment, params.locationId)
            return RequestBuilder(baseUrl.url, null)
                .apply {
                    setPath("/1/bundle/push/unsubscribe/")
                    // The platform may be null and is passed to RequestBuilder as is.
                    addParam("push_platform", params.pushPlatform)
                    // The user is identified only by the uid string, with no token header.
                    addParam("uid", params.uidString)
                    // The shared backend query is applied last, after the endpoint-specific
                    // parameters.
                    commonBackendQuery.execute(this)
                }
                .build()
        }
    }
}
