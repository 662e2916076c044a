package com.yandex.passport.internal.core.accounts

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.report.reporters.RevokePlace
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase
import javax.inject.Inject

/**
 * Written from its callers (RemoveAccountPerformer, DeleteAccountUseCase and its factory): removes an
 * account from the device. Its master token is revoked on the server first (the revoke reports its
 * own outcome under the params' place), then the account is removed with its client tokens whatever
 * the revoke answered, so a removal never waits on the network. An account without a master token
 * is only removed.
 */
internal class RemoveAccountUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsUpdater: AccountsUpdater2,
    private val revokeMasterTokenUseCase: RevokeMasterTokenUseCase,
) : UseCase<RemoveAccountUseCase.RemoveAccountParams, Unit>(coroutineDispatchers.io) {

    /** Removes the account as [execute] does, throwing its failure. */
    suspend fun removeAccount(params: RemoveAccountParams) {
        execute(params).getOrThrow()
    }

    override suspend fun run(params: RemoveAccountParams): Result<Unit> {
        val account = params.account.account
        val masterToken = account.masterToken
        if (masterToken.value != null) {
            revokeMasterTokenUseCase.revoke(
                account,
                masterToken,
                RevokeMasterTokenUseCase.RevokeMode.ByAccount(account.account),
                account.uid,
                params.revokeReportPlace
            ).onFailure {
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(LogLevel.INFO, null, "master token revoke failed, removing the account anyway", it)
                }
            }
        }
        accountsUpdater.removeAccount(account)
        return Result.success(Unit)
    }

    /**
     * The account to remove and how the caller asks for it: [suppressReport], [isExplicitRemovalByUser]
     * and [deleteFashionOTPCredentials] are the callers' flags, kept for the reporters and stores
     * that read them.
     */
    data class RemoveAccountParams(
        val account: RemoveAccountSource,
        val suppressReport: Boolean,
        val isExplicitRemovalByUser: Boolean,
        val revokeReportPlace: RevokePlace,
        val deleteFashionOTPCredentials: Boolean = false,
    )

    sealed class RemoveAccountSource {
        abstract val account: ModernAccount

        data class ModernAccountSource(override val account: ModernAccount) : RemoveAccountSource()
    }
}
