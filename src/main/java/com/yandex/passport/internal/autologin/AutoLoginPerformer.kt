/*
 * Runs the try-auto-login method. It filters the stored modern accounts with the caller's filter,
 * asks AutoLoginUseCase to log in one of them in the requested mode, and returns the result as a
 * PassportAccountImpl. Success, missing accounts, use-case errors and a null result each go to the
 * reporter. Use-case errors pass through PerformerErrorMapper before being rethrown, and perform
 * wraps everything in a Result.
 */
package com.yandex.passport.internal.autologin

import com.yandex.passport.api.exception.ExplicitMessageException
import com.yandex.passport.common.util.runSuspendCatchingResult
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.account.toPassportAccount
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.Performer
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.properties.AutoLoginProperties
import com.yandex.passport.internal.report.reporters.EventReporter
import javax.inject.Inject

internal class AutoLoginPerformer @Inject constructor(
    private val autoLoginUseCase: AutoLoginUseCase,
    private val accountsRetriever: AccountsRetriever,
    private val autoLoginReporter: EventReporter,
    private val performerErrorMapper: PerformerErrorMapper,
    private val accountFilterRepository: AccountFilterRepository
) : Performer {
    /**
     * The cast is not inside runCatching, so a method of another type throws ClassCastException
     * instead of returning a failed Result.
     */
    override fun perform(method: PassportMethod): Result<PassportAccountImpl> {
        return performAutoLogin(method as PassportMethod.TryAutoLoginMethod)
    }

    fun performAutoLogin(method: PassportMethod.TryAutoLoginMethod): Result<PassportAccountImpl> {
        // Any exception from loginWithProperties becomes a failed Result here.
        return kotlin.runCatching { loginWithProperties(method.properties) }
    }

    fun loginWithProperties(
        properties: AutoLoginProperties
    ): PassportAccountImpl {
        val account = runSuspendCatchingResult {
            val accounts = accountFilterRepository.filter(
                accountsRetriever.retrieve().modernAccounts,
                properties.getFilter()
            )
            // This throw is caught by the getOrElse below, so an empty match is reported twice: as
            // accounts-not-found and as a failure.
            if (accounts.isEmpty()) {
                autoLoginReporter.reportAccountsNotFound()
                throw ExplicitMessageException("Accounts for auto login with provided filter not found")
            }
            val back = AutoLoginUseCase.Params(properties.getMode(), accounts)
            autoLoginUseCase.execute(back)
        }.getOrElse { error ->
            val exception = performerErrorMapper.map(error)
            autoLoginReporter.reportFailure(properties.getMode(), error)
            throw exception
        }

        // A null from the use case gets its own exception here. It never reaches the mapper above,
        // so the caller gets it unmapped.
        if (account == null) {
            val exception =
                ExplicitMessageException("Failed perform autologin: autologin in founded accounts is disabled or can't get token")
            autoLoginReporter.reportFailure(properties.getMode(), exception)
            throw exception
        } else {
            autoLoginReporter.reportSuccess(properties.getMode(), account.uid.value)
        }

        return account.toPassportAccount()
    }
}
