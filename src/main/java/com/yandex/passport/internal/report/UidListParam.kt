/*
 * Serializes each Uid with UidSerializer and stores ReportFormatter's formatting of that list
 * under "uid_list".
 */
package com.yandex.passport.internal.report

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.serialization.UidSerializer

class UidListParam(ids: List<Uid>) : ReportParameter {
    override val name: String = "uid_list"
    override val value: String = ReportFormatter.formatList(ids.map(UidSerializer::serialize))
}
