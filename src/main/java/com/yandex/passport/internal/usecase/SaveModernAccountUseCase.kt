/*
 * Fetches a modern account through the account repository and then stores it with the accounts
 * updater, tagging the save with an analytics event built from the parameters' analyticsFrom
 * value; the work runs on the default dispatcher handed to the base use case.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.accounts.AccountsUpdater2
import javax.inject.Inject

internal class SaveModernAccountUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val fetchModernAccountUseCase: AccountRepository,
    private val accountsSaver: AccountsUpdater2,
) : UseCase<AccountRepository.ModernAccountFetchParams, ModernAccount>(
    coroutineDispatchers.default
) {

    override suspend fun run(parameters: AccountRepository.ModernAccountFetchParams): Result<ModernAccount> {
        return saveAccount(parameters)
    }

    protected suspend fun saveAccount(parameters: AccountRepository.ModernAccountFetchParams): Result<ModernAccount> {
        val modernAccountResult = fetchModernAccountUseCase.execute(parameters)
        // A failed fetch is returned unchanged, so the saver is never called for it.
        if (modernAccountResult.isFailure) return modernAccountResult

        // Exceptions thrown while saving are caught into a failed Result instead of escaping the
        // use case.
        return runCatching {
            val modernAccount = modernAccountResult.getOrThrow()
            accountsSaver.save(modernAccount, parameters.analyticsFrom.toEvent())
        }
    }
}
