/*
 * Revokes a master token on the server and, on success, drops the local client tokens of the given
 * account. Client credentials come from a known client id or from GetTokenUseCase, and they go
 * with the token into RevokeMasterTokenRequest. Success and failure are each reported, and the
 * request's Result is returned.
 */
package com.yandex.passport.internal.usecase

import android.accounts.Account
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.RevokeMasterTokenRequest
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor
import com.yandex.passport.internal.credentials.ClientCredentialsRepository
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.AccountEventReporter
import com.yandex.passport.internal.report.reporters.RevokePlace
import javax.inject.Inject

internal open class RevokeMasterTokenUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val revokeMasterTokenRequest: RevokeMasterTokenRequest,
    private val tryGetMasterCredentialsByAccount: GetTokenUseCase,
    private val masterCredentialsProvider: ClientCredentialsRepository,
    private val tokenActionReporter: AccountEventReporter,
    private val environmentMapper: EnvironmentDataMapper,
    private val clientTokenDroppingInteractor: ClientTokenDroppingInteractor
) : UseCase<RevokeMasterTokenUseCase.Params, Unit>(coroutineDispatchers.default) {

    /**
     * Convenience entry that accepts only ByAccount mode; the ByKnownClientId path needs Params
     * built by the caller.
     */
    open suspend fun revoke(
        account: ModernAccount?,
        masterToken: MasterToken,
        revokeMode: RevokeMode.ByAccount,
        uid: Uid,
        revokePlace: RevokePlace
    ) = invoke(Params(account, masterToken, revokeMode, uid, revokePlace))

    override suspend fun run(params: Params) = doRevoke(params)

    protected open suspend fun doRevoke(params: Params): Result<Unit> {
        // The when is exhaustive over the sealed RevokeMode, so a new mode must add a credentials
        // branch here.
        val credentials = when (val revokeMode = params.revokeMode) {
            is RevokeMode.ByKnownClientId -> {
                masterCredentialsProvider.findByClientIdAndEnvironment(params.uid.environment, revokeMode.clientId)
            }
            is RevokeMode.ByAccount -> {
                // getOrThrow turns a failed lookup into an exception, so no revoke request is sent
                // and nothing is reported in that case.
                tryGetMasterCredentialsByAccount.execute(GetTokenUseCase.Params(revokeMode.account, params.uid.environment)).getOrThrow()
            }
        }

        val account = params.account
        // Sends the environment, the encrypted client credentials, the token and the account's
        // expiry, which is null when no ModernAccount was given; the returned Result is both
        // inspected and returned as is.
        val result = revokeMasterTokenRequest.execute(
            RevokeMasterTokenRequest.Params(
                environmentMapper.map(params.uid.environment),
                credentials.encryptedId,
                credentials.encryptedSecret,
                params.masterToken.valueOrDash(),
                account?.getExpiresAt()
            )
        )

        if (result.isSuccess) {
            tokenActionReporter.reportRevoke(params.revokePlace, params.uid, account?.masterUid, params.masterToken.valueOrDash())
            // Local client tokens are dropped only after a successful revoke, and only when an
            // account object was passed.
            if (account != null) {
                clientTokenDroppingInteractor.dropAccount(account)
            }
        }

        // Runs only for a failed result; the error is reported but not rethrown.
        result.exceptionOrNull()?.let { throwable ->
            tokenActionReporter.reportRevokeError(params.revokePlace, params.uid, account?.masterUid ?: null, params.masterToken.valueOrDash(), throwable)
        }

        return result
    }
    
    data class Params(
        val account: ModernAccount?,
        val masterToken: MasterToken,
        val revokeMode: RevokeMode,
        val uid: Uid,
        val revokePlace: RevokePlace
    )

    /**
     * ByAccount looks up credentials through an Android account; ByKnownClientId uses a client id
     * directly, with the uid's environment.
     */
    sealed class RevokeMode {
        data class ByAccount(val account: Account): RevokeMode()
        data class ByKnownClientId(val clientId: String): RevokeMode()
    }
}
