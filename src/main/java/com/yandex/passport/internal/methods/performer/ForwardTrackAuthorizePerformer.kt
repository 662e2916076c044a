/*
 * Authorizes by a forward track id: the use case yields a Result with an account, which is turned
 * into the public PassportAccount form. Any failure is swapped for the exception
 * PerformerErrorMapper returns. The block passed to runSuspendCatchingResult builds its own Result
 * instead of a plain value.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.api.exception.PlainMessageException
import com.yandex.passport.common.util.SuspendRunner
import com.yandex.passport.internal.account.ModernAccountMapper
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.usecase.authorize.AuthorizeByForwardTrackUseCase
import javax.inject.Inject

internal class ForwardTrackAuthorizePerformer @Inject constructor(
    private val authorizeByForwardTrackUseCase: AuthorizeByForwardTrackUseCase,
    private val performerErrorMapper: PerformerErrorMapper,
) : Performer {
    override fun perform(method: PassportMethod): Result<Any> {
        return authorizeByForwardTrack(
            method = method as PassportMethod.AuthorizeByTrackIdMethod
        )
    }

    fun authorizeByForwardTrack(method: PassportMethod.AuthorizeByTrackIdMethod): Result<Any> =
        SuspendRunner.runSuspendCatchingResult {
            // Because execute returns a Result, map converts only a success; a failure passes
            // unchanged to recoverCatching.
            authorizeByForwardTrackUseCase.execute(
                AuthorizeByForwardTrackUseCase.AuthorizeByForwardTrackParams(
                    trackId = method.trackId,
                )
            ).map(ModernAccountMapper::toPassportAccount)
                // Failures are replaced by the mapped API exception
                .recoverCatching {
                    // The fallback keeps only the original message, with a null message becoming
                    // an empty string, unlike the credentials performer, which wraps the whole
                    // throwable.
                    throw performerErrorMapper.map(it, fallbackException = PlainMessageException(it.message.orEmpty()))
                }
        }
}
