package com.yandex.passport.internal.report.reporters

import com.yandex.passport.data.network.core.MessageLogger
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.Authorization
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ReportParam
import javax.inject.Inject

/**
 * Written from its callers (AuthReporterFactory, NetworkAccountUseCaseFactory, AuthorizeAccountFactory, the network
 * module's MessageLogger binding): the reporter of the sign-in use cases. The password sign-in's
 * answer logs its errors (as the by-password error event) and its details (under authorization).
 */
internal class AuthReporter @Inject constructor(
    eventReporter: EventReporter,
    private val featureFlags: FeatureFlags,
) : BaseReporter(eventReporter), MessageLogger {

    override fun logError(message: String) =
        report(Authorization.ByPassword.Error.INSTANCE, ReportParam("message", message))

    override fun logDetails(key: String, value: String) =
        report(Authorization.INSTANCE, ReportParam(key, value))
}
