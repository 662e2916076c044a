package com.yandex.passport.internal.report

/**
 * Written from its caller (EsiaBindingReporter.reportStartResult): the ESIA binding's scope, reported
 * under "scope".
 */
internal class StartResultThird(scope: String) : ReportParameter {
    override val name = "scope"

    override val value = scope
}
