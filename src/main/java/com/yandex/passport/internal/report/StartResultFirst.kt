package com.yandex.passport.internal.report

/**
 * Written from its caller (EsiaBindingReporter.reportStartResult): the ESIA binding's application, reported
 * under "application".
 */
internal class StartResultFirst(application: String) : ReportParameter {
    override val name = "application"

    override val value = application
}
