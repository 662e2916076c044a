/*
 * Base view model for phone-confirmation screens: it requests an SMS for a track, publishes the
 * request result to the screen, and verifies the code the user submits. The SMS request and the
 * code check both report success through the abstract onPhoneConfirmed, which subclasses
 * implement. Errors go through the base error channel, and loading state is forwarded to the base.
 * Both calls take isPhoneConfirmed(), so a subclass that overrides it changes both paths together.
 */
package com.yandex.passport.internal.ui.domik.common

import androidx.lifecycle.viewModelScope
import com.yandex.passport.data.models.PhoneConfirmationResult
import com.yandex.passport.data.network.SmsCodeVerificationRequest
import com.yandex.passport.internal.interaction.SmsVerificationInteraction
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.reporters.PhonishReporter
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.base.DomikBaseViewModel
import com.yandex.passport.internal.ui.util.SingleEventLiveData
import com.yandex.passport.internal.usecase.ui.RequestSmsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base class for the ViewModel which supports phone confirmation.
 */
internal abstract class BasePhoneConfirmationViewModel(
    environmentDataMapper: EnvironmentDataMapper,
    smsCodeVerificationRequest: SmsCodeVerificationRequest,
    private val requestSmsUseCase: RequestSmsUseCase,
    private val phonishReporter: PhonishReporter,
    private val loginProperties: LoginProperties
) : DomikBaseViewModel(), PhoneConfirmationScreen.PageReady<BaseTrack> {
    private var phoneConfirmed: Boolean = false
    /**
     * Returned by getConfirmationResultHolder and written only from the SMS request's result
     * callback, which switches to the main thread first.
     */
    private val confirmationResult: SingleEventLiveData<PhoneConfirmationResult> = SingleEventLiveData()
    /**
     * Verification failures go into the shared errors stream, and a successful check calls
     * onPhoneConfirmed with the track.
     */
    private val phoneConfirmationInteractor = observeInteraction(
        SmsVerificationInteraction(environmentDataMapper, smsCodeVerificationRequest, errors, ::onPhoneConfirmed)
    )

    override fun onCodeSubmitted(track: BaseTrack, code: String) {
        submitCode(track, code)
    }

    override fun getConfirmationResultHolder(): SingleEventLiveData<PhoneConfirmationResult> = confirmationResult

    /**
     * Receiving the auth track starts the SMS request right away, with no extra step from the
     * screen.
     */
    override fun onAuthTrackReceived(track: BaseTrack) = startPhoneConfirmation(track)

    protected open fun isPhoneConfirmed() = phoneConfirmed

    protected abstract fun onPhoneConfirmed(track: BaseTrack)

    /**
     * Starts the SMS request on the IO dispatcher. Its callbacks run on that background thread, so
     * the result callback hands setValue to the main thread.
     */
    open fun startPhoneConfirmation(authTrack: BaseTrack) {
        viewModelScope.launch(Dispatchers.IO) {
            // The result callback publishes only the result and ignores its track argument.
            requestSmsUseCase.execute(
                RequestSmsUseCase.RequestSmsParams(
                    authTrack,
                    null,
                    isPhoneConfirmed(),
                    { track, result -> viewModelScope.launch(Dispatchers.Main) { confirmationResult.setValue(result) } },
                    { this@BasePhoneConfirmationViewModel.onPhoneConfirmed(it) },
                    { e -> postError(e) },
                    { updateLoading(it) }
                )
            )
        }
    }

    open fun submitCode(track: BaseTrack, code: String) {
        // This passes the same isPhoneConfirmed() flag that startPhoneConfirmation sends with the
        // SMS request.
        phoneConfirmationInteractor.verifySmsCode(track, code, isPhoneConfirmed())
    }
}
