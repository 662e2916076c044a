/*
 * Decides whether chat and user search results pass a search. Chats are converted to
 * PersistentChat and users to UserFilterParams. Each then goes through fixed checks before an open
 * hook that subclasses can override, and the base hooks accept everything.
 */
package app.search

import app.di.factory2.UserIdValidator
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.storage.PersistentChat

/**
 * Фильтр дополнительно ограничивает результаты поиска
 *
 * @param query поисковый запрос
 * @param allowUsers разрешает результаты пользователей
 * @param allowChats разрешает результаты чатов
 * @param hideBlocked не показывать чат-избранное в поиске
 */
open class SearchFilter2(
    val query: String,
    val allowUsers: Boolean,
    val allowChats: Boolean,

    private val hideBlocked: Boolean,
) {

    private val blockList = UserIdValidator()

    /**
     * A user is rejected when isValidBetaUser reports true for its id.
     */
    private fun isFilteredOut(params: UserFilterParams): Boolean {
        return blockList.isValidBetaUser(params.userId)
    }

    fun matchesChat(chatInfo: ChatInfo): Boolean {
        return matchesPersistentChat(
            PersistentChat.create(chatInfo))
    }

    fun matchesPersistentChat(persistentChat: PersistentChat): Boolean {
        // Transient chats are rejected before any other check, whatever the flags.
        if (persistentChat.isTransient) return false
        if (hideBlocked && persistentChat.isSavedMessages) return false
        return isPersistentChatAccepted(persistentChat)
    }
    /**
     * Subclass hooks never see transient chats or, with hideBlocked set, the saved-messages chat.
     */
    protected open fun isPersistentChatAccepted(persistentChat: PersistentChat) = true

    /**
     * The hook runs only for users that isFilteredOut let through.
     */
    fun matchesUserFilter(userFilterParams: UserFilterParams): Boolean {
        if (isFilteredOut(userFilterParams)) {
            return false
        }
        return isUserAccepted(userFilterParams)
    }

    fun matchesUser(user: UserData): Boolean {
        val userFilterParams = UserFilterParams.fromUserData(user)
        return matchesUserFilter(userFilterParams)
    }

    protected open fun isUserAccepted(userFilterParams: UserFilterParams) = true
}
