package com.yandex.passport.internal.upgrader

import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.common.CommonConfig
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.accounts.AccountsUpdater2
import com.yandex.passport.internal.stash.StashCell
import javax.inject.Inject

/**
 * Written from its callers (the upgrade use cases, CommonUpgraderFactory): keeps an account's
 * upgrade state in its stash, the status as the ordinal ModernAccount.getUpgradeStatus reads and the
 * time the upgrade was put off. The stash changes are stored silently, as no account comes or goes.
 */
internal class CommonUpgrader @Inject constructor(
    private val accountsUpdater: AccountsUpdater2,
    private val clock: CommonConfig,
) {

    /** Forgets the account's upgrade state: no status (read as NOT_NEEDED) and no postponement. */
    fun clearStash(account: ModernAccount) {
        accountsUpdater.updateStash(listOf(account), StashCell.UPGRADE_STATUS, null, true)
        accountsUpdater.updateStash(listOf(account), StashCell.UPGRADE_POSTPONED_AT, null, true)
    }

    fun updateStatus(account: ModernAccount, status: PassportAccountUpgradeStatus) {
        accountsUpdater.updateStash(listOf(account), StashCell.UPGRADE_STATUS, status.ordinal.toString(), true)
    }

    /** Notes that the upgrade was put off now (what the completion status request sends back). */
    fun postpone(account: ModernAccount) {
        accountsUpdater.updateStash(listOf(account), StashCell.UPGRADE_POSTPONED_AT, clock.getCurrentTimeMillis().toString(), true)
    }
}
