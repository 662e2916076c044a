package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.util.runSuspendCatching
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import javax.inject.Inject

/**
 * Written from its callers (AccountAnalyticsUseCaseFactory, ChallengeAccountPerformer, the bouncer's
 * middleware): makes the account of the uid the current one and reports the switch. The uid must
 * name a stored account, else AccountNotFoundException; a null uid clears the current account.
 */
internal class SetCurrentAccountUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: AccountsRetriever,
    private val currentAccountStorage: CurrentAccountStorage,
    private val eventReporter: EventReporter,
) : UseCase<Uid?, Unit>(coroutineDispatchers.default) {

    override suspend fun run(params: Uid?): Result<Unit> = runSuspendCatching {
        if (params == null) {
            currentAccountStorage.clearCurrentAccount()
        } else {
            accountsRetriever.retrieve().getByUid(params) ?: throw AccountNotFoundException(params)
            currentAccountStorage.setCurrentAccount(params)
            eventReporter.reportUidSwitch(params.value)
        }
        Unit
    }
}
