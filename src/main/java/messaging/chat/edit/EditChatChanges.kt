/*
 * Describes a chat edit as a set of optional fields, where null means that property stays
 * unchanged, and reports whether any field is set.
 */
package messaging.chat.edit

import com.yandex.messaging.files.ImageFileInfo

internal data class EditChatChanges(
    val name: String? = null,
    val description: String? = null,
    val avatar: ImageFileInfo? = null,
    val `public`: Boolean? = null,
    val channelPublicity: Boolean? = null,
    val alias: String? = null
) {
    fun hasChanges(): Boolean = !(name == null &&
            description == null &&
            avatar == null &&
            `public` == null &&
            channelPublicity == null &&
            alias == null)

    /**
     * Same check as hasChanges but leaves out avatar, so an edit that only sets avatar returns
     * false.
     */
    fun hasNonAvatarChanges(): Boolean = !(name == null &&
            description == null &&
            `public` == null &&
            channelPublicity == null &&
            alias == null)
}
