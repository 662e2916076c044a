package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.token.GetMasterTokenByMailishSocialTaskIdRequest
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.credentials.ClientCredentialsRepository
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.usecase.AccountRepository
import com.yandex.passport.internal.usecase.SaveModernAccountUseCase

/**
 * Written from its callers (UiProfileFactory, which names its dependencies, and the social sign-in
 * of a mailbox through the provider's OAuth page): the page ends with the social task's id; the
 * master token comes from exchanging it with the environment's client credentials, then the
 * account is fetched and saved.
 */
internal class AuthorizeByMailOAuthTaskIdUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val saveModernAccountUseCase: SaveModernAccountUseCase,
    private val getMasterTokenRequest: GetMasterTokenByMailishSocialTaskIdRequest,
    private val clientCredentialsRepository: ClientCredentialsRepository,
    private val environmentDataMapper: EnvironmentDataMapper,
) : UseCase<AuthorizeByMailOAuthTaskIdUseCase.Params, ModernAccount>(coroutineDispatchers.io) {

    data class Params(
        val environment: Environment,
        val taskId: String,
        val analytics: AnalyticsFromValue,
    )

    override suspend fun run(params: Params): Result<ModernAccount> = runCatching {
        val credentials = clientCredentialsRepository.findForEnvironment(params.environment) as ClientCredentials
        val masterToken = getMasterTokenRequest.execute(
            GetMasterTokenByMailishSocialTaskIdRequest.Params(
                environmentDataMapper.map(params.environment),
                params.taskId,
                credentials.decryptedId,
                credentials.decryptedSecret,
            )
        ).getOrThrow()
        saveModernAccountUseCase(
            AccountRepository.ModernAccountFetchParams(params.environment, 0L, masterToken, null, params.analytics)
        ).getOrThrow()
    }
}
