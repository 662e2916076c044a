/*
 * Shares a bookshelf. The link is the web base URL plus /bookshelves/<uuid>, while the preview
 * image uses the /shelves image path in instagram mode. Messenger-style and email shares wrap the
 * shelf title and link in string resources.
 */
package com.lanvivan.utils.sharing

import android.content.Context
import com.lanvivan.R
import com.lanvivan.core.model.Bookshelf
import endpoints.WebEndpointProvider

class ShareableBookshelf(private val bookshelf: Bookshelf, private val webEndpointProvider: WebEndpointProvider) : ShareableObject(bookshelf.uuid, webEndpointProvider.baseUrl + "/bookshelves" + "/" + bookshelf.uuid) {

    override val analyticsContext: String = "shelf"

    override fun getImageUrl(destination: Destination): String {
        return webEndpointProvider.imageBaseUrl + "/shelves" + "/" + uuid + "?mode=instagram"
    }

    override fun getText(context: Context, destination: Destination, link: String): String {
        // Telegram, WhatsApp, Twitter, Viber and Messenger share one social template, and Email
        // gets its own; Vk, Instagram, Facebook, Copy, More and others get just the link argument.
        return when (destination) {
            is Destination.Telegram,
            is Destination.WhatsApp,
            is Destination.Twitter,
            is Destination.Viber,
            is Destination.FacebookMessenger -> context.getString(
                R.string.item_bookmaterial_share_shelf_social,
                bookshelf.title,
                link
            )
            is Destination.Email -> context.getString(
                R.string.item_bookmaterial_share_shelf_email,
                bookshelf.title,
                link
            )
            else -> link
        }
    }

}
