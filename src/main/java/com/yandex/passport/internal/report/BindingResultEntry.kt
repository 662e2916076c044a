/*
 * Reports a binding result string, unchanged, under the "binding_result" parameter name.
 */
package com.yandex.passport.internal.report

internal class BindingResultEntry(result: String) : ReportParameter {
    override val name = "binding_result"

    override val value = result
}
