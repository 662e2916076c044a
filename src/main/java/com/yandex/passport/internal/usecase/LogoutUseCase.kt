package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor
import javax.inject.Inject

/**
 * Written from its caller (LogoutPerformer, which runs it once the account's challenge passed): signs the account
 * of the uid out on this device: its client tokens are dropped (with its push subscriptions) and it stops being
 * the current account. The account itself stays stored. An unknown uid fails with [AccountNotFoundException].
 */
internal class LogoutUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: AccountsRetriever,
    private val tokenStorage: ClientTokenDroppingInteractor,
    private val currentAccountInfo: CurrentAccountStorage,
) : UseCase<Uid, Unit>(coroutineDispatchers.io) {

    override suspend fun run(params: Uid): Result<Unit> {
        val account = accountsRetriever.retrieve().getByUid(params)
            ?: return Result.failure(AccountNotFoundException(params))
        tokenStorage.dropAccount(account)
        currentAccountInfo.clearIfCurrent(params)
        return Result.success(Unit)
    }
}
