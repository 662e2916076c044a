/*
 * Reports the uid list in list form, e.g. "[1, 2]".
 */
package com.yandex.passport.internal.report

internal class ImaginaryMembersParam(uidList: List<String>) : ReportParameter {

    override val name = "imaginary_members"
    override val value = uidList.toString()
}
