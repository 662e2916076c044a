/*
 * Reports a uid list, rendered via List.toString, under key "uids_hidden".
 */
package com.yandex.passport.internal.report

class UidsHiddenReportParameter(uidList: List<Any>) : ReportParameter {
    override val name: String = "uids_hidden"
    override val value: String = uidList.toString()

}
