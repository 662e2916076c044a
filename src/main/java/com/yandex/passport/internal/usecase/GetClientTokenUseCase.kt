/*
 * Exchanges a master token for a client token over the network and returns the result typed as a
 * MasterToken. The caller's environment is mapped to network data and sent with the location id,
 * the encrypted client credentials and the app package name and version from properties in one
 * request. The response's access token is wrapped first as a ClientToken, then as a MasterToken.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest
import com.yandex.passport.internal.EncryptedCredentials
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.Credentials
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import javax.inject.Inject

internal open class GetClientTokenUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val properties: PassportPropertiesImpl,
    private val masterTokenRequest: GetClientOrMasterTokenByMasterTokenRequest,
    private val environmentDataMapper: EnvironmentDataMapper
) : UseCase<GetClientTokenUseCase.Params, MasterToken>(coroutineDispatchers.default) {

    override suspend fun run(params: Params): Result<MasterToken> {
        return with(params) {
            // Precondition: masterCredentials must actually be a Credentials, otherwise this cast
            // throws before any request is sent.
            val credentials = masterCredentials as Credentials
            // A failed request stays a failed Result; only a success reaches mapCatching, which
            // pairs the access token with the encrypted client id.
            masterTokenRequest.execute(
                GetClientOrMasterTokenByMasterTokenRequest.Params(
                    environmentDataMapper.map(environment),
                    locationId,
                    masterToken,
                    credentials.encryptedId,
                    credentials.encryptedSecret,
                    properties.applicationPackageName,
                    properties.applicationVersion
                )
            ).mapCatching { ClientToken(it.accessToken, credentials.encryptedId) }
                .map { it.toMasterToken() }
        }
    }

    /**
     * Keeps only the token value, so the client id paired with it in ClientToken is dropped.
     */
    private fun ClientToken.toMasterToken(): MasterToken = MasterToken.create(value)

    data class Params(
        val masterToken: MasterToken,
        val masterCredentials: EncryptedCredentials,
        val environment: Environment,
        val locationId: Long,
        val analyticsFromValue: AnalyticsFromValue
    )
}
