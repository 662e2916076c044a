/*
 * Reports a parameter's value, unchanged, under the "param_value" name.
 */
package com.yandex.passport.internal.report

internal class ParamValueEntry(value: String) : ReportParameter {
    override val name = "param_value"

    override val value = value
}
