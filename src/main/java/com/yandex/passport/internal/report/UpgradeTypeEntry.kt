/*
 * Reports the kind of upgrade status request under the "type" parameter name.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.upgrader.UpgradeStatusRequestType

internal class UpgradeTypeEntry(type: UpgradeStatusRequestType) : ReportParameter {
    override val name = "type"

    /**
     * The when is exhaustive, so each request type maps to one fixed code, e.g. RELEVANCE_CHECK
     * maps to "relevance_check". A new enum value will not compile until it is mapped here.
     */
    override val value: String = when (type) {
        UpgradeStatusRequestType.CACHED -> "cached"
        UpgradeStatusRequestType.ACTUAL -> "actual"
        UpgradeStatusRequestType.RELEVANCE_CHECK -> "relevance_check"
    }
}
