/*
 * Exchanges a web-view cookie for a signed-in account by running AuthByCookieUseCase on
 * viewModelScope. On success the account is published once through accountLiveData. On failure the
 * loading flag is cleared, the exception is mapped to an EventError, posted to errorEvent and
 * reported to analytics. loadingState and errorEvent come from BaseViewModel.
 */
package com.yandex.passport.internal.ui.tv

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.ui.ErrorMessageFormatter
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.util.SingleEventLiveData
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch

internal class AuthInWebViewViewModel @Inject constructor(
    private val authByCookieUseCase: AuthByCookieUseCase,
    private val eventReporter: EventReporter,
) : BaseViewModel() {

    /**
     * This is public so the fragment can turn the same error codes into message resources.
     */
    val exceptionToErrorCodeMapper = ErrorMessageFormatter()
    val accountLiveData = SingleEventLiveData<ModernAccount>()

    /**
     * A null track means no track id is sent. Loading is set to true before the coroutine starts
     * and is reset only on failure, because on success the fragment finishes the activity.
     */
    fun authByCookie(track: BaseTrack?, cookie: Cookie) {
        loadingState.postValue(true)
        viewModelScope.launch {
            val response = authByCookieUseCase(
                AuthByCookieUseCase.AuthByCookieParams(
                    cookie = cookie,
                    analytics = AnalyticsFromValue.authInWebView(),
                    trackId = track?.trackId,
                    locationId = 0L
                )
            )
            response.onSuccess {
                accountLiveData.postValue(it)
            }
            response.onFailure {
                loadingState.postValue(false)
                val eventError = exceptionToErrorCodeMapper.exceptionToErrorCode(it)
                errorEvent.postValue(eventError)
                eventReporter.reportAuthError(eventError)
            }
        }
    }
}
