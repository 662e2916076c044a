/*
 * Describes a bookshelf post as a ShareTarget: analytics tag it as a Post by its own uuid, while
 * the link nests it under its bookshelf.
 */
package app.search2

import android.content.Context

import app.book.model.Post
import app.sharing.ShareAnalyticsParams
import app.sharing.ShareTarget

import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.tanker.R
import com.lanvivan.feature.sharing.api.ShareDestination

import sync.progress2.AuthorNameFormatter

class PostShareContent(
    private val post: Post,
) : ShareTarget {

    private val analyticsObject = ShareAnalyticsParams(
        EvgenAnalytics.ObjectType.Post,
        post.uuid,
    )

    /**
     * Example: post p on shelf s with base b gives b/bookshelves/s/posts/p.
     */
    override fun resolveEndpoint(baseEndpoint: String): String =
        "$baseEndpoint/bookshelves/${post.bookshelf.uuid}/posts/${post.uuid}"

    override fun getShareParams(): ShareAnalyticsParams = analyticsObject

    /**
     * Fills four format arguments in order (book title, joined author names, shelf title, url),
     * and the text is the same for every destination.
     */
    override fun buildShareMessage(destination: ShareDestination, context: Context, url: String): String {
        // Book may be null: the title argument is then null and the authors list empty.
        return context.getString(
            R.string.bookshelf_post_sharing_messengers,
            post.book?.title,
            AuthorNameFormatter.joinAuthors(post.book?.authors.orEmpty()),
            post.bookshelf.title,
            url,
        )
    }
}
