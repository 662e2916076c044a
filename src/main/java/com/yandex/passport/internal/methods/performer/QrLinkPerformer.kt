/*
 * Requests a QR login link for the method's environment and returns it as a Result of QrLink. The
 * environment is converted to a tag and mapped to request data, and the response fields are copied
 * into a QrLink along with the original environment. On any failure the error is reported to
 * TrackReporter before the mapper's exception replaces it.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runSuspendCatching
import com.yandex.passport.data.network.GetQrLinkRequest
import com.yandex.passport.internal.account.implToEnvironment
import com.yandex.passport.internal.link_auth.QrLink
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.TrackReporter
import javax.inject.Inject

internal class QrLinkPerformer @Inject constructor(
    private val getQrLinkRequest: GetQrLinkRequest,
    private val performerErrorMapper: PerformerErrorMapper,
    private val reporter: TrackReporter,
    private val environmentDataMapper: EnvironmentDataMapper
) : Performer {

    override fun perform(method: PassportMethod): Any = getQrLink(method as PassportMethod.GetQrLinkMethod)

    fun getQrLink(method: PassportMethod.GetQrLinkMethod) = runSuspendCatching {
        val tag = method.environment.implToEnvironment()
        // getOrThrow turns a failed request Result into an exception, so recoverCatching handles
        // request failures and thrown exceptions the same way.
        getQrLinkRequest
            .execute(GetQrLinkRequest.Params(environmentDataMapper.map(tag)))
            .map { QrLink(method.environment, it.url, it.trackId, it.csrfToken, it.userCode, it.expiresIn, it.verificationUrl) }
            .getOrThrow()
    }.recoverCatching {
        // Failures are reported and returned as a mapped failure result
        reporter.reportError(it)
        throw performerErrorMapper.map(it)
    }
}
