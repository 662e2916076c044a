/*
 * Reports why an upgrade status was requested, under the "source" parameter name.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.upgrader.UpgradeStatusRequestSource

internal class UpgradeSourceEntry(source: UpgradeStatusRequestSource) : ReportParameter {
    override val name = "source"

    /**
     * The when is exhaustive, so each request source maps to one fixed lower-case code, e.g.
     * RELEVANCE maps to "relevance". A new enum value will not compile until it is mapped here.
     */
    override val value: String = when (source) {
        UpgradeStatusRequestSource.REGULAR -> "regular"
        UpgradeStatusRequestSource.RELEVANCE -> "relevance"
        UpgradeStatusRequestSource.REQUEST -> "request"
    }
}
