/*
 * Fetches the list of children linked to an account from the backend family endpoint,
 * authenticating with a master token. Each call's Params carry the token and environment, and
 * ChildrenInfoExecutor turns them into an HTTP request. The base BackendRequest sends that request
 * and decodes the body into Result with the Result serializer. executeInternal routes every call
 * through usingMasterTokenRequestUseCase, handing it the params, a request name and a lambda that
 * runs the base request.
 */
package com.yandex.passport.internal.network.backend.requests

import android.os.Parcelable
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.util.runSuspendCatching
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ErrorMapper
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.SerializerFactory
import com.yandex.passport.data.network.core.SuspendExecutor
import com.yandex.passport.data.network.core.TokenSource
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request which used for retrieve information about children
 */
class GetChildrenInfoRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResponseListener,
    override val requestFactory: ChildrenInfoExecutor,
    private val usingMasterTokenRequestUseCase: ErrorMapper
) : BackendRequest<GetChildrenInfoRequest.Params, GetChildrenInfoRequest.Result, ErrorResponse.ErrorBody, GetChildrenInfoRequest.Result>(
    coroutineDispatchers,
    okHttpRequestUseCase,
    backendReporter,
    SerializerFactory.create(GetChildrenInfoRequest.Result.serializer()),
    NetworkRequestHandler.create()
) {

    /**
     * status has no default, so a body without it fails to decode, while a missing members field
     * decodes as an empty list.
     */
    @Serializable
    data class Result(
        val status: String,
        val members: List<Member> = listOf(),
    )


    /**
     * Only uid is required: absent flags and names fall back to false or an empty string, and
     * avatarUrl to null. SerialName maps the snake_case JSON keys. Parcelable lets entries be put
     * into Android bundles and intents.
     */
    @Serializable
    @Parcelize
    data class Member(
        val uid: Long,
        @SerialName("has_plus")
        val hasPlus: Boolean = false,
        @SerialName("display_login")
        val displayLogin: String = "",
        @SerialName("display_name")
        val displayName: String = "",
        @SerialName("public_name")
        val publicName: String = "",
        @SerialName("avatar_url")
        val avatarUrl: String? = null,
    ) : Parcelable

    /**
     * Holds no state beyond its two injected collaborators, so one instance can build requests for
     * any number of calls.
     */
    class ChildrenInfoExecutor @Inject constructor(
        private val requestCreator: BackendRequestCreator,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendExecutor<Params> {

        /**
         * Only the base URL of the request that requestCreator creates for the given environment
         * is reused; the path, header and query are set here.
         */
        override suspend fun execute(params: Params) = RequestBuilder(
            requestCreator.createRequest(params.environment, null).baseUrl,
            null
        ).apply {
            setPath("/1/bundle/family/children_info/")
            // The raw master token is prefixed with the OAuth scheme, so a token "abc" is sent as
            // "OAuth abc".
            addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken.value}")
            addQueryParameter("avatar_size", "islands-300")
            // This runs last, so commonBackendQuery changes the builder after the request's own
            // path, header and query are set and before build() is called.
            commonBackendQuery.execute(this)
        }.build()
    }

    /**
     * As a TokenSource, Params exposes the same master token that goes into the authorization
     * header.
     */
    data class Params(
        val masterToken: MasterToken,
        val environment: Environment
    ) : TokenSource {
        override fun getValue(): String? = masterToken.value
    }

    /**
     * The return type is inferred from whatever usingMasterTokenRequestUseCase.execute returns.
     */
    override suspend fun executeInternal(params: Params) =
        requestWithMasterToken(params)

    /**
     * executeInternal (so execute too) goes through here, so every call is wrapped by
     * usingMasterTokenRequestUseCase with the same master token parameters.
     */
    protected suspend fun requestWithMasterToken(requestParams: Params) =
        usingMasterTokenRequestUseCase.execute(
            ErrorMapper.Request(requestParams, "GetChildrenInfoRequest") {
                // runSuspendCatching runs the suspending base request inside the use case lambda
                // and returns its outcome as a caught result rather than a thrown exception.
                runSuspendCatching {
                    // This calls the base class implementation directly, because calling the
                    // overridden executeInternal would come back into requestWithMasterToken and
                    // recurse without end.
                    super.executeInternal(requestParams)
                }
            }
        )
}
