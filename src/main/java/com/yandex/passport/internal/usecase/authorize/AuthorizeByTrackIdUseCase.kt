/*
 * Turns a ready sign-in track into a saved account. The caller's environment picks the client
 * credentials and the back-end, the track id with the decrypted id and secret is exchanged for a
 * master token, and the token is passed to the account-saving use case. A token failure is
 * returned unchanged and stops the run.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.token.GetMasterTokenByTrackIdRequest
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.credentials.ClientCredentialsRepository
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.usecase.AccountRepository
import com.yandex.passport.internal.usecase.SaveModernAccountUseCase
import javax.inject.Inject

/**
 * Written from its caller (AuthorizeByTrackIdPerformer, the QR-link sign-in): signs in on a ready
 * track. The track id is exchanged for a master token with the environment's client credentials,
 * then the account is fetched and saved (as [AuthByCookieUseCase] does).
 */
internal class AuthorizeByTrackIdUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val getMasterTokenByTrackIdRequest: GetMasterTokenByTrackIdRequest,
    private val clientCredentialsRepository: ClientCredentialsRepository,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val saveModernAccountUseCase: SaveModernAccountUseCase,
) : UseCase<AuthorizeByTrackIdUseCase.AuthorizeByTrackIdParams, ModernAccount>(coroutineDispatchers.io) {

    override suspend fun run(params: AuthorizeByTrackIdParams): Result<ModernAccount> {
        val environment = params.environment
        // The cast throws, rather than producing a failed Result, when no credentials of this type
        // exist for the environment.
        val credentials = clientCredentialsRepository.findForEnvironment(environment) as ClientCredentials
        // The track id is sent as the plain string the caller gave; getOrElse returns early on
        // failure, so the save step only runs with a token.
        val masterToken = getMasterTokenByTrackIdRequest.execute(
            GetMasterTokenByTrackIdRequest.Params(
                environmentDataMapper.map(environment),
                params.trackId,
                credentials.decryptedId,
                credentials.decryptedSecret,
            )
        ).getOrElse { return Result.failure(it) }
        // The save step's Result is returned directly, so its failures reach the caller unchanged;
        // the analytics value marks the track-id origin.
        return saveModernAccountUseCase(
            AccountRepository.ModernAccountFetchParams(
                environment, 0L, masterToken, null, AnalyticsFromValue.AUTHORIZE_BY_TRACK_ID,
            )
        )
    }

    /**
     * Takes a plain String track id, unlike the forward-track case, whose TrackId carries its own
     * environment.
     */
    data class AuthorizeByTrackIdParams(val trackId: String, val environment: Environment)
}
