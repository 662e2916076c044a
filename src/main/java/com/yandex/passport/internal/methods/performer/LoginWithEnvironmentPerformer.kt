/*
 * Logs in from raw account JSON for a given environment and returns the account as
 * PassportAccount. Unlike the other performers it uses plain runCatching, so loginWithEnvironment
 * runs inline on the calling thread and returns an account, not a Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.account.EnvironmentMapper
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.account.ModernAccountMapper
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.methods.PassportMethod
import javax.inject.Inject

internal class LoginWithEnvironmentPerformer @Inject constructor(
    private val loginController: LoginController,
) : Performer {
    override fun perform(method: PassportMethod): Result<Any> {
        return login(method = method as PassportMethod.AuthorizeByRawJsonMethod)
    }

    fun login(method: PassportMethod.AuthorizeByRawJsonMethod): Result<Any> = runCatching {
        loginController.loginWithEnvironment(
            environment = EnvironmentMapper.implToEnvironment(method.environment),
            accountRow = method.json,
            analyticsFromValue = AnalyticsFromValue.EXTERNAL
        ).let(ModernAccountMapper::toPassportAccount)
    }
}
