/*
 * Signs in on a track handed over from another device. The environment comes from the track
 * itself, the environment's client credentials and the track's value are exchanged for a master
 * token, and that token goes to the account-saving use case. A failed token request is returned at
 * once and nothing is saved; the work runs on the IO dispatcher given to UseCase.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.token.GetMasterTokenForwardByTrackRequest
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.EnvironmentMapper
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.credentials.ClientCredentialsRepository
import com.yandex.passport.internal.entities.TrackId
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.usecase.AccountRepository
import com.yandex.passport.internal.usecase.SaveModernAccountUseCase
import javax.inject.Inject

/**
 * Written from its caller (ForwardTrackAuthorizePerformer): signs in on a track another device
 * handed over. The track is exchanged for a master token with the environment's client credentials,
 * then the account is fetched and saved (as [AuthByCookieUseCase] does).
 */
internal class AuthorizeByForwardTrackUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val getMasterTokenForwardByTrackRequest: GetMasterTokenForwardByTrackRequest,
    private val clientCredentialsRepository: ClientCredentialsRepository,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val saveModernAccountUseCase: SaveModernAccountUseCase,
) : UseCase<AuthorizeByForwardTrackUseCase.AuthorizeByForwardTrackParams, ModernAccount>(coroutineDispatchers.io) {

    override suspend fun run(params: AuthorizeByForwardTrackParams): Result<ModernAccount> {
        // Unlike the device-code and track-id cases, the caller passes no environment; it is
        // converted from the track's own, so the credentials and the back-end always come from the
        // track.
        val environment = EnvironmentMapper.implToEnvironment(params.trackId.environment)
        // The cast throws if the repository finds no credentials of this type for that
        // environment.
        val credentials = clientCredentialsRepository.findForEnvironment(environment) as ClientCredentials
        // Only the track's string value is sent; a failure returns through getOrElse before the
        // save step runs.
        val masterToken = getMasterTokenForwardByTrackRequest.execute(
            GetMasterTokenForwardByTrackRequest.Params(
                environmentDataMapper.map(environment),
                params.trackId.value,
                credentials.decryptedId,
                credentials.decryptedSecret,
            )
        ).getOrElse { return Result.failure(it) }
        // The save step's Result is returned directly, and the analytics value tags the account
        // with the forward-track origin.
        return saveModernAccountUseCase(
            AccountRepository.ModernAccountFetchParams(
                environment, 0L, masterToken, null, AnalyticsFromValue.AUTHORIZE_BY_FORWARD_TRACK,
            )
        )
    }

    /** The track carries its environment. */
    data class AuthorizeByForwardTrackParams(val trackId: TrackId)
}
