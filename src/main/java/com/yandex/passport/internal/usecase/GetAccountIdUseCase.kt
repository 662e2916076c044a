/*
 * Resolves a uid to the Long returned by its stored account's getExpiresAt, running the lookup on
 * the default dispatcher and giving the outcome as a Result.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.util.runSuspendCatching
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import javax.inject.Inject

internal class GetAccountIdUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: AccountsRetriever
) : UseCase<Uid, Long>(coroutineDispatchers.default) {

    override suspend fun run(param: Uid): Result<Long> {
        return runSuspendCatching {
            // Accounts are retrieved afresh on each call; a uid with no stored account throws
            // AccountNotFoundException inside runSuspendCatching.
            accountsRetriever.retrieve()
                .getByUid(param)?.getExpiresAt()
                ?: throw AccountNotFoundException(param)
        }
    }
}
