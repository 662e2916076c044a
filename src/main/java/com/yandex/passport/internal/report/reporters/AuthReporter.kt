package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import javax.inject.Inject

/**
 * Written from its callers (AuthReporterFactory, NetworkAccountUseCaseFactory, AuthorizeAccountFactory): the reporter
 * of the sign-in use cases. No caller reports through it yet, so it holds no events.
 */
internal class AuthReporter @Inject constructor(
    eventReporter: EventReporter,
    private val featureFlags: FeatureFlags,
) : BaseReporter(eventReporter)
