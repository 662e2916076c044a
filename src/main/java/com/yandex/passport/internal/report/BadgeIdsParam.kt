package com.yandex.passport.internal.report

/**
 * The badge ids, comma-separated in the given order.
 */
class BadgeIdsParam(ids: List<String>) : ReportParameter {
    override val name: String = "badge_ids"
    override val value: String = ids.joinToString(",")
}
