/*
 * Reports one Uid, serialized by UidSerializer, under "uid"; UidStringParam uses the same name for
 * raw strings.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.serialization.UidSerializer

class UidParam(uid: Uid) : ReportParameter {
    override val name: String = "uid"
    override val value: String = UidSerializer.serialize(uid)
}
