/*
 * Fetches an account with a master token, rejects it when its account type is not in the allowed
 * list, then saves it and returns the saved copy. run hands off to fetchAndSaveAccount, which does
 * all the work inside SuspendRunner.runSuspendCatchingResult. A failed fetch is passed back
 * unchanged, and the same analytics value tags both the fetch and the save event.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.util.SuspendRunner
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.core.accounts.AccountsUpdater2
import javax.inject.Inject

internal open class FetchAndSaveAccountUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val fetchModernAccountUseCase: AccountRepository,
    private val accountsSaver: AccountsUpdater2,
) : UseCase<FetchAndSaveAccountUseCase.Params, ModernAccount>(coroutineDispatchers.default) {

    override suspend fun run(params: Params): Result<ModernAccount> {
        return fetchAndSaveAccount(params)
    }

    /**
     * Open so subclasses can change how the account is fetched and stored; run always
     * delegates here.
     */
    protected open suspend fun fetchAndSaveAccount(params: Params): Result<ModernAccount> {
        return SuspendRunner.runSuspendCatchingResult {
            // Created once so the fetch and the saved event carry the same analytics source.
            val analyticsFromMethodValue = AnalyticsFromValue.fromMasterToken()
            // Only environment and master token come from params; the round trip id is fixed at 0
            // and no client id is sent.
            val result = fetchModernAccountUseCase(
                AccountRepository.ModernAccountFetchParams(
                    environment = params.environment,
                    roundTripId = 0,
                    masterToken = params.masterToken,
                    clientId = null,
                    analyticsFrom = analyticsFromMethodValue,
                ),
            )
            if (result.isSuccess) {
                // getOrThrow cannot throw here because isSuccess was just checked.
                val account = result.getOrThrow()
                // An empty list allows every alias type
                if (params.allowedAliasTypes.isNotEmpty() && !params.allowedAliasTypes.contains(account.getAccountType())) {
                    // The exception is thrown inside the runner block, so the account is never
                    // saved.
                    throw InvalidTokenException("Invalid token. Wrong account type: ${account.getAccountType()}")
                }
                // The value returned to the caller is what the saver returns, not the fetched
                // object.
                val savedAccount = accountsSaver.saveAccount(
                    account = account,
                    event = analyticsFromMethodValue.toEvent(),
                )
                return@runSuspendCatchingResult Result.success(savedAccount)
            } else {
                // The failed fetch result goes back as it is, and nothing is saved.
                return@runSuspendCatchingResult result
            }
        }
    }

    /**
     * With allowedAliasTypes [1, 5], an account whose type is 7 is rejected, while an empty list
     * lets any type through.
     */
    data class Params(
        val environment: Environment,
        val masterToken: MasterToken,
        val allowedAliasTypes: List<Int>,
    )
}
