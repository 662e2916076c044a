/*
 * Puts the uid into the name, so uid "42" gives "uid_42", with the formatted badges as the value.
 */
package com.yandex.passport.internal.report

class UidBadgesParam(uid: String, badges: List<String>) : ReportParameter {
    override val name: String = "uid_$uid"
    override val value: String = ReportFormatter.formatList(badges)
}
