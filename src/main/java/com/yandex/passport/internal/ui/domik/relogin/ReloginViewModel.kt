/*
 * Drives relogin: a selector use case sorts the account into one of four outcomes, authorizable,
 * not found, needing social login or failed, and each outcome routes the user onward.
 * startAuthorization launches the selector on IO. Its success chains into sendSmsAndAuthorize,
 * which forces an SMS request and opens the SMS code screen. Not-found and selector errors both
 * send the user to phone registration with different analytics events. The init block mirrors the
 * selector's loading flow into loadingState for the whole life of the view model.
 */
package com.yandex.passport.internal.ui.domik.relogin

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import com.yandex.passport.common.logger.LoggerAssertions
import com.yandex.passport.internal.analytics.DomikScreenSuccessMessages.Relogin
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.AuthRouter
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.base.DomikBaseViewModel
import com.yandex.passport.internal.usecase.ui.RequestSmsUseCase
import com.yandex.passport.internal.usecase.ui.SelectorPresenter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

internal class ReloginViewModel @Inject constructor(
    private val domikRouter: DomikRouter,
    private val authRouter: AuthRouter,
    private val statefulReporter: DomikStatefulReporter,
    private val requestSmsUseCase: RequestSmsUseCase,
    private val startAuthorizationUseCase: SelectorPresenter
) : DomikBaseViewModel() {

    private var smsRequested = false

    init {
        // Mirror the authorization use case's loading state
        startAuthorizationUseCase.loadingFlow().onEach {
            // launchIn(viewModelScope) collects on the main dispatcher, which is why setValue can
            // be used here rather than postValue.
            loadingState.setValue(it)
        }.launchIn(viewModelScope)
    }

    private fun onSocialAuth(authTrack: AuthTrack) {
        domikRouter.showSocialForAuthTrack(false, authTrack)
    }

    /**
     * From the selector's success path this is called with a null phone number and forceRequest
     * set to true.
     */
    private fun sendSmsAndAuthorize(
        authTrack: AuthTrack,
        phoneNumber: String?,
        forceRequest: Boolean
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Success reports smsSendingSuccess and then opens the SMS code screen. Errors and
            // loading changes go to the shared base view model state.
            val params = RequestSmsUseCase.RequestSmsParams(
                authTrack,
                phoneNumber,
                forceRequest,
                successCallback = { newTrack, result ->
                    statefulReporter.reportScreenSuccess(Relogin.smsSendingSuccess)
                    authRouter.showSmsCodeScreen(newTrack, result, false)
                },
                phoneConfirmedCallback = {
                    if (LoggerAssertions.isEnabled) {
                        // This outcome only logs, and only when assertions are enabled; no screen
                        // is opened for it.
                        LoggerAssertions.log("phone already confirmed in relogin")
                    }
                },
                errorCallback = {
                    postError(it)
                },
                loadingCallback = {
                    updateLoading(it)
                }
            )
            requestSmsUseCase.execute(params)
        }
    }

    /**
     * An unknown account is not treated as an error: it records accountNotFound and offers phone
     * registration instead.
     */
    private fun onCanRegister(authTrack: AuthTrack) {
        statefulReporter.reportScreenSuccess(Relogin.accountNotFound)
        domikRouter.routeToPhoneRegistration(false)
    }

    fun onError(authTrack: AuthTrack, errorCode: EventError) {
        // postValue is used because this is reached from the selector callback on the IO
        // coroutine; loading is cleared before routing so the next screen does not start with a
        // spinner.
        loadingState.postValue(false)
        statefulReporter.reportScreenSuccess(Relogin.error)
        domikRouter.routeToPhoneRegistration(false)
    }

    fun startAuthorization(authTrack: AuthTrack, smsRequested: Boolean) {
        // Stored before the launch, so it already holds the new value while the selector runs.
        this.smsRequested = smsRequested
        viewModelScope.launch(Dispatchers.IO) {
            // In the error callback the lambda's authTrack shadows this method's parameter, so
            // onError receives the track returned by the use case.
            startAuthorizationUseCase.execute(
                SelectorPresenter.StartAuthorizationParams(
                    authTrack,
                    successCallback = { newLoginTrack ->
                        sendSmsAndAuthorize(newLoginTrack, null, true)
                    },
                    authNotFoundCallback = {
                        onCanRegister(it)
                    },
                    correctAccountCallback = {
                        onSocialAuth(it)
                    },
                    errorCallback = { authTrack, code ->
                        onError(authTrack, code)
                    }
                )
            )
        }
    }
}
