/*
 * Describes an impression as a ShareTarget that supplies just analytics params of type Impression
 * keyed by uuid and a link under /impressions/; it overrides no share message or preparation.
 */
package app.search2

import app.book.model.Impression
import app.sharing.ShareAnalyticsParams
import app.sharing.ShareTarget

import com.lanvivan.analytics.evgen.EvgenAnalytics

class ImpressionShareContent(
    private val impression: Impression,
) : ShareTarget {

    private val analyticsObject = ShareAnalyticsParams(
        EvgenAnalytics.ObjectType.Impression,
        impression.uuid,
    )

    override fun resolveEndpoint(baseEndpoint: String): String =
        "$baseEndpoint/impressions/${impression.uuid}"

    override fun getShareParams(): ShareAnalyticsParams = analyticsObject

}
