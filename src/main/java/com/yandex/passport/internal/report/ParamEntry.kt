/*
 * Reports a parameter's name as the value of the "param" entry.
 */
package com.yandex.passport.internal.report

internal class ParamEntry(paramName: String) : ReportParameter {
    override val name = "param"

    override val value = paramName
}
