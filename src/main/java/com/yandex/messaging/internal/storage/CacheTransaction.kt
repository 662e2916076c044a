package com.yandex.messaging.internal.storage

import com.squareup.moshi.Moshi
import com.yandex.messaging.R
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.core.db.chats.ChatEntity
import com.yandex.messaging.core.db.chats.ChatRoleRecord
import com.yandex.messaging.core.db.messages.MessagesEntity
import com.yandex.messaging.core.db.messages.MessagesViewEntity
import com.yandex.messaging.core.db.personal.PersonalUserInfoEntity
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.ChatMember
import com.yandex.messaging.core.net.entities.ChatMutingsBucket
import com.yandex.messaging.core.net.entities.FoldersBucket
import com.yandex.messaging.core.net.entities.HiddenPrivateChatsBucket
import com.yandex.messaging.core.net.entities.RestrictionsBucket
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.core.net.entities.proto.WhoamiUserInfo
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.ReducedMessage
import com.yandex.messaging.internal.images.MessengerImageUriHandler
import com.yandex.messaging.core.db.translations.MessageTranslationsEntity
import dagger.Lazy

/**
 * The cache's write transaction ([ChatStorage]) on the messenger's Room database, as the transaction factory
 * (DbComponent) gives it to MessengerCacheStorage.beginTransaction(): it opens a database transaction, which
 * [commit] (or [syncAll]) marks successful and [close] ends, handing the cache its next transaction. It writes a
 * chat known by id and title or as the server describes it (createChat, insertChat), the messages of a chat's
 * history pages and sends (processMessage), the translations that reduced history messages carry
 * (updateReducedMessage, updateMessageVersion), the signed-in user's own info from the whoami answer
 * (updateFromWhoami) and the hidden private chats bucket (applyHiddenPrivateChats); the other writes belong to
 * parts of the messenger that are not joined (its sync, chat list, users and settings) and are not written.
 */
class CacheTransaction(
    private val appDatabase: AppDatabase,
    private val moshi: Moshi,
    private val cacheStorage: Lazy<MessengerCacheStorage>,
) : ChatStorage {
    private val transaction = appDatabase.openTransaction()
    private var committed = false

    override fun commit() {
        if (!committed) {
            committed = true
            transaction.execute()
        }
    }

    override fun close() {
        transaction.close()
        cacheStorage.get().endTransaction(this)
    }

    /**
     * The cache's listeners hear of a transaction's writes when it commits (AppDatabase's transaction listeners), so
     * handing them the changes commits the writes made so far; it ends the transaction's writes, as its callers do.
     */
    override fun syncAll() = commit()

    override fun createChat(chatId: String, title: String): Long {
        val chats = appDatabase.chatsExtraDao()
        chats.getInternalId(chatId)?.let { return it }
        val internalId = appDatabase.getOrCreateInternalId(chatId)
        chats.insert(
            ChatEntity(
                internalId = internalId, chatId = chatId, createTime = System.currentTimeMillis() / 1000.0,
                addresseeId = null, name = title, avatarId = null, seenMarker = null, ownerLastSeenSequenceNumber = 0L,
                ownerSeenMarkerVersion = 0L, flags = 0L, otherSeenMarker = null, version = 0L, fullInfoVersion = 0L,
                inviteHash = null, description = null, alias = null, currentProfileId = null, isTransient = false,
                minMessageTimestamp = null, parentInternalId = null, parentMessageTimestamp = null, partnerId = null
            )
        )
        return internalId
    }

    /**
     * Stores a chat as the server describes it: its row (in place of one stored before), the user's rights in it
     * (each right's bit, ChatRightsFlag) at the chat's role version, its members in the server's order and their
     * count.
     */
    override fun insertChat(chat: ChatData) {
        val internalId = appDatabase.getOrCreateInternalId(chat.chatId)
        appDatabase.chatsExtraDao().insert(
            ChatEntity(
                internalId = internalId, chatId = chat.chatId, createTime = chat.createTimestamp,
                addresseeId = if (chat.isPrivate) cacheStorage.get().getPrivateChatPeerId(chat.chatId) else null,
                name = chat.name, avatarId = chat.avatarId, seenMarker = null, ownerLastSeenSequenceNumber = 0L,
                ownerSeenMarkerVersion = 0L, flags = 0L, otherSeenMarker = null, version = chat.version,
                fullInfoVersion = chat.version, inviteHash = chat.inviteHash, description = chat.description,
                alias = chat.alias, currentProfileId = chat.currentProfileId, isTransient = chat.isTransient ?: false,
                minMessageTimestamp = null, parentInternalId = null, parentMessageTimestamp = null, partnerId = null
            )
        )
        val rights = chat.rights.fold(0) { mask, name ->
            ChatRightsFlag.values().firstOrNull { it.flagName == name }?.let { mask or (1 shl it.ordinal) } ?: mask
        }
        appDatabase.chatIdsDao.insert(ChatRoleRecord(internalId, chat.roleVersion ?: 0L, 0, rights))
        chat.members?.let { members ->
            appDatabase.chatMembersDao().replaceUserIds(internalId, members, LongArray(members.size))
            appDatabase.participantsCountDao.setCount(internalId, chat.participantsCount ?: members.size.toLong())
        }
    }

    /**
     * Stores the message in its chat's history (the messages index and the timeline's rows), in place of a row of
     * the same history id. A message that does not name the one before it follows the latest stored before it.
     */
    override fun processMessage(chat: PersistentChat, message: Message, fromHistory: Boolean) {
        val data = moshi.adapter(MessageData::class.java).toJson(message.data)
        val prevHistoryId = message.prevHistoryId.takeIf { it != 0L }
            ?: appDatabase.messagesDao().getMaxId(chat.chatInternalId, message.timestamp) ?: 0L
        val internalId = appDatabase.nextInternalId
        val time = message.timestamp / 1_000_000.0
        appDatabase.messagesDao().insertMessage(
            MessagesEntity(
                chatInternalId = chat.chatInternalId, messageHistoryId = message.timestamp,
                messageSeqNumber = message.seqNo, messagePrevHistoryId = prevHistoryId, msgInternalId = internalId,
                flags = 0L, messageId = message.payloadId, time = time, author = message.author, data = data,
                customPayload = null, replyData = null, editTime = 0L, viewsCount = 0L, forwardsCount = 0L,
                notificationMeta = null
            )
        )
        appDatabase.messagesDao().insertEntity(
            MessagesViewEntity(
                chatInternalId = chat.chatInternalId, chatId = chat.chatId, messageHistoryId = message.timestamp,
                messageSequenceNumber = message.seqNo, messagePrevHistoryId = prevHistoryId,
                messageInternalId = internalId, messageVersion = message.version, flags = 0L,
                messageId = message.payloadId, time = time, author = message.author, data = data,
                dataType = message.data.type, customPayload = null, replyData = null, forwardedAuthorId = null,
                hostMessageHistoryId = null, viewsCount = 0L, originalMessageChatId = null,
                originalMessageHistoryId = null, fakeGuid = null, forwardsCount = 0L, notificationMeta = null
            )
        )
    }

    override fun updateReducedMessage(chatId: String, version: Long, message: ReducedMessage) =
        storeTranslation(chatId, version, message)

    override fun updateMessageVersion(chatId: String, version: Long, message: ReducedMessage) =
        storeTranslation(chatId, version, message)

    /**
     * A reduced message carries no payload: what it adds to the cache is its translation, stored for the message at
     * its timestamp under [version] when it is finished (status 1) and not stored yet. A chat the cache does not
     * hold, or a message without a finished translation, writes nothing.
     */
    private fun storeTranslation(chatId: String, version: Long, message: ReducedMessage) {
        val translation = message.translation?.takeIf { it.status == 1L } ?: return
        val chatInternalId = appDatabase.chatsExtraDao().getInternalId(chatId) ?: return
        val translations = appDatabase.translationsDao
        if (translations.get(chatInternalId, message.timestamp(), version, translation.languageCode) != null) {
            return
        }
        translations.insert(
            MessageTranslationsEntity(
                chatInternalId = chatInternalId, messageHistoryId = message.timestamp(), version = version,
                originalLang = translation.detectedLanguageCode ?: "", translatedLang = translation.languageCode,
                translatedText = translation.text ?: "",
                translatedSuggests = translation.suggests?.let { moshi.adapter(Array<String>::class.java).toJson(it) }
            )
        )
    }

    /**
     * Stores the signed-in user's own info from the whoami answer as the one row of the personal info, unless a
     * version as new is stored; an answer without the user's name writes nothing. A user without a registration
     * status is a registered one ("U"). The cache drops its copy of the personal info when this commits.
     */
    override fun updateFromWhoami(user: WhoamiUserInfo) {
        val displayName = user.displayName ?: return
        val personalInfo = appDatabase.personalInfoDao()
        personalInfo.get()?.let { if (it.version >= user.version) return }
        personalInfo.insertUserInfo(
            PersonalUserInfoEntity(
                rowId = 1L, userId = user.userId, version = user.version,
                avatarUrl = MessengerImageUriHandler.createUri(user.avatarId), displayName = displayName,
                nickname = user.nickname, phone = user.phone, registrationStatus = user.registrationStatus ?: "U",
                isEmpty = user.isDisplayRestricted, isCorporate = false, isOnboarded = user.isOnboarded,
                needsMigrationOnboarding = user.needsMigrationOnboarding
            )
        )
        transaction.bind(R.id.payload_personal_user_info_changed, user.userId)
    }

    private fun unwritten(name: String): Nothing =
        throw UnsupportedOperationException("$name: the cache's write of it is not written")

    override fun applyFolders(foldersBucket: FoldersBucket) = unwritten("applyFolders")
    override fun storeChat(chat: PersistentChat) = unwritten("storeChat")
    override fun updateChatFlag(chatId: String, flag: Boolean) = unwritten("updateChatFlag")
    override fun setChatHidden(chatId: String, hidden: Boolean) = unwritten("setChatHidden")
    override fun updateLastMessage(chatId: String, timestamp: Long, flag: Boolean) = unwritten("updateLastMessage")
    override fun updateChatLanguage(chat: PersistentChat, language: String) = unwritten("updateChatLanguage")
    override fun markChatRemoved(chatInternalId: Long) = unwritten("markChatRemoved")
    override fun markChatChanged(chatInternalId: Long) = unwritten("markChatChanged")
    override fun updateChatReadMarker(chatInternalId: Long, timestamp: Long) = unwritten("updateChatReadMarker")
    override fun updateChatRead(chatInternalId: Long, participantsCount: Long) = unwritten("updateChatRead")
    override fun updateChatFromMessage(message: Message) = unwritten("updateChatFromMessage")
    override fun updateChatRoleByIdDefaults(
        chatId: String, chatInternalId: Long, role: com.yandex.messaging.core.net.entities.proto.ChatRole
    ) = unwritten("updateChatRoleByIdDefaults")
    override fun updateChatCounters(chatInternalId: Long, timestamp: Long, seqNo: Long) = unwritten("updateChatCounters")
    override fun updateMessageFields(
        chatInternalId: Long, timestamp: Long, updateFields: com.yandex.messaging.core.net.entities.proto.message.UpdateFields
    ) = unwritten("updateMessageFields")
    override fun updateChatMember(chatId: String, member: ChatMember) = unwritten("updateChatMember")
    override fun updateUser(user: UserData) = unwritten("updateUser")
    override fun updateContact(contact: com.yandex.messaging.core.net.entities.ContactData, isContact: Int) =
        unwritten("updateContact")
    override fun removeContactsBefore(version: Long) = unwritten("removeContactsBefore")
    override fun updateUserEmployees(
        user: com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo, employees: Array<UserData.EmployeeInfo>
    ) = unwritten("updateUserEmployees")
    override fun updateChatUserRole(chatInternalId: Long, userId: String, memberRights: Int) = unwritten("updateChatUserRole")
    override fun updateUserStatus(user: UserData, status: Int) = unwritten("updateUserStatus")
    override fun updateUserStatusEntity(entity: com.yandex.messaging.core.db.users.UserStatusEntity) =
        unwritten("updateUserStatusEntity")
    override fun applyRestrictions(bucket: RestrictionsBucket) = unwritten("applyRestrictions")
    /** The server's hidden private chats bucket in place of the stored one, with its version. */
    override fun applyHiddenPrivateChats(bucket: HiddenPrivateChatsBucket) {
        appDatabase.hiddenPrivateChatsDao().putAll(bucket.bucketValue)
        appDatabase.bucketVersionsDao().setVersion("local_hidden_private_chats", bucket.version)
    }
    override fun applyPrivacy(bucket: com.yandex.messaging.core.net.entities.PrivacyBucket) = unwritten("applyPrivacy")
    override fun applyUserStatusPresets(bucket: com.yandex.messaging.core.net.entities.UserStatusPresetBucket) =
        unwritten("applyUserStatusPresets")
    override fun applyPreferences(bucket: com.yandex.messaging.core.net.entities.PreferencesBucket) =
        unwritten("applyPreferences")
    override fun applyChatMutings(bucket: ChatMutingsBucket) = unwritten("applyChatMutings")
    override fun resetProfiles() = unwritten("resetProfiles")
    override fun removeProfile(userId: Long) = unwritten("removeProfile")
    override fun purgeProfile(timestamp: Long) = unwritten("purgeProfile")
    override fun clearProfileAvatar(timestamp: Long) = unwritten("clearProfileAvatar")
}
