/*
 * Holds what a share needs: a uuid, a base link, per-destination links with UTM tags, image and
 * text hooks, and an analytics label. The destination list is built in the constructor by calling
 * link() for each destination. Subclasses replace the list, image URL or text per destination.
 * getText receives the link to embed as an argument rather than reading the stored one.
 */
package com.lanvivan.utils.sharing

import android.content.Context

abstract class ShareableObject protected constructor(val uuid: String, protected val link: String) {

    open val shareDestinationsWithLinks: List<Pair<Destination, String>> = listOf(
        Pair(Destination.FacebookMessenger(), link(Destination.FacebookMessenger())),
        Pair(Destination.WhatsApp(), link(Destination.WhatsApp())),
        Pair(Destination.Viber(), link(Destination.Viber())),
        Pair(Destination.Telegram(), link(Destination.Telegram())),
        Pair(Destination.Vk(), link(Destination.Vk())),
        Pair(Destination.Instagram(), link(Destination.Instagram())),
        Pair(Destination.Facebook(), link(Destination.Facebook())),
        Pair(Destination.Twitter(), link(Destination.Twitter())),
        Pair(Destination.Copy(), link(Destination.Copy())),
        Pair(Destination.Email(), link(Destination.Email())),
        Pair(Destination.More(), link(Destination.More()))
    )

    open val shareAsImage: Boolean = false

    // Appends UTM parameters identifying the share destination
    protected fun link(destination: Destination): String {
        // Friend, Email, More and any other destination not listed here fall to "na"; Messenger is
        // tagged "more_facebook" rather than plain facebook.
        val source = when (destination) {
            is Destination.Telegram -> "telegram"
            is Destination.Facebook -> "facebook"
            is Destination.WhatsApp -> "whatsapp"
            is Destination.FacebookMessenger -> "more_facebook"
            is Destination.Viber -> "viber"
            is Destination.Vk -> "vk"
            is Destination.Instagram -> "Instagram"
            is Destination.Twitter -> "twitter"
            is Destination.Copy -> "direct_link"
            else -> "na"
        }

        val utmParameters = "utm_source=$source&utm_campaign=$UTM_CAMPAIGN_DEFAULT_VALUE&utm_medium=$UTM_MEDIUM_DEFAULT_VALUE"

        // A link that already has a query joins with "&", otherwise with "?". For example, a
        // Telegram link "<base>/series/7" becomes
        // "<base>/series/7?utm_source=telegram&utm_campaign=users_referral&utm_medium=referral".
        return if (link.contains("?")) {
            "$link&$utmParameters"
        } else {
            "$link?$utmParameters"
        }
    }

    abstract fun getImageUrl(destination: Destination): String?

    open fun getText(context: Context, destination: Destination, link: String): String {
        return link
    }

    abstract val analyticsContext: String

    companion object {
        private const val UTM_CAMPAIGN_DEFAULT_VALUE = "users_referral"
        private const val UTM_MEDIUM_DEFAULT_VALUE = "referral"
    }
}
