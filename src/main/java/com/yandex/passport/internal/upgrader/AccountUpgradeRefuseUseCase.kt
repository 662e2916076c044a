package com.yandex.passport.internal.upgrader

import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase2
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter
import javax.inject.Inject

/**
 * The user left the upgrade page without upgrading: reported as skipped, and the account's upgrade
 * is marked skipped and put off from now. Unknown uids change nothing.
 */
internal class AccountUpgradeRefuseUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: AccountsRetriever,
    private val stashUpdater: CommonUpgrader,
    private val reporter: AccountUpgradeReporter
) : UseCase2<Uid, Unit>(coroutineDispatchers.default) {

    override suspend fun run(params: Uid) {
        reporter.reportUpgradeSkipped(params)
        accountsRetriever.retrieve().getByUid(params)?.let { account ->
            stashUpdater.updateStatus(account, PassportAccountUpgradeStatus.SKIPPED)
            stashUpdater.postpone(account)
        }
    }
}
