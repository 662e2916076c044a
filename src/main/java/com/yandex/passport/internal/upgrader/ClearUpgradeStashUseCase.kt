/*
 * Clears the upgrade stash for the local account with the given uid, after reporting the request
 * to AccountUpgradeReporter.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.domain.UseCase2
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter
import javax.inject.Inject

internal class ClearUpgradeStashUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: AccountsRetriever,
    private val stashUpdater: CommonUpgrader,
    private val reporter: AccountUpgradeReporter
) : UseCase2<Uid, Unit>(coroutineDispatchers.default) {

    private fun getAccount(uid: Uid): ModernAccount? = accountsRetriever.retrieve().getByUid(uid)

    override suspend fun run(params: Uid) {
        // The event is reported before the lookup, so it is logged even when no account matches.
        reporter.reportClearStash(params)
        val uid = params
        // When no account has this uid, nothing is cleared and the call completes without error.
        getAccount(uid)?.let { account ->
            stashUpdater.clearStash(account)
        }
    }
}
