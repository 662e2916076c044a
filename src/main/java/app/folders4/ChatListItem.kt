/*
 * Models the three kinds of rows in a chat list, each with hand-written value equality, matching
 * hash codes and short toString labels. Equality checks the concrete type first, so a
 * HiddenChatItem and a SavedMessagesItem with the same id never compare equal.
 */
package app.folders4

import android.graphics.drawable.Drawable

sealed interface ChatListItem {

    class RegularChatItem(
        val id: String,
        val name: String?,
        val avatar: Drawable?,
        val needSquareAvatar: Boolean
    ) : ChatListItem {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RegularChatItem) return false

            if (id != other.id) return false
            if (name != other.name) return false
            // The Drawable is compared with equals, so two items showing the same picture in
            // different Drawable objects count as different unless that Drawable class overrides
            // equals.
            if (avatar != other.avatar) return false
            if (needSquareAvatar != other.needSquareAvatar) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the fields in the same order as equals, using the multiplier 31, and a null
            // name or avatar adds 0; with both null the result is 29791 * id.hashCode() +
            // needSquareAvatar.hashCode().
            var result = id.hashCode()
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (avatar?.hashCode() ?: 0)
            result = 31 * result + needSquareAvatar.hashCode()
            return result
        }

        override fun toString(): String {
            return "Regular(id=$id, name=$name, avatar=$avatar, needSquareAvatar=$needSquareAvatar)"
        }
    }

    class HiddenChatItem(
        val id: String
    ) : ChatListItem {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HiddenChatItem) return false

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses only id, matching the single field compared in equals.
            return id.hashCode()
        }

        override fun toString(): String {
            return "HiddenChat(id=$id)"
        }
    }

    class SavedMessagesItem(
        val id: String
    ) : ChatListItem {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SavedMessagesItem) return false

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }

        override fun toString(): String {
            return "SavedMessages(id=$id)"
        }
    }
}
