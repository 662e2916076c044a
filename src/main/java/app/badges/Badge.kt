/*
 * Models a chat badge as a sealed hierarchy in which each variant carries a background and a text
 * theme attribute and turns itself into label text through resolveText. Resource-backed variants
 * look up a string resource by id, guest variants default to the guest attributes, and TextBadge
 * returns its fixed string.
 */
package app.badges

import android.content.res.Resources
import com.yandex.messaging.R

sealed class Badge(open val backgroundAttr: Int, open val textAttr: Int) {

    abstract fun resolveText(resources: Resources): String

    /**
     * Holds a string resource id and resolves it with Resources.getString, so subclasses only
     * choose the id and the two attributes.
     */
    abstract class ResourceBadge(
        protected open val textRes: Int,
        backgroundAttr: Int,
        textAttr: Int
    ) : Badge(backgroundAttr, textAttr) {

        override fun resolveText(resources: Resources): String {
            return resources.getString(textRes)
        }
    }

    /**
     * Overrides both attribute properties with guest defaults and also passes them up, so the base
     * class and these overrides hold the same values.
     */
    abstract class GuestBadge(
        textRes: Int,
        override val backgroundAttr: Int = R.attr.messagingBadgeGuestBg,
        override val textAttr: Int = R.attr.messagingBadgeGuestText
    ) : ResourceBadge(textRes, backgroundAttr, textAttr)

    data class ChatGuestBadge(
        private val badgeText: Int = R.string.badge_guests_chat
    ) : GuestBadge(badgeText) {

        /**
         * Returns the data-class property, so resolveText uses the same id that takes part in
         * equals and hashCode.
         */
        override val textRes: Int
            get() = badgeText
    }

    data class UserGuestBadge(
        private val badgeText: Int = R.string.badge_guest_user
    ) : GuestBadge(badgeText) {

        override val textRes: Int
            get() = badgeText
    }

    class FederationBadge : ResourceBadge(
        R.string.badge_federation,
        R.attr.messagingBadgeFederationBg,
        R.attr.messagingBadgeFederationText
    )

    /**
     * Reuses the federation colour attributes with caller-supplied text; not a data class, so two
     * instances compare by identity.
     */
    class TextBadge(private val text: String) : Badge(
        R.attr.messagingBadgeFederationBg,
        R.attr.messagingBadgeFederationText
    ) {

        override fun resolveText(resources: Resources): String = text
    }
}
