/*
 * Reports a free-text description of an exit reason under "exit_reason_description".
 */
package com.yandex.passport.internal.report

internal class ExitReasonDescriptionParam(override val value: String) : ReportParameter {

    override val name = "exit_reason_description"
}
