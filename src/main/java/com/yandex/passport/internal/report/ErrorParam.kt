package com.yandex.passport.internal.report

/**
 * Parameter "error": the state's error text, "null" when it has none.
 */
internal class ErrorParam(error: String?) : ReportParameter {
    override val name = "error"
    override val value = error.toString()
}
