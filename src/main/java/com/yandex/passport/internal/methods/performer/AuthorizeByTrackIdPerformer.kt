/*
 * Signs a user in with a track id taken from a QR-link method. The track must be in the Ready
 * state; otherwise the attempt fails without calling the use case. Every error except a
 * non-timeout cancellation is collected into a failed Result. The failure is reported with the
 * track id through TrackReporter. The error mapper then turns it into the exception that is
 * thrown, with a PlainMessageException as fallback.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.CauseMessageException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.api.exception.PlainMessageException
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.util.runSuspendCatchingResult
import com.yandex.passport.data.network.GetTrackFromMagicRequest
import com.yandex.passport.internal.account.EnvironmentMapper
import com.yandex.passport.internal.account.ModernAccountMapper
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.report.reporters.TrackReporter
import com.yandex.passport.internal.usecase.authorize.AuthorizeByTrackIdUseCase
import kotlinx.coroutines.TimeoutCancellationException
import java.util.concurrent.CancellationException
import javax.inject.Inject

internal class AuthorizeByTrackIdPerformer @Inject constructor(
    private val authorizeByTrackIdUseCase: AuthorizeByTrackIdUseCase,
    private val performerErrorMapper: PerformerErrorMapper,
    private val reporter: TrackReporter
) : Performer {

    /**
     * Casts the generic method to AuthByQrLinkMethod. Any other type throws ClassCastException.
     */
    override fun perform(method: PassportMethod): Any? = perform(method as PassportMethod.AuthByQrLinkMethod)

    fun perform(method: PassportMethod.AuthByQrLinkMethod): Result<Any?> = method.run {
        runSuspendCatchingResult {
            val passportEnvironment: Environment = EnvironmentMapper.implToEnvironment(environment)
            // Timeouts end up as a failed result, any other cancellation is propagated
            val result: Result<PassportAccountImpl> = try {
                // The state is checked first. Any state other than Ready throws a
                // CauseMessageException carrying the state's string. That exception lands in the
                // Throwable clause and is reported like any other failure.
                if (state != GetTrackFromMagicRequest.State.Ready) {
                    throw CauseMessageException(state.toString())
                }

                // mapCatching also turns a conversion error into a failure. getOrThrow then
                // rethrows any failure, so every error passes through the catch clauses below.
                val account = authorizeByTrackIdUseCase.execute(
                    AuthorizeByTrackIdUseCase.AuthorizeByTrackIdParams(
                        trackId = trackId,
                        environment = passportEnvironment
                    )
                ).mapCatching { accountImpl ->
                    ModernAccountMapper.toPassportAccount(accountImpl)
                }.getOrThrow()
                Result.success(account)
            } catch (e: TimeoutCancellationException) {
                // This clause must come before the CancellationException clause, because
                // TimeoutCancellationException is a subclass of it. In the reverse order, timeouts
                // would be rethrown and never reported.
                Result.failure(e)
            } catch (e: CancellationException) {
                // Rethrowing keeps coroutine cancellation in effect. A cancelled call then neither
                // reports a track error nor becomes an error Result.
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // Each failure is reported before mapping. For example, a non-Ready state is reported
            // with the track id. It is then mapped with a fallback PlainMessageException that
            // holds the same state string, or "" when the message is null.
            result.recoverCatching { error ->
                reporter.reportTrackError(trackId, error)
                throw performerErrorMapper.map(error, fallbackException = PlainMessageException(error.message.orEmpty()))
            }
        }
    }
}
