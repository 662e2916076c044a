/*
 * Gets an auth cookie for a uid and host through GetCookieByTokenUseCase on the io dispatcher,
 * turns failures into a Result, and reports each failure to WebAmReporter before returning it.
 */
package com.yandex.passport.internal.usecase.ui

import errors.AbortException
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.entities.AuthCookie
import com.yandex.passport.internal.report.reporters.WebAmReporter
import com.yandex.passport.internal.usecase.GetCookieByTokenUseCase
import java.util.concurrent.CancellationException
import javax.inject.Inject

internal class GetCookieUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val getCookieByTokenUseCase: GetCookieByTokenUseCase,
    private val webAmReporter: WebAmReporter,
) : UseCase<GetCookieUseCase.Params, AuthCookie>(coroutineDispatchers.io) {

    override suspend fun run(params: Params): Result<AuthCookie> {
        val res = try {
            // getOrThrow turns a failed inner Result into an exception, so inner failures and
            // thrown errors both land in the catches below.
            Result.success(getCookieByTokenUseCase.getCookie(params.uid, params.host).getOrThrow())
        } catch (e: AbortException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            // Cancellation is rethrown, so it is neither returned nor reported.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // Only failures are reported, together with the requested uid and host.
        res.exceptionOrNull()?.let { webAmReporter.reportGetCookieError(it, params.uid, params.host) }
        return res
    }

    data class Params(
        val host: String,
        val uid: Uid
    )
}
