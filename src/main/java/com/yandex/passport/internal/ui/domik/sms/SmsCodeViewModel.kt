/*
 * Checks SMS codes for registration through BasePhoneConfirmationViewModel and then decides where
 * a confirmed RegTrack goes. If the track has a selected account, it looks that account up by the
 * uid in loginProperties and opens the username screen with it, or reports that it was not found
 * and posts an error. If not, it starts a RegistrationInteraction, whose success callback reports
 * the screen success and finishes registration through the DomikRouter. Both branches read
 * loginProperties.selectedUid, so the track's selected-account flag and that uid need to agree.
 */
package com.yandex.passport.internal.ui.domik.sms

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.data.network.SmsCodeVerificationRequest
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.analytics.DomikScreenSuccessMessages
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.RegistrationInteraction
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.reporters.PhonishReporter
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.DomikFragmentRouter
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.common.BasePhoneConfirmationViewModel
import com.yandex.passport.internal.usecase.ui.RequestSmsUseCase
import javax.inject.Inject

/**
 * View model for registration by sms
 */
internal class SmsCodeViewModel @Inject constructor(
    domikLoginHelper: DomikLoginHelper,
    eventReporter: EventReporter,
    domikRouter: DomikRouter,
    smsCodeVerificationRequest: SmsCodeVerificationRequest,
    environmentDataMapper: EnvironmentDataMapper,
    private val statefulReporter: DomikStatefulReporter,
    requestSmsUseCase: RequestSmsUseCase,
    private val regRouter: DomikFragmentRouter,
    private val phonishReporter: PhonishReporter,
    private val loginProperties: LoginProperties,
    private val accountsRetriever: AccountsRetriever
) : BasePhoneConfirmationViewModel(
    environmentDataMapper,
    smsCodeVerificationRequest,
    requestSmsUseCase,
    phonishReporter,
    loginProperties,
) {

    /**
     * eventReporter and domikRouter are plain constructor parameters, not properties, so the
     * lambda captures them and hands them to onSuccessPhonishAuth. Registration errors go into the
     * shared `errors` object.
     */
    private val smsCodeInteraction: RegistrationInteraction = observeInteraction(
        RegistrationInteraction(
            domikLoginHelper,
            errors,
            onSuccessPhonishAuth = { regTrack, result ->
                onSuccessPhonishAuth(
                    eventReporter,
                    domikRouter,
                    regTrack,
                    result
                )
            })
    )

    /**
     * The cast throws ClassCastException if a track of any other kind reaches this view model.
     */
    override fun onPhoneConfirmed(track: BaseTrack) {
        processRegTrack(track as RegTrack)
    }

    protected fun processRegTrack(track: RegTrack) {
        if (track.hasSelectedAccount()) {
            // Turns the selected passport uid into a uid, which is null when no uid is selected.
            val uid = loginProperties.selectedUid?.let { passportUid ->
                UidMapper.passportUidToUid(passportUid)
            }
            // The stored accounts are searched only when a uid exists, so a missing uid goes
            // straight to the not-found branch.
            val account = if (uid != null) {
                accountsRetriever.retrieve().getByUid(uid)
            } else null

            if (account != null) {
                phonishReporter.reportAccountFound(account.uid)
                // Shows the username screen for the account that was found, with `false` passed as
                // the second argument, and does not register.
                regRouter.showUsername(track, false, account)
            } else {
                // The not-found report is sent only when a uid was selected. If the track claims a
                // selected account but loginProperties has no uid, only the error below is posted.
                loginProperties.selectedUid?.let { passportUid ->
                    phonishReporter.reportAccountNotFound(
                        AccountNotFoundException(loginProperties.selectedUid),
                        UidMapper.passportUidToUid(passportUid)
                    )
                }
                // Posts a generic "unknown error" event, so the screen shows an error instead of
                // silently doing nothing.
                errorEvent.postValue(EventError("unknown error"))
            }
            // This return keeps the selected-account path from also starting a new registration.
            return
        }

        // Without a selected account the confirmed track goes on to registration, and its outcome
        // comes back through the interaction's callbacks.
        smsCodeInteraction.register(track)
    }

    private fun onSuccessPhonishAuth(
        eventReporter: EventReporter,
        domikRouter: DomikRouter,
        regTrack: RegTrack,
        domikResult: DomikResult
    ) {
        // The start and end messages surround the statistics and routing calls, so a log with
        // "start" but no "end" shows a failure between them.
        eventReporter.reportMessage("onSuccessPhonishAuth:start")
        statefulReporter.reportScreenSuccess(DomikScreenSuccessMessages.SmsCode.successPhonishAuth)
        domikRouter.finishRegistration(regTrack, domikResult)
        eventReporter.reportMessage("onSuccessPhonishAuth:end")
    }
}
