/*
 * Registers an account for a RegTrack through DomikLoginHelper inside a cancellable task. On
 * success the track and DomikResult go to onSuccessPhonishAuth. Any Throwable is formatted into
 * errorMessages, and then isLoading is cleared; failures go to the shared LiveData, not to a
 * callback.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.ui.ErrorMessageFormatter
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.legacy.async.Task2

internal class RegistrationInteraction(
    private val domikLoginHelper: DomikLoginHelper,
    private val errors: ErrorMessageFormatter,
    private val onSuccessPhonishAuth: (RegTrack, DomikResult) -> Unit
) : BaseInteraction() {

    private fun performRegistration(regTrack: RegTrack) {
        try {
            val domikResult: DomikResult =
                domikLoginHelper.register(regTrack.environment, regTrack.trackId, regTrack.loginProperties)
            // The success path leaves isLoading as register set it, true.
            onSuccessPhonishAuth(regTrack, domikResult)
        } catch (e: Throwable) {
            errorMessages.postValue(errors.exceptionToErrorCode(e))
            isLoading.postValue(false)
        }
    }

    fun register(regTrack: RegTrack) {
        isLoading.postValue(true)
        addCanceller(Task2.fromRunnable { performRegistration(regTrack) })
    }
}
