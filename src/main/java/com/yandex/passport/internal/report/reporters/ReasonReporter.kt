/*
 * Reports experiment parse errors, update errors and update successes. The isEnabled override is
 * read from the reason-report flag on each access.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ExperimentsEvent
import com.yandex.passport.internal.report.ReasonParam
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.ThrowableMessageParam
import com.yandex.passport.internal.report.ThrowableParam
import javax.inject.Inject

internal class ReasonReporter @Inject constructor(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override val isEnabled: Boolean
        get() = feature.isReasonReportEnabled()

    fun reportReason(reason: String) {
        reportEvent(eventName = ExperimentsEvent.ExperimentsParseErrorEvent.instance, ReasonParam(reason))
    }

    /**
     * Update failures carry the throwable plus a separate message param, while parse errors carry
     * only a reason string.
     */
    fun reportThrowable(throwable: Throwable) {
        reportEvent(
            eventName = ExperimentsEvent.ExperimentsUpdateErrorEvent.instance,
            ThrowableParam(throwable = throwable),
            ThrowableMessageParam(throwable)
        )
    }

    /**
     * A null serverDate is sent as "0", so the server_date param is present on every success
     * event; for example, null gives server_date=0.
     */
    fun reportServerDate(serverDate: String?) {
        reportEvent(
            eventName = ExperimentsEvent.ExperimentsUpdateSuccessEvent.instance,
            ReportParam(name = "server_date", value = serverDate ?: "0")
        )
    }
}
