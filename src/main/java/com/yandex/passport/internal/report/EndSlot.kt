package com.yandex.passport.internal.report

/**
 * Written from its caller (LocaleReporter.reportLanguage): the language the user chose, reported
 * under "language".
 */
class EndSlot(override val value: String) : ReportParameter {

    override val name = "language"
}
