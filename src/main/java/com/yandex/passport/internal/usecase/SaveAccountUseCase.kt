/*
 * Builds a ModernAccount from a login result and an environment, and saves it through
 * AccountsUpdater2 on the default dispatcher. It then reports analytics for the saved account and
 * stores the exp token when the login returned one. The saved account is what gets returned.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.domain.UseCase2
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.ModernAccountFactory
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.core.accounts.AccountsUpdater2
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.network.response.LoginResult2
import com.yandex.passport.internal.report.reporters.AccountEventReporter
import javax.inject.Inject

internal class SaveAccountUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsSaver: AccountsUpdater2,
    private val databaseHelper: DatabaseHelper,
    private val tokenActionReporter: AccountEventReporter
) : UseCase2<SaveAccountUseCase.Params, ModernAccount>(coroutineDispatchers.default) {

    override suspend fun run(params: Params): ModernAccount = saveAccount(params)

    protected suspend fun saveAccount(params: Params): ModernAccount {
        val loginProperties = params.result
        val modernAccount = ModernAccountFactory.create(
            params.environment,
            loginProperties.masterToken,
            loginProperties.userInfo,
            overriddenAccountName = params.overriddenAccountName
        )
        // The account returned by save, not the one just built, is used for reporting, for the exp
        // token and as the result.
        val savedAccount = accountsSaver.save(
            modernAccount,
            params.analyticsFromValue.toEvent()
        )
        // The third argument is true only when the saved account has a master uid.
        tokenActionReporter.reportAnalytics(
            savedAccount.uid.value,
            savedAccount.masterUid?.value,
            savedAccount.masterUid != null,
            params.analyticsFromValue,
            loginProperties.userInfo.locationId
        )
        // The exp token is stored under the saved uid only once save has returned; a null token
        // writes nothing.
        loginProperties.expToken?.let { expToken ->
            databaseHelper.saveExpToken(savedAccount.uid, expToken)
        }
        return savedAccount

    }

    /**
     * analyticsFromValue is both turned into the save event and reported as is.
     */
    data class Params(
        val environment: Environment,
        val result: LoginResult2,
        val overriddenAccountName: String?,
        val analyticsFromValue: AnalyticsFromValue,
    )
}
