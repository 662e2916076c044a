/*
 * Shares a post on a bookshelf. The link nests the post under its shelf as
 * /bookshelves/<shelf>/posts/<post>, while the image uses the /shelves image path. The analytics
 * label comes from PostAnalytics, and messenger, email and Twitter texts include book, authors and
 * shelf.
 */
package com.lanvivan.utils.sharing

import analytics.PostAnalytics
import com.lanvivan.core.model.Post
import android.content.Context
import com.lanvivan.R
import endpoints.WebEndpointProvider
import formatting.AuthorFormatter

class ShareablePost(private val post: Post, private val webEndpointProvider: WebEndpointProvider) : ShareableObject(post.uuid, webEndpointProvider.baseUrl + "/" + "bookshelves" + "/" + post.bookshelf.uuid + "/" + "posts" + "/" + post.uuid) {

    override val analyticsContext: String = PostAnalytics.analyticsContext(post)

    override fun getImageUrl(destination: Destination): String {
        return webEndpointProvider.imageBaseUrl + "/shelves" + "/" + post.bookshelf.uuid + "/posts" + "/" + post.uuid + "?mode=instagram"
    }

    override fun getText(context: Context, destination: Destination, link: String): String {
        // Messenger, Telegram, WhatsApp, Viber and Email share one template. When the post has no
        // book, the title argument is null and AuthorFormatter gets an empty list.
        return when (destination) {
            is Destination.FacebookMessenger,
            is Destination.Telegram,
            is Destination.WhatsApp,
            is Destination.Viber,
            is Destination.Email -> {
                context.getString(
                    R.string.item_bookmaterial_share_post_social,
                    post.book?.title,
                    AuthorFormatter.format(post.book?.authors() ?: emptyList()),
                    post.bookshelf.title,
                    link
                )
            }
            is Destination.Twitter -> {
                // Same four arguments in the same order as the social case, but with a
                // Twitter-specific string resource.
                context.getString(
                    R.string.item_bookmaterial_share_post_twitter,
                    post.book?.title,
                    AuthorFormatter.format(post.book?.authors() ?: emptyList()),
                    post.bookshelf.title,
                    link
                )
            }
            else -> {
                // Vk, Instagram, Facebook, Copy and More send only the link.
                link
            }
        }
    }

}
