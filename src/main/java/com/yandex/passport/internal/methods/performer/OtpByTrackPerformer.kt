/*
 * Runs the push 2FA code use case for a GetPushCodeMethod with the payload's uid, track id and
 * push id, and blocks the calling thread until it finishes.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.usecase.Push2faCodeUseCase
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

internal class OtpByTrackPerformer @Inject constructor(
    private val getOtpByTrackUseCase: Push2faCodeUseCase
) : Performer {

    override fun perform(method: PassportMethod): Any {
        return getOtpByTrack(method as PassportMethod.GetPushCodeMethod)
    }

    /**
     * No error handling happens here, so exceptions from the use case reach the caller of perform.
     */
    fun getOtpByTrack(method: PassportMethod.GetPushCodeMethod) = runBlocking {
        getOtpByTrackUseCase.execute(
            Push2faCodeUseCase.Params(method.payload.uid, method.payload.trackId, method.payload.pushId)
        )
    }
}
