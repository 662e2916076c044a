package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.data.network.token.GetMasterTokenByCodeRequest
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.credentials.ClientCredentialsRepository
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.usecase.SaveLocationIdUseCase
import com.yandex.passport.internal.usecase.SaveModernAccountUseCase
import javax.inject.Inject

/**
 * Written from its callers (AuthorizeTokenFactory, AuthorizeByCodePerformer): signs in with an
 * authorization code. The master token comes from exchanging the code (and its verifier, if any)
 * with the given client credentials, or the environment's own when none are given; the account is
 * then fetched and saved by [BaseAuthorizeUseCase].
 */
internal class AuthByCodeUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    saveLocationIdUseCase: SaveLocationIdUseCase,
    saveModernAccountUseCase: SaveModernAccountUseCase,
    private val getMasterTokenByCodeRequest: GetMasterTokenByCodeRequest,
    private val clientCredentialsRepository: ClientCredentialsRepository,
    private val environmentDataMapper: EnvironmentDataMapper,
) : BaseAuthorizeUseCase(coroutineDispatchers, saveLocationIdUseCase, saveModernAccountUseCase) {

    override suspend fun fetchMasterToken(params: AuthorizeParams): Result<MasterToken> {
        val codeParams = params as AuthorizeByCodeParams
        val credentials = codeParams.clientCredentials
            ?: clientCredentialsRepository.findForEnvironment(codeParams.environment) as ClientCredentials
        return getMasterTokenByCodeRequest.execute(
            GetMasterTokenByCodeRequest.Params(
                environmentDataMapper.map(codeParams.environment),
                credentials.decryptedId,
                credentials.decryptedSecret,
                codeParams.code,
                codeParams.codeVerifier,
            )
        )
    }

    data class AuthorizeByCodeParams(
        val code: String,
        val codeVerifier: String?,
        override val environment: Environment,
        override val analytics: AnalyticsFromValue,
        val clientCredentials: ClientCredentials?,
    ) : AuthorizeParams {
        /** A code names no account yet, so no location id is saved before the sign-in. */
        override val uid: Long get() = 0L
    }
}
