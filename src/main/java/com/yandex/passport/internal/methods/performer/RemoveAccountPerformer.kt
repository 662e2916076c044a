/*
 * Removes an account on an explicit request: the uid is looked up in the current account records,
 * the removal use case runs inside the suspend runner, and exceptions are narrowed so callers see
 * cancellation, a missing account or a GenericPassportException. Failures are logged before the
 * Result is returned.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.GenericPassportException
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.util.SuspendRunner
import com.yandex.passport.internal.account.toUid
import com.yandex.passport.internal.core.accounts.AccountRecord
import com.yandex.passport.internal.core.accounts.RemoveAccountUseCase
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.report.reporters.RevokePlace
import java.util.concurrent.CancellationException
import javax.inject.Inject

internal class RemoveAccountPerformer @Inject constructor(
    private val removeAccountUseCase: RemoveAccountUseCase,
    private val immediateAccountsRetriever: AccountRecord,
) : Performer {
    override fun perform(method: PassportMethod): Result<Any?> {
        return performRemoveAccount(method as PassportMethod.RemoveAccountExplicitlyMethod)
    }

    fun performRemoveAccount(method: PassportMethod.RemoveAccountExplicitlyMethod): Result<Unit> {
        return SuspendRunner.runSuspendCatching {
            val uid = method.passportUid.toUid()
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, null, "RemoveAccountExplicitlyPerformer started")
            }
            try {
                // A uid with no record throws AccountNotFoundException, which the catch below lets
                // through unwrapped.
                val account = immediateAccountsRetriever.retrieve().getByUid(uid) ?: throw AccountNotFoundException(uid)
                    // The removal suppresses reporting, marks itself as explicit by the user,
                    // records the API revoke place and sets deleteFashionOTPCredentials.
                    removeAccountUseCase.removeAccount(
                        RemoveAccountUseCase.RemoveAccountParams(
                            account = RemoveAccountUseCase.RemoveAccountSource.ModernAccountSource(account),
                            suppressReport = true,
                            isExplicitRemovalByUser = true,
                            revokeReportPlace = RevokePlace.REMOVE_ACCOUNT_EXPLICITLY_API,
                            deleteFashionOTPCredentials = true
                        )
                    )
            } catch (e: CancellationException) {
                // Cancellation is rethrown before the generic catch so it is not wrapped into
                // GenericPassportException.
                throw e
            } catch (e: InterruptedException) {
                // An interrupted wait is reported as a timeout
                throw GenericPassportException("timeout while waiting for account removal")
            } catch (e: AccountNotFoundException) {
                // This must come before the Exception catch, otherwise the not-found error would
                // be wrapped and lose its type.
                throw e
            } catch (e: Exception) {
                // Any other failure, such as one from the use case, is wrapped into
                // GenericPassportException.
                throw GenericPassportException(e)
            }
        }
            .onFailure {
                // This only logs; the failed Result is returned unchanged.
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(LogLevel.INFO, null, "removeAccountUseCase executing failed: ${it.message}")
                }
            }
    }
}
