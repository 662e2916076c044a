/*
 * Runs a flag-gated pass over stored modern accounts that have a master uid but an unverified
 * email. Their uids are reported and passed to the cool-down storage, and each account is then
 * handed to UpdateMasterTokenIfPossibleUseCase with one shared account store.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.report.reporters.UidReporter2
import com.yandex.passport.internal.storage.MakeTokenMasterCoolDownStorage
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

internal class MakeAllTokensMasterUseCase @Inject constructor(
    private val accountRetriever: AccountsRetriever,
    private val makeTokenMasterCoolDownStorage: MakeTokenMasterCoolDownStorage,
    private val updateMasterTokenIfPossibleUseCase: UpdateMasterTokenIfPossibleUseCase,
    private val flagsRepository: ExperimentAwareFlagResolver,
    private val reporter: UidReporter2,
) {
    suspend fun run(param: Unit) {
        val shouldMakeTokenMaster = flagsRepository.isFlagEnabled(FeatureFlags.MAKE_TOKEN_MASTER_ENABLED)
        if (!shouldMakeTokenMaster) return

        try {
            val accountStore = accountRetriever.retrieveAccountStore()

            val uids = accountStore.getAllModernAccounts()
                .filter {
                    // The non-null masterUid check here is what makes the !! below safe.
                    it.masterUid != null && !it.isEmailVerified
                }

            if (uids.isNotEmpty()) {
                reporter.reportUids(uids.map { it.uid })
            }

            // Called even when the list is empty, unlike the report above.
            makeTokenMasterCoolDownStorage.markMaster(uids.map { it.uid })

            // Accounts are updated one at a time, in order; an exception from any update ends the
            // loop, so later accounts are skipped for this run.
            uids.forEach {
                val params = UpdateMasterTokenParams(it.uid, it.masterUid!!, accountStore)
                updateMasterTokenIfPossibleUseCase.execute(params)
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the calling coroutine still stops; every other error is
            // only logged, and only when the logger is enabled.
            if (e is CancellationException) throw e
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.ERROR, null, "An error occurred while making all tokens master related: $e")
            }
        }
    }
}
