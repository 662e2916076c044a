/*
 * Marks the local account with the given uid as not needing an upgrade by writing
 * PassportAccountUpgradeStatus.NOT_NEEDED through CommonUpgrader, on the default dispatcher.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.domain.UseCase2
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import javax.inject.Inject

internal class MarkUpgradeNotNeededUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val stashUpdater: CommonUpgrader,
    private val accountsRetriever: AccountsRetriever
) : UseCase2<Uid, Unit>(coroutineDispatchers.default) {

    private fun getAccount(uid: Uid): ModernAccount? = accountsRetriever.retrieve().getByUid(uid)

    override suspend fun run(params: Uid) {
        // An unknown uid is ignored: the lookup returns null and no status is written.
        getAccount(params)
            ?.let { account ->
                stashUpdater.updateStatus(account, PassportAccountUpgradeStatus.NOT_NEEDED)
            }
    }
}
