/*
 * Each Uid is serialized by UidSerializer, and the resulting list is formatted by ReportFormatter
 * into the "members_to_logout" value.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.serialization.UidSerializer

class MembersToLogoutParam(ids: List<Uid>) : ReportParameter {
    override val name: String = "members_to_logout"
    override val value: String = ReportFormatter.formatList(ids.map(UidSerializer::serialize))
}
