/*
 * One picker row: organization identity, avatar, guest flag, unread count and mention flag.
 */
package chatlist.organizations

import android.graphics.drawable.Drawable

data class OrganizationMenuItem(
    val organizationId: Long,
    val organizationName: String,
    val avatar: Drawable?,
    val isGuest: Boolean,
    val unreadCount: Int,
    val hasMentions: Boolean,
)
