/*
 * Finds the parent's stored account, picks client credentials by the CredentialProvider kind, and
 * sends the parent's master token with the child uid to the back-end. The back-end's code and
 * expiry come back as a Code in the parent's environment. The request's own failures are passed
 * through as they are.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.GetChildCodeByUidParentRequest
import com.yandex.passport.internal.account.toPassportEnvironmentImpl
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.credentials.CredentialProvider
import com.yandex.passport.internal.entities.Code
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import javax.inject.Inject

/**
 * Written from its caller (GetChildCodeByUidParentPerformer) and its request: an authorization code for the child
 * account [Params.childUid], asked with the master token of its parent's account [Params.parentUid] (stored on this
 * device), for the client that [Params.parentToken] names (no credentials: the request goes without a client).
 */
internal class GetChildCodeByUidParentUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: AccountsRetriever,
    private val properties: PassportPropertiesImpl,
    private val getChildCodeByUidParentRequest: GetChildCodeByUidParentRequest,
    private val environmentDataMapper: EnvironmentDataMapper,
) : UseCase<GetChildCodeByUidParentUseCase.Params, Code>(coroutineDispatchers.io) {

    /**
     * Only the parent is looked up on this device. The child account doesn't need to be stored
     * here.
     */
    override suspend fun run(params: Params): Result<Code> {
        // A missing parent gives a failed Result, and no request is sent.
        val parent = accountsRetriever.retrieve().getByUid(params.parentUid)
            ?: return Result.failure(AccountNotFoundException(params.parentUid))
        // The parent's environment is used for the credentials lookup, the request and the
        // returned Code.
        val environment = parent.uid.environment
        // Provided brings its own credentials, and FromProperties uses the app's credentials for
        // the parent's environment. Any other provider gives null, so the request goes with a null
        // id and secret.
        val credentials = when (val provider = params.parentToken) {
            is CredentialProvider.Provided -> provider.clientCredentials
            is CredentialProvider.FromProperties -> properties.getClientCredentials(environment)
            else -> null
        }
        // On success the answer becomes a Code with its value and expiry. A failure is returned
        // without change.
        return getChildCodeByUidParentRequest.execute(
            GetChildCodeByUidParentRequest.Params(
                masterToken = parent.masterToken,
                environment = environmentDataMapper.map(environment),
                locationId = parent.getExpiresAt(),
                decryptedId = credentials?.decryptedId,
                decryptedSecret = credentials?.decryptedSecret,
                childUidString = params.childUid.value.toString(),
            )
        ).map { Code(environment.toPassportEnvironmentImpl(), it.codeValue, it.expiresIn) }
    }

    /**
     * Only childUid's numeric value is sent, as a string. Its environment is not used.
     */
    data class Params(
        val childUid: Uid,
        val parentUid: Uid,
        val parentToken: CredentialProvider,
    )
}
