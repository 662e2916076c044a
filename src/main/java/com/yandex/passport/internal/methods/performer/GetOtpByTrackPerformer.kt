/*
 * Fetches a one-time code for an account and a track through the push 2FA code use case. Its
 * Result is returned as is on success, while on failure the error is swapped for the one the
 * performer error mapper gives.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PlainMessageException
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.usecase.Push2faCodeUseCase
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

internal class GetOtpByTrackPerformer @Inject constructor(
    private val getOtpByTrackUseCase: Push2faCodeUseCase,
    private val performerErrorMapper: PerformerErrorMapper,
) : Performer {

    override fun perform(method: PassportMethod): Result<Any?> = performMethod(method as PassportMethod.GetOtpByTrackMethod)

    /**
     * runBlocking holds the calling thread until the use case has finished and its Result is
     * mapped.
     */
    fun performMethod(method: PassportMethod.GetOtpByTrackMethod) = runBlocking {
        // The use case gets the raw uid and track values, not their wrapper types.
        val params = Push2faCodeUseCase.Params(
            uid = method.passportUid.value,
            trackId = method.track.value,
        )
        getOtpByTrackUseCase.execute(params)
            .recoverCatching {
                // A failure the mapper does not know becomes the error's own message. A null
                // message becomes an empty string.
                throw performerErrorMapper.map(
                    it,
                    PlainMessageException(it.message ?: "")
                )
            }
    }
}
