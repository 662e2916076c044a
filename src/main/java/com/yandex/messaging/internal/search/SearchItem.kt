/*
 * Defines the closed set of entries a search result list can hold: section headers, recent users,
 * chats, found messages, a single invite entry, and organization groups and departments. User and
 * chat items compare and hash by id alone, so two instances with the same id are equal. Group and
 * department items compare on all five of their fields. Header and message items keep reference
 * equality, and the invite entry is one shared object. SearchManager fills its result lists with
 * user, chat and message items through the SearchTypes factories.
 */
package com.yandex.messaging.internal.search

import com.yandex.messaging.internal.ServerMessageRef

sealed class SearchItem {
    /**
     * Header row whose subtitle and action default to null; it has no equals override, so two
     * headers with the same text are still unequal.
     */
    class HeaderItem(
        val groupName: String,
        val subtitle: String? = null,
        val action: (() -> Unit)? = null
    ) : SearchItem()

    /**
     * Identified only by its id string; equals and hashCode both use nothing else, so they stay
     * consistent with each other.
     */
    class RecentUserItem(val id: String) : SearchItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RecentUserItem) return false

            // The double negation reduces to id == other.id.
            return !(id != other.id)
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }

        override fun toString(): String {
            return "User(id=$id)"
        }
    }

    class ChatItem(val id: String) : SearchItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChatItem) return false

            return !(id != other.id)
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }

        override fun toString(): String {
            return "Chat(id=$id)"
        }
    }

    /**
     * Found message whose messageRef locates it by chat and timestamp (built in
     * SearchTypes.messageItem); isOwn is computed by SearchManager.
     */
    class MessageItem(
        val chatId: String,
        val messageRef: ServerMessageRef,
        val authorId: String,
        val text: String,
        val isOwn: Boolean
    ) : SearchItem()

    /**
     * Carries no data; every reference is the same instance, so equality is identity.
     */
    object InviteItem : SearchItem()

    class GroupSearchItem(
        val id: Long,
        val name: String,
        val membersCount: Int,
        val organizationId: Long,
        val organizationName: String?
    ) : SearchItem() {
        /**
         * Equal only when id, name, membersCount, organizationId and organizationName all match; a
         * null organizationName equals only another null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GroupSearchItem) return false

            if (id != other.id) return false
            if (name != other.name) return false
            if (membersCount != other.membersCount) return false
            if (organizationId != other.organizationId) return false
            if (organizationName != other.organizationName) return false

            return true
        }

        override fun hashCode(): Int {
            // Folds the same five fields that equals compares with a multiplier of 31, so equal
            // items always hash alike; a null organizationName contributes 0.
            var result = id.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + membersCount.hashCode()
            result = 31 * result + organizationId.hashCode()
            result = 31 * result + (organizationName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Group(id=$id, name=$name, membersCount=$membersCount," +
                    " organizationId=$organizationId, organizationName=$organizationName)"
        }
    }

    /**
     * Same shape and rules as GroupSearchItem but a distinct type, so a group and a department
     * with identical fields are never equal, because each equals checks its own class.
     */
    class DepartmentSearchItem(
        val id: Long,
        val name: String,
        val membersCount: Int,
        val organizationId: Long,
        val organizationName: String?
    ) : SearchItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DepartmentSearchItem) return false

            if (id != other.id) return false
            if (name != other.name) return false
            if (membersCount != other.membersCount) return false
            if (organizationId != other.organizationId) return false
            if (organizationName != other.organizationName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + membersCount.hashCode()
            result = 31 * result + organizationId.hashCode()
            result = 31 * result + (organizationName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Department(id=$id, name=$name, membersCount=$membersCount," +
                    " organizationId=$organizationId, organizationName=$organizationName)"
        }
    }
}
