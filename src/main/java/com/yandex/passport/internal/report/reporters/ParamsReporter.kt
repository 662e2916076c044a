/*
 * Thin injectable wrapper that passes a parameter list unchanged to
 * EnvironmentReporter.reportEnvironment; it does not extend BaseReporter and has no enabled flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.report.EnvironmentReporter
import com.yandex.passport.internal.report.ReportParameter
import javax.inject.Inject

internal class ParamsReporter @Inject constructor(
    private val eventReporter: EnvironmentReporter
) {

    fun report(params: List<ReportParameter>) {
        eventReporter.reportEnvironment(params)
    }
}
