/*
 * Reports an error string, unchanged, under the "error" parameter name.
 */
package com.yandex.passport.internal.report

internal class ErrorEntry(error: String) : ReportParameter {
    override val name = "error"

    override val value = error
}
