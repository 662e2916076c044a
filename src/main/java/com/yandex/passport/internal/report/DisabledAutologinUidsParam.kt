/*
 * Sends the uid list as its List toString text under "uids_disabled_autologin".
 */
package com.yandex.passport.internal.report

import com.yandex.passport.common.core.Uid

class DisabledAutologinUidsParam(uidList: List<Uid>) : ReportParameter {
    override val name: String = "uids_disabled_autologin"
    override val value: String = uidList.toString()
}
