/*
 * Runs the mail-password login on a background thread and publishes the outcome through LiveData
 * for the UI. loginWithCredentials reports the auth method and raises the loading flag. It then
 * calls the login controller on the IO dispatcher with a fixed MAILISH_RAMBLER configuration. On
 * success the account goes to accountLiveData. On failure handleLoginError maps the exception to
 * an error code. Both of these paths clear loadingState, but a rethrown cancellation clears
 * neither.
 */
package com.yandex.passport.internal.ui.social.mail

import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.common.core.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.report.reporters.SocialEventReporter
import com.yandex.passport.internal.ui.ErrorMessageFormatter
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.util.ActionDispatcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch

internal class MailPasswordLoginViewModel(
    private val environment: Environment,
    private val loginController: LoginController,
    private val socialReporter: SocialEventReporter
) : BaseViewModel() {

    private val errorMapper = ErrorMessageFormatter()
    /**
     * Receives the logged-in account on success.
     */
    val accountLiveData = ActionDispatcher.create()

    fun loginWithCredentials(email: String, password: String) {
        val config = SocialConfiguration.createConfiguration(PassportSocialConfiguration.MAILISH_RAMBLER)
        socialReporter.reportSocialAuthMethod(config, false, "native_mail_password")
        // postValue is used so the flag can be set from any thread.
        loadingState.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            // Timeouts are reported as login failures; other cancellations are rethrown.
            val result = try {
                Result.success(
                    loginController.login(
                        environment,
                        email,
                        password,
                        config.providerCode,
                        AnalyticsFromValue.EMAIL_PASSWORD
                            .toEvent()
                    )
                )
            } catch (throwable: TimeoutCancellationException) {
                // TimeoutCancellationException is a subclass of CancellationException, so this
                // catch must stay above the next one; otherwise timeouts would be rethrown instead
                // of shown as errors.
                Result.failure(throwable)
            } catch (cancellation: CancellationException) {
                // Ordinary cancellation, such as the viewModelScope being cleared, is rethrown so
                // that the coroutine ends normally. No error is posted and loadingState is left as
                // is.
                throw cancellation
            } catch (throwable: Throwable) {
                // Any other throwable becomes a failure result and reaches handleLoginError.
                Result.failure(throwable)
            }
            result.onSuccess { account ->
                accountLiveData.postValue(account)
                loadingState.postValue(false)
            }
            result.onFailure { throwable ->
                handleLoginError(throwable)
            }
        }
    }

    private fun handleLoginError(throwable: Throwable) {
        // The formatter turns the exception into an error code for the UI, and that code is sent
        // through errorEvent.
        errorEvent.postValue(errorMapper.exceptionToErrorCode(throwable))
        loadingState.postValue(false)
    }
}
