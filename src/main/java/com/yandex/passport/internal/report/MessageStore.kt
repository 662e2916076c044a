package com.yandex.passport.internal.report

import com.yandex.passport.internal.report.reporters.WebCardReporter

/**
 * Written from its caller (WebCardReporter.reportShow2Fa): which kind of push led to the 2FA card,
 * reported by its name under "source".
 */
internal class MessageStore(source2Fa: WebCardReporter.Source2Fa) : ReportParameter {

    override val name = "source"

    override val value = source2Fa.name
}
