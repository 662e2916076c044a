/*
 * Serves the get-current-account request. perform casts the generic request and hands it to
 * getCurrentAccount, which resolves the current account and converts it inside runCatching.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.account.toPassportAccount
import com.yandex.passport.internal.methods.PassportMethod
import javax.inject.Inject

internal class CurrentAccountPerformer @Inject constructor(
    private val currentAccountManager: CurrentAccountResolver,
) : Performer {

    override fun perform(plainRequest: PassportMethod): Result<*> {
        // The cast sits outside runCatching, so a request of another type throws
        // ClassCastException instead of producing a failed Result.
        val request = plainRequest as PassportMethod.GetCurrentAccountMethod
        return getCurrentAccount(request)
    }

    fun getCurrentAccount(method: PassportMethod.GetCurrentAccountMethod): Result<*> {
        return runCatching {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, null, "getCurrentAccount")
            }

            // With no current account, the Result succeeds and holds null.
            currentAccountManager.getCurrentAccount()?.toPassportAccount()
        }
    }
}
