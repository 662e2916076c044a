/*
 * Describes an author as a ShareTarget: analytics tag it as a Person by uuid, its web link sits
 * under /authors/, and the share text fills the author_sharing_vk string.
 */
package app.search2

import android.content.Context

import app.book.model.Author
import app.sharing.ShareAnalyticsParams
import app.sharing.ShareTarget

import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.tanker.R
import com.lanvivan.feature.sharing.api.ShareDestination

class AuthorShareContent(
    private val author: Author,
) : ShareTarget {

    private val analyticsObject = ShareAnalyticsParams(
        EvgenAnalytics.ObjectType.Person,
        author.uuid,
    )

    override fun resolveEndpoint(baseEndpoint: String): String =
        "$baseEndpoint/authors/${author.uuid}"

    override fun getShareParams(): ShareAnalyticsParams = analyticsObject

    override fun buildShareMessage(destination: ShareDestination, context: Context, url: String): String {
        // The same text is used for every destination, since destination is ignored.
        return context.getString(R.string.author_sharing_vk, author.name, url)
    }
}
