/*
 * Reports a result string, unchanged, under the "esia_error" parameter name.
 */
package com.yandex.passport.internal.report

internal class EsiaErrorEntry(result: String) : ReportParameter {
    override val name = "esia_error"

    override val value = result
}
