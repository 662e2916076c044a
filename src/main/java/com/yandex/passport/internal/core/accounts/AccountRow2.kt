package com.yandex.passport.internal.core.accounts

import android.accounts.Account
import com.yandex.passport.internal.usecase.FetchAndSaveAccountUseCase
import javax.inject.Inject

/**
 * Brings a device account up to date: its user info is fetched again with its master token and the
 * account is saved with it. An account the device no longer holds is left alone.
 */
internal class AccountRow2 @Inject constructor(
    private val accountsRetriever: AccountsRetriever,
    private val fetchAndSaveAccountUseCase: FetchAndSaveAccountUseCase,
) {

    /** [includePlus]: the account's subscription status comes with its user info, so it is fetched in any case. */
    suspend fun sync(account: Account, includePlus: Boolean): Result<Unit> {
        val modernAccount = accountsRetriever.retrieve().getByName(account.name)
            ?: return Result.success(Unit)
        return fetchAndSaveAccountUseCase(
            FetchAndSaveAccountUseCase.Params(
                environment = modernAccount.uid.environment,
                masterToken = modernAccount.masterToken,
                allowedAliasTypes = emptyList(),
            )
        ).map { }
    }
}
