/*
 * Writes chats, threads and their related rows into the local database from two server shapes,
 * ChatData and ChatHistoryResponse, and records every touched chat in the ChatChangeTracker held
 * in changes. saveChat and saveChatFromResponse compare the incoming version with the stored one,
 * insert or update the ChatEntity, and then replace organizations, roles and supported events;
 * saveChat also replaces metadata, members and admins. Threads go through saveThread and
 * upsertThread, which merge server counters with the stored ones by keeping the larger of each.
 * Most of the single-column setters only write when the new value moves forward. The Long from
 * appDatabase.getOrCreateInternalId is the key that every DAO call shares.
 */
package com.yandex.messaging.internal.storage

import app.chat.requests.BusinessAddresseeIdCalculator
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.bucket.ChatMutingsDao
import com.yandex.messaging.core.db.chats.ChatEntity
import com.yandex.messaging.core.db.chats.ChatEventsDao
import com.yandex.messaging.core.db.chats.ChatEventsEntity
import com.yandex.messaging.core.db.chats.ChatIndex
import com.yandex.messaging.core.db.chats.ChatMetadataDao
import com.yandex.messaging.core.db.chats.ChatNotificationsDao
import com.yandex.messaging.core.db.chats.ChatOrganizationDaoBase
import com.yandex.messaging.core.db.chats.ChatRoleRecord
import com.yandex.messaging.core.db.chats.ChatsDao2
import com.yandex.messaging.core.db.members.AdminDao
import com.yandex.messaging.core.db.members.MemberRightsEntity
import com.yandex.messaging.core.db.members.MembersDao
import com.yandex.messaging.core.db.participants.ParticipantsCountDao
import com.yandex.messaging.core.db.pinned.PinnedMessageEntity
import com.yandex.messaging.core.db.pinned.PinnedMessagesDao
import com.yandex.messaging.core.db.users.UsersDao
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.ChatMutingsBucket
import com.yandex.messaging.core.net.entities.proto.ChatEventTypes
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.message.ThreadState
import com.yandex.messaging.internal.ChatIdParser
import com.yandex.messaging.internal.authorized.chat.ChatAndUser
import com.yandex.messaging.internal.authorized.chat.SeenMarkerComparator
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.entities.createChatData
import com.yandex.messaging.internal.entities.hasChatIdFormat
import com.yandex.messaging.internal.entities.hasHistoryChatIdFormat
import com.yandex.messaging.internal.entities.isBusiness
import debug.Logger2
import metadata.ProtoMetadataConverter

import javax.inject.Inject

/**
 * Keeps no mutable state beyond the injected collaborators, so each public method is one
 * self-contained pass of reads, writes and change records.
 */
class ChatUpdater @Inject constructor(
    private val cacheStorage: MessengerCacheStorage,
    private val appDatabase: AppDatabase,
    private val chatsDao: ChatsDao2,
    private val chatRoleDao: ChatIndex,
    private val chatEventsDao: ChatEventsDao,
    private val chatNotificationsDao: ChatNotificationsDao,
    private val membersDao: MembersDao,
    private val chatMetadataDao: ChatMetadataDao,
    private val chatOrganizationsDao: ChatOrganizationDaoBase,
    private val adminsDao: AdminDao,
    private val usersDao: UsersDao,
    private val chatMutingsDao: ChatMutingsDao,
    private val pinnedMessagesDao: PinnedMessagesDao,
    private val participantsCountDao: ParticipantsCountDao,
    cacheOwnerCredentials: CacheOwnerCredentials,
    private val protoMetadataConverter: ProtoMetadataConverter,
    private val userUpdater: UserStorage,
    private val chatViewUpdater: ChatViewUpdater,
    private val threadViewUpdater: ChatStateUpdater,
    private val chatRoleUpdater: ChatRightsStorage,
    private val changes: ChatChangeTracker,
    private val seenMarkerVersionChecker: SeenMarkerComparator,
    private val businessAddresseeIdCalculator: BusinessAddresseeIdCalculator
) {
    /**
     * Read once at construction; it is stored as the profile id of new thread rows, builds the
     * saved-messages chat id, and is the member removed by clearChatData.
     */
    private val currentUserId: String = cacheOwnerCredentials.currentUserId

    /**
     * Used only for the placeholder rows of getOrCreateChatId. Unlike buildGarvoNor it never
     * consults the users table, so business bits are not set here; a saved chat with a known peer
     * gives 65 or 8 = 73.
     */
    private fun calculateFlags(chatId: String, peerId: String?): Long {
        // 65 differs from 64 only by bit 1, the same bit buildGarvoNor uses for private chats,
        // and it is set whenever a peer is known.
        var flags = if (peerId != null) 65L else 64L
        if (ChatIdParser.isSavedChat(chatId)) flags = flags or 8L
        return flags
    }

    private fun responseFlags(chat: ChatHistoryResponse, version: Long): Long {
        val chatId = chat.chatId
        // When chatInfo is present but isPrivate is null, the result falls back to whether
        // privateChatInfo exists; when both are missing it is false.
        val privateChatInfo = chat.chatInfo?.isPrivate ?: (chat.privateChatInfo != null)
        // This is only a presence check, and it goes into buildGarvoNor's isPublic slot, so any
        // invite hash sets bit 2.
        val inviteHash = chat.chatInfo?.inviteHash != null
        val isChannelPublic = chat.chatInfo?.channelPublicity ?: false
        // chatInfo wins over privateChatInfo, and a missing value in both counts as not
        // federative.
        val federative = chat.chatInfo?.federative ?: chat.privateChatInfo?.federative ?: false
        return buildGarvoNor(chatId, version, privateChatInfo, inviteHash, isChannelPublic, federative)
    }

    /**
     * ChatData carries nullable flags, and each counts as set only when it is exactly true, so
     * null behaves like false.
     */
    private fun garvoNor(chat: ChatData): Long {
        val chatId = chat.chatId
        val version = chat.version
        val privateChat = chat.isPrivate
        val isPublic = chat.isPublic == true
        val isChannelPublic = chat.channelPublicity == true
        val isFederative = chat.federative == true
        return buildGarvoNor(chatId, version, privateChat, isPublic, isChannelPublic, isFederative)
    }

    // Packs the chat properties into the stored bit mask.
    private fun buildGarvoNor(
        chatId: String,
        version: Long,
        isPrivate: Boolean,
        isPublic: Boolean,
        isChannelPublic: Boolean,
        isFederative: Boolean
    ): Long {
        // Worked case: a private chat at version 0 whose cached peer is a business user but not a
        // supergroup user gives 1 or 4 or 0x10 = 0x15.
        var flags = if (isPrivate) 1 else 0
        if (isPublic) flags = flags or 2
        // Both business checks need a peer id from cacheStorage, so a chat whose peer is not
        // cached never gets 4 or 0x80.
        if (isBusinessChat(chatId)) {
            flags = flags or 4
            // 0x80 is only ever set together with 4.
            if (isSupergroupChat(chatId)) flags = flags or 0x80
        }
        if (ChatIdParser.isSavedChat(chatId)) flags = flags or 8
        // This bit needs both a private chat and a version of exactly 0, so the later update that
        // carries a real version clears it.
        if (isPrivate && version == 0L) flags = flags or 0x10
        // The channel bit needs a channel-namespace id as well as the public flag; a public flag
        // on any other chat is ignored.
        if (ChatNamespaces.isChannelNamespace(chatId) && isChannelPublic) flags = flags or 0x20
        // The mask is built as Int and widened at the end; for example, a federative public group
        // gives 2 or 0x100 = 258.
        return if (isFederative) (flags or 0x100).toLong() else flags.toLong()
    }

    /**
     * Yields one entry per member in the same order as chat.members: 1 for ids in roles.admin and
     * 0 otherwise. With members [a, b] and admins [b], the result is [0, 1]. It is null when
     * members is null, so replaceMembers gets both or neither.
     */
    private fun memberRoleFlags(chat: ChatData): LongArray? {
        return chat.members?.map { if (isAdmin(chat.roles, it)) 1L else 0L }?.toLongArray()
    }

    /**
     * Private is checked first, so a chat that is both private and business gets the cached peer
     * id, not the calculator's result.
     */
    private fun resolveAddresseeId(chat: ChatData): String? {
        return when {
            chat.isPrivate -> cacheStorage.getPrivateChatPeerId(chat.chatId)
            chat.isBusiness -> businessAddresseeIdCalculator.calculate(chat)
            else -> null
        }
    }

    /**
     * Full-info insert: chat.version fills both version positions of the row, while the history
     * path puts 0 in the second position. The peer id comes from cacheStorage, not from ChatData.
     */
    private fun insertChat(chat: ChatData): Long {
        val internalId = appDatabase.getOrCreateInternalId(chat.chatId)
        val peerId = cacheStorage.getPrivateChatPeerId(chat.chatId)
        val entity = ChatEntity(
            internalId,
            chat.chatId,
            chat.createTimestamp,
            peerId,
            chat.name,
            chat.avatarId,
            null,
            -1,
            0,
            garvoNor(chat),
            null,
            chat.version,
            chat.version,
            chat.inviteHash,
            chat.description,
            chat.alias,
            chat.currentProfileId,
            chat.isTransient ?: false,
            0,
            null,
            null,
            addresseeId = resolveAddresseeId(chat),
            hasGuests = chat.hasGuests
        )
        chatsDao.insert(entity)
        return internalId
    }

    /**
     * Builds the row only from the history response: the creation timestamp is written as 0.0, and
     * addresseeId is taken directly from partnerInfo instead of going through resolveAddresseeId.
     */
    private fun insertChatFromResponse(chat: ChatHistoryResponse, historyVersion: Long): Long {
        val internalId = appDatabase.getOrCreateInternalId(chat.chatId)
        val peerId = cacheStorage.getPrivateChatPeerId(chat.chatId)
        val entity = ChatEntity(
            internalId,
            chat.chatId,
            0.0,
            peerId,
            chat.chatInfo?.name,
            chat.chatInfo?.avatarUrl,
            null,
            -1,
            0,
            responseFlags(chat, historyVersion),
            null,
            historyVersion,
            0,
            chat.chatInfo?.inviteHash,
            chat.chatInfo?.description,
            chat.chatInfo?.alias,
            chat.myRole?.profileId,
            chat.myRole?.isTransient ?: false,
            0,
            null,
            null,
            addresseeId = chat.partnerInfo?.userId,
            hasGuests = chat.chatInfo?.hasGuests ?: chat.privateChatInfo?.hasGuests ?: false
        )
        chatsDao.insert(entity)
        return internalId
    }

    /**
     * Does its own cacheStorage lookup on each call, so buildGarvoNor looks up the peer once here
     * and again in isSupergroupChat.
     */
    private fun isBusinessChat(chatId: String): Boolean {
        val peerId = cacheStorage.getPrivateChatPeerId(chatId)
        return peerId != null && usersDao.isBusinessUser(peerId)
    }

    private fun isSupergroupChat(chatId: String): Boolean {
        val peerId = cacheStorage.getPrivateChatPeerId(chatId)
        return peerId != null && usersDao.isSupergroupUser(peerId)
    }

    /**
     * A null roles object or a null admin list both mean not an admin.
     */
    private fun isAdmin(roles: ChatData.Roles?, userId: String): Boolean {
        return roles?.admin?.contains(userId) ?: false
    }

    /**
     * Shared by updateIfVersionChanged and updateChatIfNewer, which do the ordering checks; this
     * method writes unconditionally and then records both the thread chat and the owner seen
     * marker.
     */
    private fun updateUnreadCounters(
        chatInternalId: Long,
        seenMarker: Long,
        ownerLastSeenSequenceNumber: Long,
        ownerSeenMarkerVersion: Long? = null
    ) {
        // Without a version only the marker and the sequence number are written, and the stored
        // version stays as it was.
        val count = if (ownerSeenMarkerVersion == null) {
            chatsDao.updateSeenMarker(
                chatInternalId,
                seenMarker,
                ownerLastSeenSequenceNumber
            )
        } else {
            chatsDao.updateSeenMarkerAndVersion(
                chatInternalId,
                seenMarker,
                ownerLastSeenSequenceNumber,
                ownerSeenMarkerVersion
            )
        }
        // Expects exactly one updated row, meaning the chat row must already exist; a mismatch is
        // only reported through Logger2 and the change records still follow.
        Logger2.assertEquals(1, count)
        changes.addThreadChat(chatInternalId)
        changes.addOwnerSeenMarker(chatInternalId)
    }

    /**
     * Mirrors insertChat through ChatUpdateInfo, which carries no peer id or creation timestamp,
     * so those stay as first inserted.
     */
    private fun updateChat(chatInternalId: Long, chat: ChatData) {
        val info = ChatEntity.ChatUpdateInfo(
            chatInternalId,
            chat.name,
            chat.avatarId,
            chat.version,
            chat.version,
            chat.inviteHash,
            garvoNor(chat),
            chat.description,
            chat.alias,
            chat.currentProfileId,
            chat.isTransient ?: false,
            resolveAddresseeId(chat),
            chat.hasGuests
        )
        chatsDao.updateChatInfo(info)
    }

    /**
     * Like insertChatFromResponse, it passes historyVersion in the first version position and 0 in
     * the second.
     */
    private fun updateChatFromResponse(chatInternalId: Long, chat: ChatHistoryResponse, historyVersion: Long) {
        val info = ChatEntity.ChatUpdateInfo(
            chatInternalId,
            chat.chatInfo?.name,
            chat.chatInfo?.avatarUrl,
            historyVersion,
            0,
            chat.chatInfo?.inviteHash,
            responseFlags(chat, historyVersion),
            chat.chatInfo?.description,
            chat.chatInfo?.alias,
            chat.myRole?.profileId,
            chat.myRole?.isTransient ?: false,
            chat.partnerInfo?.userId,
            chat.chatInfo?.hasGuests ?: chat.privateChatInfo?.hasGuests ?: false
        )
        chatsDao.updateChatInfo(info)
    }

    /**
     * Without force, an equal or older version is skipped: with a stored 5, an incoming 5 is
     * ignored and an incoming 6 is written. With no stored version the events are always written.
     */
    private fun saveSupportedEvents(chatInternalId: Long, events: ChatEventTypes, force: Boolean) {
        if (!force) {
            val existingVersion = chatEventsDao.getVersion(chatInternalId)
            if (existingVersion != null && events.version <= existingVersion) {
                return
            }
        }
        val entity = ChatEventsEntity(chatInternalId, events.types, events.version)
        chatEventsDao.insert(entity)
    }

    /**
     * Writes through the member-roles DAO from appDatabase, not membersDao, and records the change
     * as a chat and user pair.
     */
    fun addMember(chatInternalId: Long, memberId: String, rights: Int) {
        appDatabase.getMemberRolesDao().insert(MemberRightsEntity(chatInternalId, memberId, rights))
        changes.addMemberRightsChange(ChatAndUser(chatInternalId, memberId))
    }

    /**
     * The bucket has one version for all its entries. A chat is written only when its stored
     * muting version is lower, and a missing entry counts as 0; a stored 3 against bucket 5
     * writes, a stored 5 does not. Each written chat is reported by its string id through
     * addPinnedChat.
     */
    fun saveChatMutings(chatMutings: ChatMutingsBucket) {
        for ((chatId, mute) in chatMutings.bucketValue) {
            val bucketEntry = appDatabase.getBucketEntriesDao().getChatMuting(chatId)
            val currentVersion = bucketEntry?.version ?: 0L
            if (currentVersion < chatMutings.version) {
                chatMutingsDao.setMuting(chatId, mute.mute, mute.muteMentions, chatMutings.version)
                changes.addPinnedChat(chatId)
            }
        }
    }

    /**
     * Writes unconditionally and records no change.
     */
    fun updateNotificationCounts(chatInternalId: Long, total: Long) {
        chatNotificationsDao.setNotificationCount(chatInternalId, total)
    }

    /**
     * The sequence number only moves forward, and the previously stored value is returned either
     * way; with 10 stored, passing 8 writes nothing and returns 10.
     */
    fun updateLastSeqNo(chatInternalId: Long, lastSeqNo: Long): Long {
        val existedValue = chatsDao.getLastSeqNo(chatInternalId)
        if (existedValue < lastSeqNo) {
            val count = chatsDao.setLastSeqNo(chatInternalId, lastSeqNo)
            Logger2.assertEquals(1, count)
            changes.addThreadChat(chatInternalId)
        }
        return existedValue
    }

    /**
     * Unlike the sequence number, the count may go down; the write is skipped only when a stored
     * count equals newValue.
     */
    fun updateParticipantsCount(chatInternalId: Long, newValue: Long) {
        val existedValue = participantsCountDao.getCount(chatInternalId)
        if (existedValue != null && newValue == existedValue) {
            return
        }
        participantsCountDao.setCount(chatInternalId, newValue)
        changes.addThreadChat(chatInternalId)
    }

    /**
     * Ordering of the (seenMarker, version) pairs is left to SeenMarkerComparator. Only a newer
     * pair writes the marker, the sequence number and the version together.
     */
    fun updateIfVersionChanged(
        chatInternalId: Long,
        seenMarker: Long,
        ownerLastSeenSequenceNumber: Long,
        ownerSeenMarkerVersion: Long
    ) {
        val oldValue = chatsDao.getSeenMarkerVersion(chatInternalId)
        val newValue = ChatEntity.SeenMarkerVersionField(seenMarker, ownerSeenMarkerVersion)
        if (seenMarkerVersionChecker.isNewerMarker(oldValue, newValue)) {
            updateUnreadCounters(
                chatInternalId,
                seenMarker,
                ownerLastSeenSequenceNumber,
                ownerSeenMarkerVersion
            )
        }
    }

    /**
     * Compares the marker alone: a missing stored marker always writes, and an equal or larger one
     * skips. No version is passed, so the stored seen-marker version is left unchanged.
     */
    fun updateChatIfNewer(
        chatInternalId: Long,
        seenMarker: Long,
        ownerLastSeenSequenceNumber: Long
    ) {
        val lastSeenMarker = chatsDao.getSeenMarker(chatInternalId)
        if (lastSeenMarker != null && lastSeenMarker >= seenMarker) {
            return
        }
        updateUnreadCounters(chatInternalId, seenMarker, ownerLastSeenSequenceNumber)
    }

    /**
     * Finds the thread row by its string id. A new row gets the parent's internal id, the message
     * timestamp parsed from the thread id, and currentUserId in the position where chats store
     * currentProfileId; thread rights are then derived from the parent.
     */
    private fun upsertThread(parentId: Long, chatId: String, thread: ThreadState): Long {
        val messageTimestamp = ChatIdParser.getThreadMessageTimestamp(chatId)
        val entry = chatsDao.findByChatId(chatId)
        val chatInternalId = entry?.internalId
        if (chatInternalId == null) {
            val internalId = appDatabase.getOrCreateInternalId(chatId)
            val entity = ChatEntity(
                internalId,
                chatId,
                0.0,
                null,
                null,
                null,
                thread.lastSeenTimestamp,
                thread.lastSeenSeqNo,
                thread.lastSeenByMeVersion,
                0,
                0,
                0,
                0,
                null,
                null,
                null,
                currentUserId,
                false,
                thread.historyStartTimestamp,
                parentId,
                messageTimestamp,
                thread.lastTimestamp,
                thread.lastSeqNo,
                null
            )
            chatsDao.insert(entity)
            changes.addInsertedChat(internalId)
            chatRoleUpdater.updateThreadRights(chatId, internalId, parentId)
            return internalId
        } else {
            // Each counter keeps the larger of the server and stored values, with a null stored
            // value treated as 0, so a stale ThreadState cannot move a thread back. For example, a
            // stored seenMarker of 500 and a lastSeenTimestamp of 300 keep 500.
            // historyStartTimestamp alone is overwritten as given.
            val info = ChatEntity.ThreadStateUpdateInfo(
                chatInternalId,
                thread.lastSeenTimestamp.coerceAtLeast(entry?.seenMarker ?: 0L),
                thread.lastSeenSeqNo.coerceAtLeast(entry?.ownerLastSeenSequenceNumber ?: 0L),
                thread.lastSeenByMeVersion.coerceAtLeast(entry?.ownerSeenMarkerVersion ?: 0L),
                thread.lastTimestamp.coerceAtLeast(entry?.lastTimestamp ?: 0L),
                thread.lastSeqNo.coerceAtLeast(entry?.lastSeqNo ?: 0L),
                thread.historyStartTimestamp
            )
            chatsDao.updateThreadState(info)
            changes.addThreadChat(chatInternalId)
            return chatInternalId
        }
    }

    /**
     * Returns null for thread-format ids, which are reported as a failure when logging is enabled,
     * and also when neither info block carries a version. Otherwise it returns the stored or new
     * internal id. A chat whose stored version is newer than the response is left untouched, and
     * its id is still returned.
     */
    fun saveChatFromResponse(chat: ChatHistoryResponse, force: Boolean): Long? {
        if (chat.hasHistoryChatIdFormat) {
            if (!Logger2.isDisabled()) {
                Logger2.fail("Thread should be updated in updateThreadData")
            }
            return null
        }
        val historyVersion = chat.chatInfo?.version ?: chat.privateChatInfo?.version ?: return null

        var chatPublicEntry = chatsDao.findVersionInfo(chat.chatId)
        var chatInternalId: Long? = chatPublicEntry?.internalId
        // A missing row gives -1, so any version of 0 or more leads to an insert.
        var currentVersion = chatPublicEntry?.version ?: -1L

        // With 7 stored and 7 incoming, no force returns early and force rewrites everything; with
        // 8 stored and 7 incoming, nothing runs.
        if (currentVersion <= historyVersion) {
            if (!force && currentVersion == historyVersion) {
                return chatInternalId
            }
            if (chatInternalId == null) {
                chatInternalId = insertChatFromResponse(chat, historyVersion)
                // Saved chats are registered only when the row is first inserted, not on updates.
                if (ChatIdParser.isSavedChat(chat.chatId)) chatsDao.addSavedChat(chatInternalId, chat.chatId)
                changes.addInsertedChat(chatInternalId)
            } else {
                updateChatFromResponse(chatInternalId, chat, historyVersion)
            }
            // replaceOrganizationIds reports whether the stored set changed, and only a change is
            // recorded.
            val organizationIds = chat.chatInfo?.organizationIds ?: chat.privateChatInfo?.organizationIds
            val organizationsChanged = chatOrganizationsDao.replaceOrganizationIds(chatInternalId, organizationIds)
            if (organizationsChanged) {
                changes.addChatOrganizationChange(chatInternalId)
            }
            chatRoleUpdater.updateFromHistory(chatInternalId, chat, force)
            val supportedEvents = chat.supportedEvents
            if (supportedEvents != null) saveSupportedEvents(chatInternalId, supportedEvents, force)
            changes.addThreadChat(chatInternalId)
        }
        return chatInternalId
    }

    /**
     * Gated on fullInfoVersion rather than on the version used by saveChatFromResponse.
     * Thread-format ids are only reported when logging is enabled and are then processed like any
     * chat.
     */
    fun saveChat(chat: ChatData, force: Boolean): Long {
        val isThread = chat.hasChatIdFormat
        if (!Logger2.isDisabled() && isThread) {
            Logger2.fail("ChatData for threads is not supported")
        }

        chat.interlocutor?.let {
            // Runs before the version check, so the interlocutor is saved even when the chat
            // itself is skipped.
            userUpdater.updateUserWithStatus(it, 0)
        }

        val chatPublicEntry = chatsDao.findVersionInfo(chat.chatId)
        var chatInternalId: Long? = chatPublicEntry?.internalId
        var currentVersion = chatPublicEntry?.fullInfoVersion ?: -1L

        if (currentVersion <= chat.version) {
            // Equality with no force returns at once; a stored row supplies currentVersion here,
            // since a missing row gives -1.
            if (!force && currentVersion == chat.version) return chatInternalId!!
            val metadata = chat.metadata

            // Only ids that encode a user give a peer; that user's display name is overwritten
            // with the chat name.
            val peerId = ChatIdParser.getUserIdFromChatId(chat.chatId)
            if (peerId != null && chat.name != null) {
                usersDao.updateDisplayName(peerId, chat.name!!)
                changes.addChangedUser(peerId)
            }

            if (chatInternalId == null) {
                chatInternalId = insertChat(chat)
                if (ChatIdParser.isSavedChat(chat.chatId)) chatsDao.addSavedChat(chatInternalId, chat.chatId)
                changes.addInsertedChat(chatInternalId)
            } else {
                updateChat(chatInternalId, chat)
            }

            // Converted metadata is stored only when it differs from the current row, and null
            // metadata deletes any stored row. Both changes are reported by string chat id rather
            // than internal id.
            val currentMetadata = chatMetadataDao.findByInternalId(chatInternalId)
            if (metadata != null) {
                val newMetadata = protoMetadataConverter.convert(chatInternalId, metadata)
                if (currentMetadata != newMetadata) {
                    chatMetadataDao.insert(newMetadata)
                    changes.addChatMetadataChange(chat.chatId)
                }
            } else if (currentMetadata != null) {
                chatMetadataDao.remove(chatInternalId)
                changes.addChatMetadataChange(chat.chatId)
            }
            val organizationsChanged = chatOrganizationsDao.replaceOrganizationIds(chatInternalId, chat.organizationIds)
            if (organizationsChanged) {
                changes.addChatOrganizationChange(chatInternalId)
            }
            // Members and admins are replaced on every accepted save, and their changes are
            // recorded whether or not anything differed.
            updateMembersAndAdmins(chat, chatInternalId)
            chatRoleUpdater.updateFromChatData(chatInternalId, chat, force)
            val supportedEvents = chat.supportedEvents
            if (supportedEvents != null) saveSupportedEvents(chatInternalId, supportedEvents, force)
            changes.addThreadChat(chatInternalId)
        }

        return chatInternalId!!
    }

    /**
     * replaceMembers receives the members together with the matching memberRoleFlags list, and a
     * null admin list is passed through as is.
     */
    private fun updateMembersAndAdmins(chat: ChatData, chatInternalId: Long) {
        membersDao.replaceMembers(chatInternalId, chat.members, memberRoleFlags(chat))
        changes.addMemberChat(chatInternalId)

        adminsDao.replaceAdmins(chatInternalId, chat.roles?.admin)
        changes.addAdminChat(chatInternalId)
    }

    fun setLanguage(chatInternalId: Long, language: String) {
        appDatabase.getTranslationsDao().setLanguage(chatInternalId, language)
    }

    /**
     * Does nothing for an unknown chat or for a message older than minMessageTimestamp. Timestamp
     * and sequence number each keep their maximum.
     */
    fun updateLastMessage(chatInternalId: Long, message: Message) {
        val chatEntry = chatsDao.findByInternalId(chatInternalId) ?: return
        val minMessageTimestamp = chatEntry.minMessageTimestamp
        if (minMessageTimestamp != null && message.timestamp < minMessageTimestamp) return

        val lastTimestamp = (chatEntry.lastTimestamp ?: 0L).coerceAtLeast(message.timestamp)
        val lastSeqNo = (chatEntry.lastSeqNo ?: 0L).coerceAtLeast(message.seqNo)
        // The write is skipped only when both stored values exist and neither grew. With (1000,
        // 20) stored, a message at (900, 21) writes (1000, 21).
        if (chatEntry.lastTimestamp != null && lastTimestamp == chatEntry.lastTimestamp &&
            chatEntry.lastSeqNo != null && lastSeqNo == chatEntry.lastSeqNo
        ) {
            return
        }
        chatsDao.setLastMessage(chatEntry.internalId, lastTimestamp, lastSeqNo)
        changes.addThreadChat(chatInternalId)
    }

    /**
     * Idempotent: once the saved-messages row exists nothing happens; otherwise the row is built
     * from createChatData and saved without force.
     */
    fun saveSavedMessagesChat() {
        val savedMessagesChatId = ChatIdParser.getSavedMessagesChatId(currentUserId)
        if (chatsDao.exists(savedMessagesChatId)) return
        saveChat(createChatData(currentUserId), false)
    }

    fun clearAllChats() {
        // Member rows are deleted first, because the internal ids come from the chats table and
        // would be gone after deleteAll.
        for (internalId in chatsDao.getAllInternalIds()) {
            membersDao.deleteByChat(internalId)
        }
        chatsDao.deleteAll()
        threadViewUpdater.clearAll()
        // Rows vanish without per-chat change records, so the whole thread list and the unseen
        // state are flagged instead.
        changes.notifyThreadListChanged()
        changes.markUnseenChanged()
    }

    /**
     * Unknown chat ids are ignored. The role record keeps the previous role in its last position,
     * except in history mode, where the role is not read and 0 is used.
     */
    fun removeChat(chatId: String, historyMode: Boolean) {
        val internalId = chatsDao.getInternalId(chatId)
        if (internalId != null) {
            val oldRole = if (!historyMode) chatRoleDao.getRole(internalId) else null
            val newRole = ChatRoleRecord(internalId, 0, 3, oldRole ?: 0)
            chatRoleDao.insert(newRole)
            chatEventsDao.delete(internalId)
            clearChatData(internalId)
            changes.addMemberChat(internalId)
            changes.addThreadChat(internalId)
        }
    }

    /**
     * Removes only the current user from the members, so other member rows stay.
     */
    fun clearChatData(internalId: Long) {
        changes.removeUserChatFlag(internalId)

        membersDao.removeMember(internalId, currentUserId)
        chatViewUpdater.clearChat(internalId)
        threadViewUpdater.clearChatState(internalId)
    }

    /**
     * Creates a minimal placeholder row when the id is unknown. For a thread, the parent is
     * created first by recursion with the same name, and thread rights are derived before the
     * thread row itself is inserted.
     */
    fun getOrCreateChatId(chatId: String, name: String?): Long {
        chatsDao.getInternalId(chatId)?.let { return it }
        val internalId = appDatabase.getOrCreateInternalId(chatId)
        val entity: ChatEntity
        if (ChatIdParser.isThread(chatId)) {
            val parentId = ChatIdParser.getParentChatId(chatId)
            // If a thread's parent is also unknown, the parent's placeholder is inserted with its
            // own change records before the thread's row is built.
            val parentInternalId = chatsDao.getInternalId(parentId) ?: getOrCreateChatId(parentId, name)
            val messageTimestamp = ChatIdParser.getThreadMessageTimestamp(chatId)
            entity = ChatEntity(
                internalId,
                chatId,
                0.0,
                null,
                null,
                null,
                null,
                0,
                0,
                0,
                null,
                0,
                0,
                null,
                null,
                null,
                null,
                false,
                null,
                parentInternalId,
                messageTimestamp,
                addresseeId = null
            )
            chatRoleUpdater.updateThreadRights(chatId, internalId, parentInternalId)
        } else {
            // The peer id from cacheStorage feeds the row's peer, calculateFlags and addresseeId
            // alike.
            val peerId = cacheStorage.getPrivateChatPeerId(chatId)
            val inSavedDir = ChatIdParser.isSavedChat(chatId)
            entity = ChatEntity(
                internalId,
                chatId,
                0.0,
                peerId,
                name,
                null,
                null,
                0,
                0,
                calculateFlags(chatId, peerId),
                null,
                0,
                0,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                addresseeId = peerId
            )
            // Here the saved chat is registered before chatsDao.insert, while the save paths
            // register it after inserting.
            if (inSavedDir) {
                chatsDao.addSavedChat(internalId, chatId)
            }
        }

        chatsDao.insert(entity)
        changes.addInsertedChat(internalId)
        changes.addThreadChat(internalId)
        return internalId
    }

    /**
     * Writes and records a change every time, without comparing to the stored flag.
     */
    fun setChatFlag(internalId: Long, hasUnsads: Boolean) {
        chatsDao.setChatFlag(internalId, hasUnsads)
        changes.addThreadChat(internalId)
    }

    fun saveThread(parentId: Long, chatId: String, threadState: ThreadState): Long {
        return upsertThread(parentId, chatId, threadState)
    }

    /**
     * Only a larger pinned id replaces the stored one, but the chat is recorded as changed either
     * way. With 40 stored, 35 writes nothing and is still recorded.
     */
    fun updatePinnedMessage(chatInternalId: Long, pinnedId: Long) {
        if (pinnedId > pinnedMessagesDao.getPinnedMessageId(chatInternalId)) {
            pinnedMessagesDao.insert(PinnedMessageEntity(chatInternalId, pinnedId, 0))
            chatsDao.setPinnedMessageId(chatInternalId, pinnedId)
        }
        changes.addThreadChat(chatInternalId)
    }

    /**
     * Like setLanguage, it works through the translations DAO and records no change.
     */
    fun clearChatLanguage(internalId: Long) {
        appDatabase.getTranslationsDao().deleteLanguage(internalId)
    }
}
