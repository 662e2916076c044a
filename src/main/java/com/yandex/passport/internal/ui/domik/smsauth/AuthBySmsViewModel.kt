/*
 * Signs in by SMS code through BasePhoneConfirmationViewModel. When the base hands over a
 * confirmed AuthTrack, it reports that the phone is confirmed and starts a DomikLoginInteraction.
 * That interaction sends success to onSuccessAuth, which reports success and finishes sign-in
 * through the DomikRouter, and it posts failures to errorEvent for the fragment to show. The
 * override of isPhoneConfirmed always answers true here, whatever the track.
 */
package com.yandex.passport.internal.ui.domik.smsauth

import com.yandex.passport.data.network.SmsCodeVerificationRequest
import com.yandex.passport.internal.analytics.DomikScreenSuccessMessages
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.DomikLoginInteraction
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.reporters.PhonishReporter
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.common.BasePhoneConfirmationViewModel
import com.yandex.passport.internal.usecase.ui.RequestSmsUseCase
import javax.inject.Inject

/**
 * View model for authorization by sms.
 */
internal class AuthBySmsViewModel @Inject constructor(
    environmentDataMapper: EnvironmentDataMapper,
    smsCodeVerificationRequest: SmsCodeVerificationRequest,
    domikLoginHelper: DomikLoginHelper,
    private val domikRouter: DomikRouter,
    private val statefulReporter: DomikStatefulReporter,
    requestSmsUseCase: RequestSmsUseCase,
    phonishReporter: PhonishReporter,
    loginProperties: LoginProperties
) : BasePhoneConfirmationViewModel(
    environmentDataMapper,
    smsCodeVerificationRequest,
    requestSmsUseCase,
    phonishReporter,
    loginProperties,
) {

    /**
     * The interaction reports into the shared `errors` object, and its error callback posts the
     * event to errorEvent, which is where the screen reads errors from.
     */
    private val smsAuthInteraction: DomikLoginInteraction = observeInteraction(
        DomikLoginInteraction(
            domikLoginHelper, errors, ::onSuccessAuth, { e -> errorEvent.postValue(e) }
        )
    )

    /**
     * Always true, so the base's check never sees this track as unconfirmed.
     */
    override fun isPhoneConfirmed() = true

    override fun onPhoneConfirmed(track: BaseTrack) {
        // The cast throws if any track other than an AuthTrack reaches this view model.
        processAuthTrack(track as AuthTrack)
    }

    protected fun processAuthTrack(track: AuthTrack) {
        // The confirmation is reported before login starts, so the statistics record it even if
        // login then fails.
        statefulReporter.reportScreenSuccess(DomikScreenSuccessMessages.AuthBySms.phoneIsConfirmed)
        smsAuthInteraction.login(track)
    }

    private fun onSuccessAuth(track: AuthTrack, result: DomikResult) {
        // Success is reported before routing, so it is logged before finishAuth takes the flow to
        // its result.
        statefulReporter.reportScreenSuccess(DomikScreenSuccessMessages.AuthBySms.authSuccessBySms)
        domikRouter.finishAuth(track, result)
    }
}
