/*
 * Starts a phone-number registration on a background coroutine and turns the use case's callbacks
 * into screen state and navigation. startRegistration packs the track, the phone and one shared
 * listener into a request. The listener passes loading changes and errors to the base view model.
 * On success it reports analytics and opens the phone confirmation dialog.
 */
package com.yandex.passport.internal.ui.domik.phone_number

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import com.yandex.passport.data.models.PhoneConfirmationResult
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.analytics.DomikScreenSuccessMessages.Phone
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.reporters.PhonishReporter
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.DomikFragmentRouter
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.base.DomikBaseViewModel
import com.yandex.passport.internal.usecase.ui.RouterPresenter
import kotlinx.coroutines.launch
import javax.inject.Inject

internal class PhoneNumberViewModel @Inject constructor(
    private val regRouter: DomikFragmentRouter,
    private val statefullReporter: DomikStatefulReporter,
    private val startRegistrationUseCase: RouterPresenter,
    private val phonishReporter: PhonishReporter,
    private val loginProperties: LoginProperties
) : DomikBaseViewModel() {

    /**
     * One listener instance is reused for every request, so callbacks from overlapping requests
     * all update the same loading and error state.
     */
    private val registrationListener = object : RouterPresenter.RegistrationListener {
        override fun onLoadingChanged(isLoading: Boolean) {
            updateLoading(isLoading)
        }

        override fun onError(error: EventError) {
            postError(error)
        }

        override fun onRegistrationSuccess(regTrack: RegTrack, parsedResponse: PhoneConfirmationResult) {
            // The uid is reported only for phonish registrations that also have a selected uid in
            // loginProperties; a null selectedUid skips the report and registration still
            // proceeds.
            if (regTrack.getProperties().isPhonishRegistration) {
                val masterAccount = loginProperties.selectedUid
                if (masterAccount != null) {
                    phonishReporter.reportUid(UidMapper.passportUidToUid(masterAccount))
                }
            }
            // The success event is recorded before navigating, so it is logged even if showing the
            // dialog fails.
            statefullReporter.reportScreenSuccess(Phone.smsSent)
            regRouter.showPhoneDialog(regTrack, parsedResponse, true)
        }
    }

    fun startRegistration(regTrack: RegTrack, phone: String) {
        // Launched in viewModelScope, so the request is cancelled when the view model is cleared;
        // the listener callbacks are not switched back to the main thread here.
        viewModelScope.launch(Dispatchers.IO) {
            startRegistrationUseCase.execute(
                RouterPresenter.RegistrationRequest(regTrack, phone, registrationListener)
            )
        }
    }
}
