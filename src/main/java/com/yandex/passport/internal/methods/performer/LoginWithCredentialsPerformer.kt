/*
 * Logs in with the credentials carried by the method through LoginController, tagged as a
 * credentials login for analytics, and turns the account into PassportAccount. The controller
 * returns a Result, so the mapping touches only a success, and a failure is rethrown as the
 * exception PerformerErrorMapper picks. No master token checker and no IMAP or browser side-effect
 * state are handed to the controller on this path.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.GenericPassportException
import com.yandex.passport.common.util.SuspendRunner
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.account.ModernAccountMapper
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import javax.inject.Inject

internal class LoginWithCredentialsPerformer @Inject constructor(
    private val loginController: LoginController,
    private val performerErrorMapper: PerformerErrorMapper,
) : Performer {
    override fun perform(method: PassportMethod): Result<Any> {
        return loginWithCredentials(method = method as PassportMethod.AuthorizeByUserCredentialsMethod)
    }

    fun loginWithCredentials(method: PassportMethod.AuthorizeByUserCredentialsMethod): Result<Any> =
        SuspendRunner.runSuspendCatchingResult {
            loginController.login(
                credentials = method.credentials,
                masterTokenChecker = null,
                analyticsFromValue = AnalyticsFromValue.CREDENTIALS_LOGIN,
                imapSideEffectsState = null,
                browserSideEffectsState = null,
            ).map(ModernAccountMapper::toPassportAccount)
                // Failures are replaced by the mapped API exception
                .recoverCatching {
                    // Here the fallback wraps the original throwable itself in
                    // GenericPassportException rather than copying just its message.
                    throw performerErrorMapper.map(it, fallbackException = GenericPassportException(it))
                }
        }
}
