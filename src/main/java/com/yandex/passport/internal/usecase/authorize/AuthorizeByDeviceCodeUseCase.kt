/*
 * Exchanges a confirmed device code for a master token and turns that token into a saved account.
 * The run reads the environment's client credentials, sends the code with the decrypted id and
 * secret in one request, then passes the returned token to the account-saving use case. A failed
 * token request ends the run before anything is saved, and the work runs on the IO dispatcher
 * given to UseCase.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.token.GetMasterTokenByDeviceCodeRequest
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.credentials.ClientCredentialsRepository
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.usecase.AccountRepository
import com.yandex.passport.internal.usecase.SaveModernAccountUseCase
import javax.inject.Inject

/**
 * Written from its caller (AuthorizeByDeviceCodePerformer): signs a device in once its code is
 * confirmed. The device code is exchanged for a master token with the environment's client
 * credentials, then the account is fetched and saved (as [AuthByCookieUseCase] does).
 */
internal class AuthorizeByDeviceCodeUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val getMasterTokenByDeviceCodeRequest: GetMasterTokenByDeviceCodeRequest,
    private val clientCredentialsRepository: ClientCredentialsRepository,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val saveModernAccountUseCase: SaveModernAccountUseCase,
) : UseCase<AuthorizeByDeviceCodeUseCase.AuthorizeByDeviceCodeParams, ModernAccount>(coroutineDispatchers.io) {

    /**
     * The two steps run in order because the save step needs the token that only the first request
     * produces.
     */
    override suspend fun run(params: AuthorizeByDeviceCodeParams): Result<ModernAccount> {
        val environment = params.environment
        // Credentials must exist for the environment: the cast throws when the repository returns
        // null or another type, rather than giving a failed Result.
        val credentials = clientCredentialsRepository.findForEnvironment(environment) as ClientCredentials
        // getOrElse with return exits run early, so a token failure is passed back unchanged and
        // the save is never called.
        val masterToken = getMasterTokenByDeviceCodeRequest.execute(
            GetMasterTokenByDeviceCodeRequest.Params(
                environmentDataMapper.map(environment),
                params.deviceCode,
                credentials.decryptedId,
                credentials.decryptedSecret,
            )
        ).getOrElse { return Result.failure(it) }
        // The save gets the original Environment while the request above gets the mapped form; the
        // analytics value marks the account as signed in by device code.
        return saveModernAccountUseCase(
            AccountRepository.ModernAccountFetchParams(
                environment, 0L, masterToken, null, AnalyticsFromValue.AUTHORIZE_BY_DEVICE_CODE,
            )
        )
    }

    data class AuthorizeByDeviceCodeParams(val deviceCode: String, val environment: Environment)
}
