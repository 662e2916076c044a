package com.yandex.passport.internal.usecase

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.GetUserInfoRequest
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.ModernAccountFactory
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.network.mappers.PassportResponseMapper
import javax.inject.Inject

/**
 * Written from its callers (the fetch-and-save use cases): fetches the user info a master token
 * stands for and builds the account from it. Nothing is stored here.
 */
internal class AccountRepository @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val getUserInfoRequest: GetUserInfoRequest,
    private val userInfoMapper: PassportResponseMapper,
) : UseCase<AccountRepository.ModernAccountFetchParams, ModernAccount>(coroutineDispatchers.io) {

    override suspend fun run(params: ModernAccountFetchParams): Result<ModernAccount> =
        getUserInfoRequest.execute(
            GetUserInfoRequest.RequestParams(
                masterToken = params.masterToken,
                environment = params.environment,
                locationId = params.roundTripId,
                language = null,
                eTag = null,
            )
        ).mapCatching { result ->
            val data = result.userInfoData
            val userInfo = userInfoMapper.mapUserInfo(
                checkNotNull(data.body) { "user info without a body" },
                data.eTag,
                data.retrievalTime
            )
            ModernAccountFactory.create(params.environment, params.masterToken, userInfo)
        }

    /**
     * [roundTripId] is the location id the request's host is chosen by (0 when none is known);
     * [clientId] and [analyticsFrom] travel on to the saving step.
     */
    data class ModernAccountFetchParams(
        val environment: Environment,
        val roundTripId: Long,
        val masterToken: MasterToken,
        val clientId: String?,
        val analyticsFrom: AnalyticsFromValue,
    )
}
