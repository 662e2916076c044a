package com.yandex.passport.internal.report

/**
 * Parameter "error_code": the code a failed result carries, as decimal text.
 */
internal class ErrorCodeParam(errorCode: Int) : ReportParameter {
    override val name = "error_code"
    override val value = errorCode.toString()
}
