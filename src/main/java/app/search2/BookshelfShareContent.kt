/*
 * Describes a bookshelf as a ShareTarget: analytics tag it as a Bookshelf by uuid, its link lives
 * under /bookshelves/, and the share text combines the shelf title with the url.
 */
package app.search2

import android.content.Context

import app.sharing.ShareAnalyticsParams
import app.sharing.ShareTarget

import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.tanker.R
import com.lanvivan.feature.sharing.api.ShareDestination

class BookshelfShareContent(
    private val bookshelf: Bookshelf,
) : ShareTarget {

    private val analyticsObject = ShareAnalyticsParams(
        EvgenAnalytics.ObjectType.Bookshelf,
        bookshelf.uuid,
    )

    override fun resolveEndpoint(baseEndpoint: String): String =
        "$baseEndpoint/bookshelves/${bookshelf.uuid}"

    override fun getShareParams(): ShareAnalyticsParams = analyticsObject

    override fun buildShareMessage(destination: ShareDestination, context: Context, url: String): String {
        // Uses the same messenger string for every destination, passing the title before the url.
        return context.getString(R.string.bookshelf_sharing_messengers, bookshelf.title, url)
    }
}
