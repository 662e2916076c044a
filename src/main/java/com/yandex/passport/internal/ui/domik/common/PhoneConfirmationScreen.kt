package com.yandex.passport.internal.ui.domik.common

import com.yandex.passport.data.models.PhoneConfirmationResult
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.util.SingleEventLiveData

/**
 * Written from its caller (BasePhoneConfirmationViewModel): the phone-confirmation screens' side of
 * their view model.
 */
internal object PhoneConfirmationScreen {

    /** What a confirmation screen asks of its view model once its page is up. */
    interface PageReady<T : BaseTrack> {

        /** The user entered [code] for the track's phone. */
        fun onCodeSubmitted(track: T, code: String)

        /** Where the result of the SMS request (the code's length, the resend delay) arrives. */
        fun getConfirmationResultHolder(): SingleEventLiveData<PhoneConfirmationResult>

        /** The screen got its track: the confirmation starts (the SMS is requested). */
        fun onAuthTrackReceived(track: T)
    }
}
