/*
 * Describes one report entry as a text name and value; isReportable is true unless an
 * implementation overrides it.
 */
package com.yandex.passport.internal.report

interface ReportParameter {
    val name: String

    val value: String

    val isReportable: Boolean
        get() = true

    abstract class ReportParameterHelper {
        companion object {
            // Every parameter is reportable by default.
            @JvmStatic
            fun isReportable(reportParameter: ReportParameter): Boolean = true
        }
    }
}
