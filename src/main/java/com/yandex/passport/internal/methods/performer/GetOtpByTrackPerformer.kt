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
) : Performer<PassportMethod.GetOtpByTrackMethod, String> {

    /**
     * runBlocking holds the calling thread until the use case finishes, so the method returns the
     * finished Result synchronously.
     */
    override fun performMethod(method: PassportMethod.GetOtpByTrackMethod) = runBlocking {
        val params = Push2faCodeUseCase.Params(
            uid = method.passportUid.value,
            trackId = method.track.trackId,
        )
        getOtpByTrackUseCase.execute(params)
            .recoverCatching {
                // The track id is passed to the mapper along with the error. A null message
                // becomes an empty string in the wrapped cause.
                throw performerErrorMapper.map(
                    it,
                    method.track.trackId,
                    cause = PlainMessageException(it.message ?: "")
                )
            }
    }
}
