/*
 * Describes a quote as a ShareTarget whose shared url points at a generated OpenGraph image rather
 * than at the quote page, while resolveEndpoint still gives the /quotes/ page.
 */
package app.search2

import android.content.Context

import app.sharing.ShareAnalyticsParams
import app.sharing.ShareTarget

import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.model.Quote
import com.lanvivan.core.tanker.R
import com.lanvivan.feature.sharing.api.ShareDestination

class QuoteShareContent(
    private val quote: Quote,
) : ShareTarget {

    private val analyticsObject = ShareAnalyticsParams(
        EvgenAnalytics.ObjectType.Quote,
        quote.uuid,
    )

    override fun buildShareUrl(destination: ShareDestination, baseEndpoint: String): String {
        // VK asks for the vk image size and any other destination gets default, e.g.
        // b/og/quote/q/opengraph-image?size=default for base b and uuid q.
        val query = when (destination) {
            ShareDestination.VK -> "?size=vk"
            else -> "?size=default"
        }
        return "$baseEndpoint/og/quote/${quote.uuid}/opengraph-image$query"
    }

    override fun resolveEndpoint(baseEndpoint: String): String =
        "$baseEndpoint/quotes/${quote.uuid}"

    override fun getShareParams(): ShareAnalyticsParams = analyticsObject

    override fun buildShareMessage(destination: ShareDestination, context: Context, url: String): String {
        return context.getString(R.string.quote_sharing_vk, url)
    }
}
