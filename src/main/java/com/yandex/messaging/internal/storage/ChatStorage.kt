package com.yandex.messaging.internal.storage

import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.ChatMember
import com.yandex.messaging.core.net.entities.ChatMutingsBucket
import com.yandex.messaging.core.net.entities.FoldersBucket
import com.yandex.messaging.core.net.entities.HiddenPrivateChatsBucket
import com.yandex.messaging.core.net.entities.RestrictionsBucket
import com.yandex.messaging.core.net.entities.UserData
import java.io.Closeable

/**
 * One write transaction over the messenger cache, as MessengerCacheStorage.beginTransaction() opens
 * it on the logic thread. The writes take effect on [commit]; closing without a commit drops them.
 * [syncAll] hands the changes made so far to the cache's listeners.
 */
interface ChatStorage : Closeable {
    fun commit()

    override fun close()

    fun syncAll()

    /** Writes the folders bucket into the cache (FoldersRepository.writeBucketTo). */
    fun applyFolders(foldersBucket: FoldersBucket)

    fun insertChat(chat: ChatData)

    /** Stores a chat known only by id and title; returns its internal id. */
    fun createChat(chatId: String, title: String): Long

    fun storeChat(chat: PersistentChat)

    fun updateChatFlag(chatId: String, flag: Boolean)

    fun setChatHidden(chatId: String, hidden: Boolean)

    /** The chat's last message time and flag (StorageWriteAction). */
    fun updateLastMessage(chatId: String, timestamp: Long, flag: Boolean)

    /** The chat's translation language (TranslationLanguageSaver). */
    fun updateChatLanguage(chat: PersistentChat, language: String)

    fun markChatRemoved(chatInternalId: Long)

    /** The chat's listeners hear of it on [syncAll]. */
    fun markChatChanged(chatInternalId: Long)

    fun updateChatReadMarker(chatInternalId: Long, timestamp: Long)

    fun updateChatRead(chatInternalId: Long, participantsCount: Long)

    /** Stores a message that stands outside the loaded history (a thread's parent message). */
    fun updateChatFromMessage(message: com.yandex.messaging.internal.entities.Message)

    /**
     * Stores a message of [chat] that a media-history page brought (MediaMessagesLoader,
     * MediaHistoryPager); [fromHistory] says it came with a page, not live.
     */
    fun processMessage(chat: PersistentChat, message: com.yandex.messaging.internal.entities.Message, fromHistory: Boolean)

    /** Stores the user's own role in the chat from a history answer. */
    fun updateChatRoleByIdDefaults(chatId: String, chatInternalId: Long, role: com.yandex.messaging.core.net.entities.proto.ChatRole)

    fun updateChatCounters(chatInternalId: Long, timestamp: Long, seqNo: Long)

    fun updateMessageFields(
        chatInternalId: Long,
        timestamp: Long,
        updateFields: com.yandex.messaging.core.net.entities.proto.message.UpdateFields
    )

    /**
     * Stores what a reduced history message (HistoryFetcher) carries for the message at its
     * timestamp in [chatId], under [version], the message's own (MessageCacheWriter).
     */
    fun updateReducedMessage(chatId: String, version: Long, message: com.yandex.messaging.internal.entities.ReducedMessage)

    /** The same for a forwarded message, under [version], that of the message forwarding it. */
    fun updateMessageVersion(chatId: String, version: Long, message: com.yandex.messaging.internal.entities.ReducedMessage)

    fun updateChatMember(chatId: String, member: ChatMember)

    fun updateUser(user: UserData)

    /** Stores the signed-in user's own info (the personal info) from the whoami answer. */
    fun updateFromWhoami(user: com.yandex.messaging.core.net.entities.proto.WhoamiUserInfo)

    /** Stores a downloaded contact (the user's contact mark and contact name); [isContact] is 1 for a contact. */
    fun updateContact(contact: com.yandex.messaging.core.net.entities.ContactData, isContact: Int)

    /** Drops the contacts older than [version] and keeps [version] as the contacts version ("contacts" bucket). */
    fun removeContactsBefore(version: Long)

    fun updateUserEmployees(user: com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo, employees: Array<UserData.EmployeeInfo>)

    fun updateChatUserRole(chatInternalId: Long, userId: String, memberRights: Int)

    fun updateUserStatus(user: UserData, status: Int)

    fun updateUserStatusEntity(entity: com.yandex.messaging.core.db.users.UserStatusEntity)

    fun applyRestrictions(bucket: RestrictionsBucket)

    fun applyHiddenPrivateChats(bucket: HiddenPrivateChatsBucket)

    fun applyPrivacy(bucket: com.yandex.messaging.core.net.entities.PrivacyBucket)

    fun applyUserStatusPresets(bucket: com.yandex.messaging.core.net.entities.UserStatusPresetBucket)

    fun applyPreferences(bucket: com.yandex.messaging.core.net.entities.PreferencesBucket)

    fun applyChatMutings(bucket: ChatMutingsBucket)

    fun resetProfiles()

    fun removeProfile(userId: Long)

    fun purgeProfile(timestamp: Long)

    fun clearProfileAvatar(timestamp: Long)
}
