/*
 * Implements PassportAccountUpgrader on top of the status and decline requesters, an
 * UpgradeScheduler and a ProviderReporter, which AccountUpgraderProvider builds and passes in.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.api.PassportAccountUpgrader
import com.yandex.passport.internal.methods.requester.DeclineRequester
import com.yandex.passport.internal.methods.requester.GetStatusRequester
import com.yandex.passport.internal.provider.ProviderReporter
import com.yandex.passport.internal.ui.account_upgrade.AccountUpgradeContract

internal class AccountUpgraderImpl(
    private val getStatusRequester: GetStatusRequester,
    private val declineRequester: DeclineRequester,
    private val scheduler: UpgradeScheduler,
    private val reporter: ProviderReporter
) : PassportAccountUpgrader {
    /**
     * Each upgrader instance creates its own AccountUpgradeContract.
     */
    private val tracker = AccountUpgradeContract()
}
