package com.yandex.passport.internal.report

/**
 * Written from its caller (EsiaBindingReporter.reportStartResult): the ESIA binding's consumer, reported
 * under "consumer".
 */
internal class StartResultSecond(consumer: String) : ReportParameter {
    override val name = "consumer"

    override val value = consumer
}
