package com.yandex.passport.internal.network.backend.requests

import android.os.Parcelable
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.HttpRequest
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.RequestCreator
import com.yandex.passport.internal.network.backend.BackendRequestFactory
import com.yandex.passport.internal.network.backend.BackendRequestFactoryHelper
import com.yandex.passport.internal.network.backend.BackendResultTransformer
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.RequestParams
import com.yandex.passport.internal.report.reporters.BackendReporter
import com.yandex.passport.internal.usecase.UsingMasterTokenRequestUseCase
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request which used for retrieve information about children
 */
internal class GetChildrenInfoRequest @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: BackendReporter,
    private val requestFactory: ChildrenInfoExecutor,
    private val usingMasterTokenRequestUseCase: UsingMasterTokenRequestUseCase
) : BaseBackendRequest(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    BackendRequestFactoryHelper.Default.create(GetChildrenInfoRequest.Result.serializer()),
    BackendResultTransformer.Default.create()
) {

    override fun getRequestFactory(): ChildrenInfoExecutor = requestFactory

    /**
     * A response with no members field parses to an empty list, so callers never receive null
     * here.
     */
    @Serializable
    internal data class Result(
        val status: String,
        val members: List<Member> = listOf(),
    )


    /**
     * Missing string fields default to empty strings and a missing avatar to null, so a member
     * with only a uid still parses.
     */
    @Serializable
    @Parcelize
    internal data class Member(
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

    internal class ChildrenInfoExecutor @Inject constructor(
        private val requestCreator: RequestCreator,
        private val commonBackendQuery: CommonBackendQuery,
    ) : BackendRequestFactory<Params> {

        override suspend fun executeRequest(params: Params) = HttpRequest.Builder(
            requestCreator.create(params.environment).baseUrl,
            null
        ).apply {
            path("/1/bundle/family/children_info/")
            // The master token is sent as an OAuth value in the consumer authorization header
            // instead of as a query parameter.
            header("Ya-Consumer-Authorization", "OAuth ${params.masterToken.value}")
            param("avatar_size", "islands-300")
            // Common backend query parameters are added after the request-specific ones, on the
            // same builder.
            commonBackendQuery.query(this)
        }.build()
    }

    internal data class Params(
        override val masterToken: MasterToken,
        val environment: Environment
    ) : RequestParams

    override suspend fun doRequest(requestParams: Params) =
        requestWithMasterToken(requestParams)


    override suspend fun doRequestSuspend(requestParams: Params) =
        requestWithMasterToken(requestParams)

    /**
     * Both doRequest and doRequestSuspend go through here, so every call is wrapped by
     * usingMasterTokenRequestUseCase with the same master token parameters.
     */
    protected suspend fun requestWithMasterToken(requestParams: Params) =
        usingMasterTokenRequestUseCase.execute(
            UsingMasterTokenRequestUseCase.Params(requestParams) {
                // runBlockingCatching runs the suspending base request inside the use case lambda
                // and returns its outcome as a caught result rather than a thrown exception.
                runBlockingCatching {
                    // This calls the base class implementation directly, because calling the
                    // overridden doRequestSuspend would come back into requestWithMasterToken and
                    // recurse without end.
                    super.doRequestSuspend(requestParams)
                }
            }
        )
}
