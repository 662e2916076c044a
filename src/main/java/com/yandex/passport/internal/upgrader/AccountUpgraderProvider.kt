/*
 * Builds the account upgrader and its chain of dependencies from a RequestDispatcher and a
 * reporter, and keeps the result in cachedRef so that later calls reuse it.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.api.PassportAccountUpgrader
import com.yandex.passport.common.CommonConfig
import com.yandex.passport.internal.methods.requester.DeclineRequester
import com.yandex.passport.internal.methods.requester.GetStatusRequester
import com.yandex.passport.internal.methods.requester.RequestDispatcher
import com.yandex.passport.internal.provider.ProviderReporter
import delegate.referenceDelegate

internal object AccountUpgraderProvider {
    private var cachedRef: AccountUpgraderImpl? by referenceDelegate(null)

    fun provide(dispatcher: RequestDispatcher, reporter: ProviderReporter): PassportAccountUpgrader {
        // Once an instance is cached, it is returned and the dispatcher and reporter arguments are
        // ignored.
        cachedRef?.let {
            return it
        }
        val getStatusRequester = GetStatusRequester(dispatcher)
        val declineRequester = DeclineRequester(dispatcher)
        val upgradeStatusConverter = UpgradeStatusConverter()
        // The scheduler's status handler shares getStatusRequester and the reporter with the
        // upgrader itself, so both send requests through the same dispatcher.
        val scheduler = UpgradeScheduler(
            UpgradeStatusHandler(
                upgradeStatusConverter,
                CommonConfig(),
                getStatusRequester,
                reporter
            )
        )
        return AccountUpgraderImpl(
            getStatusRequester,
            declineRequester,
            scheduler,
            reporter
        ).also { cachedRef = it }
    }
}
