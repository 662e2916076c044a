/*
 * Derives display data for one PersistentChat (title, identifier, icon URI and a combined
 * snapshot) by branching on the chat's kind: saved messages, private or multi-user, thread
 * namespace, or other. Private and multi-user chats resolve through a user record keyed by the id
 * from getChatId. Other chats read the name and avatar stored for the chat's internal id.
 * createSnapshot gathers these values with a database snapshot into one ChatName.
 */
package com.yandex.messaging.internal.authorized.chat

import android.content.Context
import com.yandex.messaging.AppResources
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.chats.ChatsDao2
import com.yandex.messaging.core.db.users.UserDao
import com.yandex.messaging.internal.images.MessengerImageUriHandler
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject
import app.chat.requests.ChatsRepository
import app.di.factory.UserNameParams
import app.di.factory.UserNameResolver
import app.di.factory.resolveName

open class ChatInfoProvider @Inject constructor(
    private val context: Context,
    private val chat: PersistentChat,
    private val appDatabase: AppDatabase,
    private val chatsRepository: ChatsRepository,
    private val userNameSyncProvider: UserNameResolver,
) {

    private val defaultGroupChatName = context.getString(AppResources.string.messaging_default_group_chat_name)
    private val savedMessagesChatName = context.getString(AppResources.string.messaging_saved_messages_chat)

    private val usersDao: UserDao = appDatabase.userDao
    private val chatsDao: ChatsDao2 = appDatabase.chatsExtraDao

    /**
     * Returns the avatarUrl of the user record keyed by getChatId(). The result is null if either
     * the id or the record is missing.
     */
    private fun getUserNameFromDb(): String? = getChatId()?.let { usersDao.getUserInfo(it)?.avatarUrl }

    /**
     * A null id yields an empty string, which getTitle treats as blank and replaces with the
     * default group name.
     */
    private fun getSyncedUserName(): String? = getChatId()?.let {
        userNameSyncProvider.resolve(UserNameParams(it)).resolveName(context.resources)
    } ?: ""

    private fun getStoredAvatarUri(): String? =
        chatsDao.getAvatarId(chat.chatInternalId)?.let { MessengerImageUriHandler.createUri(it) }

    private fun getStoredChatName(): String? = chatsDao.getName(chat.chatInternalId)

    protected fun getChatId(): String? {
        return chatsRepository.getChatName(chat)
    }

    fun getChatName(): String = when {
        chat.isSavedMessages -> ""
        chat.isPrivate -> chat.addresseeId ?: ""
        else -> chat.chatId
    }

    fun getIconUri(): String? = when {
        chat.isSavedMessages -> "messenger://saved_messages_icon_uri"
        chat.isPrivate || chat.isMultiUser() -> getUserNameFromDb()
        chat.isThreadNamespace -> getStoredAvatarUri() ?: getUserNameFromDb()
        else -> getStoredAvatarUri()
    }

    /**
     * Blank results from any branch, including a null stored name, fall back to
     * defaultGroupChatName. For example, a private chat whose resolved name is "  " gets the
     * default title.
     */
    fun getTitle(): String {
        return when {
            chat.isSavedMessages -> savedMessagesChatName
            chat.isPrivate || chat.isMultiUser() -> getSyncedUserName()
            chat.isThreadNamespace -> getStoredChatName() ?: getSyncedUserName()
            else -> getStoredChatName()
        }?.takeIf(CharSequence::isNotBlank) ?: defaultGroupChatName
    }

    /**
     * Unlike getTitle, thread namespaces get only the stored name with no fallback, so this can
     * return null.
     */
    fun getDisplayTitle(): String? = when {
        chat.isThreadNamespace -> getStoredChatName()
        else -> getTitle()
    }

    /**
     * canDiff is false only for private chats.
     */
    fun createSnapshot(): ChatName = ChatName(
        snapshot = appDatabase.takeSnapshot(),
        title = getTitle(),
        chatId = getChatName(),
        iconUri = getIconUri(),
        canDiff = !chat.isPrivate,
    )
}
