package com.yandex.passport.internal.report

/**
 * Parameter "throwable": the throwable's stack trace with its causes, as text.
 */
class ThrowableParam(throwable: Throwable) : ReportParameter {
    override val name: String = "throwable"
    override val value: String = throwable.stackTraceToString()
}
