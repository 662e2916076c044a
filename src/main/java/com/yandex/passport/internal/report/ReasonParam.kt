/*
 * Reports the given reason string under the name "reason", unchanged.
 */
package com.yandex.passport.internal.report

internal class ReasonParam(override val value: String) : ReportParameter {

    override val name = "reason"
}
