/*
 * Describes a series as a ShareTarget with analytics params of type Series keyed by uuid and a
 * link under /series/; all other behaviour comes from inherited ShareTarget implementations.
 */
package app.search2

import app.book.model.Series
import app.sharing.ShareAnalyticsParams
import app.sharing.ShareTarget

import com.lanvivan.analytics.evgen.EvgenAnalytics

class SeriesShareContent(
    private val series: Series,
) : ShareTarget {

    private val analyticsObject = ShareAnalyticsParams(
        EvgenAnalytics.ObjectType.Series,
        series.uuid,
    )

    override fun resolveEndpoint(baseEndpoint: String): String =
        "$baseEndpoint/series/${series.uuid}"

    override fun getShareParams(): ShareAnalyticsParams = analyticsObject
}
