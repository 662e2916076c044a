/*
 * Reports the exit reason string as given, under the name "exit_reason".
 */
package com.yandex.passport.internal.report

internal class ExitReasonParam(override val value: String) : ReportParameter {

    override val name = "exit_reason"
}
