package com.yandex.passport.internal.ui.social.authenticators

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.reporters.SocialEventReporter
import com.yandex.passport.internal.ui.base.IntentRequest
import com.yandex.passport.internal.ui.domik.DomikErrors
import com.yandex.passport.internal.ui.social.SocialState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * [BaseSocialViewModel] manages authentication process through external for the current activity sources.
 *
 * If the external source needs an activity to perform authentication, it is requested
 * through the [showActivity] method and its result comes back to [onActivityResult].
 * The outcome of the process is published as [SocialState] through [state].
 *
 * This [BaseSocialViewModel] is meant to be used only through its descendants with an actual
 * [startAuthentication] implementation, which is started when there is no saved instance state.
 */
internal abstract class BaseSocialViewModel(
    @JvmField public val loginProperties: LoginProperties,
    @JvmField public val configuration: SocialConfiguration,
    savedInstanceState: Bundle?,
    @JvmField protected val isAuthorized: Boolean,
    @JvmField public val extra: Any?,
    @JvmField public val socialReporter: SocialEventReporter
) : ViewModel() {
    private val errorMapper = DomikErrors()

    private val _state = MutableStateFlow<SocialState>(SocialState.Initial)
    /**
     * The read-only view keeps state changes inside this class and its descendants.
     */
    val state: StateFlow<SocialState> = _state.asStateFlow()

    private val currentState: SocialState
        private get() = _state.value

    /**
     * Start authentication process.
     * Rules that an implementation should follow:
     * 1. Use [isAuthorized] to check whether user performed some authentication steps
     * and skip them if needed.
     * 2. Use [extra] to customize process.
     * 3. Use [LoginProperties] to figure out if user could register new account during process.
     * 4. If process fails use [showError] to display error.
     * 5. If process succeeds use [showAccount] to display account interaction screen.
     * 6. If process is suspended/canceled use [clearError] to go back to idle state.
     * 7. If you need to launch another activity use [showActivity]; its result is passed
     * to [onActivityResult].
     */
    protected abstract fun startAuthentication()
    public abstract fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    )

    /**
     * No-op by default; descendants that keep progress across recreation override both hooks.
     */
    public open fun onSaveInstanceState(outState: Bundle) {}
    public open fun onRestoreInstanceState(savedInstanceState: Bundle?) {}
    protected open fun clearError() {
        updateState { SocialState.Idle }
    }

    protected open fun showError(throwable: Throwable) {
        // The throwable is not kept; only the error code from errorMapper goes into the state.
        updateState { SocialState.Error(errorMapper.exceptionToErrorCode(throwable)) }
    }

    protected open fun showActivity(showActivityInfo: IntentRequest) {
        updateState { SocialState.ShowActivity(showActivityInfo) }
    }

    protected open fun showLoading() {
        updateState { SocialState.Loading }
    }

    /**
     * Not open, unlike the other helpers, so descendants cannot change how success is published.
     */
    protected fun showAccount(account: ModernAccount) {
        updateState { SocialState.Account(account) }
    }

    /**
     * The updater receives the current state, but every helper here ignores it and replaces the
     * state outright. The read and the write are separate steps, not one atomic update.
     */
    private fun updateState(updater: (SocialState) -> SocialState) {
        _state.value = updater(currentState)
    }

    /**
     * This init block is declared after the property initializers, so errorMapper and _state
     * already exist when startAuthentication runs. Moving it above them would leave them null
     * during that call.
     */
    init {
        // A non-null bundle means the view model is being recreated, so authentication is not
        // started a second time.
        if (savedInstanceState == null) {
            startAuthentication()
        }
    }

    public companion object
}
