package com.yandex.passport.internal.report

/**
 * Written from its caller (AccountsReporterImpl): which accounts an exit-screen choice applies to
 * ("this_app" or "all_apps"), reported under "page_request".
 */
class PageRequest(override val value: String) : ReportParameter {

    override val name = "page_request"
}
