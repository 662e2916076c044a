/*
 * Shares a quote as an image. The link is built from the creator's login, and the image mode
 * depends on the destination. Texts range from just the link, for Vk, to the full quote with book
 * title and authors. The destination order differs from the base only in placing Instagram after
 * Twitter.
 */
package com.lanvivan.utils.sharing

import android.content.Context
import com.lanvivan.R
import com.lanvivan.core.model.Quote
import endpoints.WebEndpointProvider
import kotlin.math.min
import sync.progress2.AuthorNameFormatter

/**
 * The link path contains quote.creator.login, so the quote's user must be loaded before construction.
 */
class ShareableQuote(private val quote: Quote, private val webEndpointProvider: WebEndpointProvider) : ShareableObject(quote.uuid, webEndpointProvider.baseUrl + "/" + quote.creator.login + "/" + "quotes" + "/" + quote.uuid) {

    /**
     * Replaces the base list; Instagram moves from after Vk to after Twitter, and no Friend entry
     * is added.
     */
    override val shareDestinationsWithLinks: List<Pair<Destination, String>> = listOf(
        Pair(Destination.FacebookMessenger(), link(Destination.FacebookMessenger())),
        Pair(Destination.WhatsApp(), link(Destination.WhatsApp())),
        Pair(Destination.Viber(), link(Destination.Viber())),
        Pair(Destination.Telegram(), link(Destination.Telegram())),
        Pair(Destination.Vk(), link(Destination.Vk())),
        Pair(Destination.Facebook(), link(Destination.Facebook())),
        Pair(Destination.Twitter(), link(Destination.Twitter())),
        Pair(Destination.Instagram(), link(Destination.Instagram())),
        Pair(Destination.Copy(), link(Destination.Copy())),
        Pair(Destination.Email(), link(Destination.Email())),
        Pair(Destination.More(), link(Destination.More()))
    )

    override val analyticsContext: String = "quote"

    override val shareAsImage: Boolean = true

    override fun getImageUrl(destination: Destination): String? {
        // Messenger and Instagram get the instagram mode; Twitter and every other destination get
        // the twitter mode.
        return when (destination) {
            is Destination.FacebookMessenger -> webEndpointProvider.imageBaseUrl + "/" + "quotes" + "/" + uuid + "?mode=instagram"
            is Destination.Twitter -> webEndpointProvider.imageBaseUrl + "/" + "quotes" + "/" + uuid + "?mode=twitter"
            is Destination.Instagram -> webEndpointProvider.imageBaseUrl + "/" + "quotes" + "/" + uuid + "?mode=instagram"
            else -> webEndpointProvider.imageBaseUrl + "/" + "quotes" + "/" + uuid + "?mode=twitter"
        }
    }

    override fun getText(context: Context, destination: Destination, link: String): String {
        return when (destination) {
            is Destination.Vk -> {
                // Only the link goes into the Vk template; no quote text or book details.
                context.getString(R.string.share_quote_vkontakte, link)
            }
            is Destination.Twitter -> {
                // Takes at most the first 40 characters of the quote: a 100-character quote gives
                // its first 40, and a 25-character one is kept whole by min.
                context.getString(
                    R.string.share_quote_twitter,
                    quote.content.substring(0, min(quote.content.length, 40)),
                    link
                )
            }
            is Destination.FacebookMessenger,
            is Destination.Telegram,
            is Destination.WhatsApp,
            is Destination.Viber -> {
                // Full quote text, then book title, then joined authors, then link.
                context.getString(
                    R.string.share_quote_whatsapp,
                    quote.content,
                    quote.book.title,
                    AuthorNameFormatter.joinAuthors(quote.book.authors),
                    link
                )
            }
            is Destination.Email -> {
                // Passes authors before title, the reverse of the messenger template above.
                context.getString(
                    R.string.share_quote_email,
                    quote.content,
                    AuthorNameFormatter.joinAuthors(quote.book.authors),
                    quote.book.title,
                    link
                )
            }
            else -> {
                // Facebook, Copy and More send only the link.
                link
            }
        }
    }

}
