/*
 * As in the other uid list params, each Uid is serialized, and ReportFormatter formats the list
 * under "muid_list".
 */
package com.yandex.passport.internal.report

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.serialization.UidSerializer

class MuidListParam(muidList: List<Uid>) : ReportParameter {
    override val name: String = "muid_list"
    override val value: String = ReportFormatter.formatList(muidList.map(UidSerializer::serialize))
}
