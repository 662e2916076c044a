/*
 * Prepares an account upgrade launch: it takes the uid from UpgraderExtras, asks DatabaseUpgrader
 * for the upgrade URL, reports each stage to AccountUpgradeReporter and pairs the URL with the
 * locally stored account. It runs on the default dispatcher through UseCase2.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase2
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter
import com.yandex.passport.internal.ui.account_upgrade.UpgraderExtras
import javax.inject.Inject

internal class AccountUpgradeLaunchUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val getUpgradeUrlUseCase: DatabaseUpgrader,
    private val accountsRetriever: AccountsRetriever,
    private val reporter: AccountUpgradeReporter
) : UseCase2<AccountUpgradeLaunchUseCase.Params, AccountUpgradeLaunchUseCase.AccountUpgradeLaunchResult>(coroutineDispatchers.default) {

    private fun getUid(params: Params): Uid = params.upgraderExtras.uid

    override suspend fun run(params: Params): AccountUpgradeLaunchResult {
        val uid = getUid(params)
        reporter.reportInitedByHost(uid)
        // execute yields a Result, and the URL outcome is reported whether it succeeded or failed,
        // with a success converted to UrlUtils.
        val result = getUpgradeUrlUseCase.execute(uid).also {
            reporter.reportUrl(uid, it.map { url -> UrlUtils(url.urlString) })
        }
        // The account lookup runs only on success and may give null when no local account has this
        // uid; getOrThrow rethrows the URL failure or any exception from the lookup.
        return result.mapCatching {
            AccountUpgradeLaunchResult(
                url = it,
                account = accountsRetriever.retrieve().getByUid(uid)
            )
        }.getOrThrow()
    }

    data class AccountUpgradeLaunchResult(
        val url: CommonUrl,
        val account: ModernAccount?
    )

    data class Params(
        val upgraderExtras: UpgraderExtras
    )
}
