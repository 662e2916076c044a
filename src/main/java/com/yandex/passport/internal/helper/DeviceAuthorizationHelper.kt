package com.yandex.passport.internal.helper

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.data.network.GetDeviceCodeRequest
import com.yandex.passport.data.network.SendAuthToTrackRequest
import com.yandex.passport.internal.account.toPassportEnvironmentImpl
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.credentials.ClientCredentialsRepository
import com.yandex.passport.internal.entities.DeviceCode
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PassportPropertiesImpl

/**
 * Written from its callers (DeviceAuthorizationPerformer, SelectPictureChallengeUseCase): [authorize] asks the
 * back-end for a device code to sign this device in from another one, for the host's client when [authorize]'s
 * clientBound is set (and it registered one), else for the library's own; [submitSelectedPicture] answers a
 * track's picture challenge as the account of the uid (the picture under the source's name on the track).
 */
internal class DeviceAuthorizationHelper(
    private val accountsRetriever: AccountsRetriever,
    private val sendAuthToTrackRequest: SendAuthToTrackRequest,
    private val getDeviceCodeRequest: GetDeviceCodeRequest,
    private val properties: PassportPropertiesImpl,
    private val clientCredentialsRepository: ClientCredentialsRepository,
    private val environmentDataMapper: EnvironmentDataMapper,
) {

    suspend fun authorize(environment: Environment, deviceName: String?, clientBound: Boolean): Result<DeviceCode> {
        val clientId = (if (clientBound) properties.getClientCredentials(environment) else null)?.decryptedId
            ?: clientCredentialsRepository.findForEnvironment(environment).decryptedId
        return getDeviceCodeRequest.execute(
            GetDeviceCodeRequest.Params(environmentDataMapper.map(environment), clientId, deviceName, null)
        ).map {
            DeviceCode(environment.toPassportEnvironmentImpl(), it.deviceCode, it.userCode, it.verificationUrl, it.expiresIn, it.interval)
        }
    }

    suspend fun submitSelectedPicture(uid: Uid, trackId: String, selectedPicture: String, source: String): Result<Unit> {
        val account = accountsRetriever.retrieve().getByUid(uid) ?: return Result.failure(AccountNotFoundException(uid))
        return sendAuthToTrackRequest.execute(
            SendAuthToTrackRequest.Params(
                environment = environmentDataMapper.map(uid.environment),
                locationId = account.getExpiresAt(),
                masterToken = account.masterToken,
                trackId = trackId,
                extra = selectedPicture,
                extraTag = source,
            )
        ).map { }
    }
}
