package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.bouncer.model.BouncerResult2

/**
 * Parameter "result": the kind of the bouncer's result by its class name ("null" while there is
 * none), so no account data a result may carry goes into the report.
 */
internal class ResultParam2(result: BouncerResult2?) : ReportParameter {
    override val name = "result"
    override val value = result?.let { it::class.java.simpleName }.toString()
}
