package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.util.runSuspendCatching
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import javax.inject.Inject

/**
 * Written from its callers (AccountCoroutineUseCaseFactory, ChallengeUseCase), under the name they
 * give it: the stored account of a uid, AccountNotFoundException when there is none.
 */
internal class BaseWebViewFragment @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: AccountsRetriever,
) : UseCase<Uid, ModernAccount>(coroutineDispatchers.default) {

    override suspend fun run(params: Uid): Result<ModernAccount> = runSuspendCatching {
        accountsRetriever.retrieve().getByUid(params) ?: throw AccountNotFoundException(params)
    }
}
