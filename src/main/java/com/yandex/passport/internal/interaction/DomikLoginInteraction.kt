/*
 * Runs a domik login for an AuthTrack as a cancellable task, raising isLoading first and lowering
 * it before reporting. The outcome goes to the constructor callbacks: the track plus DomikResult
 * on success, or a formatted EventError on any Throwable, so errorMessages is not used here.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.ui.ErrorMessageFormatter
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.legacy.async.Task2

/**
 * Interaction for logging in a user on domik.
 */
internal class DomikLoginInteraction(
    private val domikLoginHelper: DomikLoginHelper,
    private val errors: ErrorMessageFormatter,
    private val onSuccess: (AuthTrack, DomikResult) -> Unit,
    private val onFailure: (EventError) -> Unit
) : BaseInteraction() {

    private fun performLogin(event: AuthTrack) {
        try {
            val result: DomikResult = domikLoginHelper.login(event.environment, event.trackId)
            isLoading.postValue(false)
            onSuccess(event, result)
        } catch (e: Throwable) {
            isLoading.postValue(false)
            val errorMessage = errors.exceptionToErrorCode(e)
            onFailure(errorMessage)
        }
    }

    fun login(track: AuthTrack) {
        isLoading.postValue(true)
        addCanceller(Task2.fromRunnable { performLogin(track) })
    }
}
