/*
 * Reports the shown uids as the list's toString text, e.g. "[1, 2]".
 */
package com.yandex.passport.internal.report

internal class UidsShownEntry(uidList: List<*>) : ReportParameter {
    override val name = "uids_shown"

    override val value = uidList.toString()
}
