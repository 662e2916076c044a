/*
 * Serves the messenger's local database to the rest of the app and turns each committed write into
 * notifications on MessengerStorage. Most read methods call one AppDatabase DAO and return its
 * rows, either wrapped in cursors or turned into ChatInfo, UserProfile and bucket values; message
 * cursors are tagged with the current user by owned(). Writes go through one ChatStorage at a
 * time: beginTransaction opens it on the logic looper and records it in transaction,
 * endTransaction clears it, and the runInTransaction helpers commit it. The init block registers a
 * listener, so onPayloadChanged runs after each commit with that commit's change payload. The
 * personal profile is cached, and a version counter stops a stale profile from being stored while
 * it is being invalidated.
 */
package com.yandex.messaging.internal.storage

import android.content.Context
import android.os.Looper
import android.util.SparseArray
import access.CacheAccessBlock
import asserts.Assertions as Assert
import chatlist.ChatCreateController
import com.squareup.moshi.Moshi
import com.yandex.messaging.ChatAliasRequest
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.CreateChannelRequest
import com.yandex.messaging.CreateFamilyChatRequest
import com.yandex.messaging.CreateGroupChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.InviteChatRequest
import com.yandex.messaging.InviteThreadChatRequest
import com.yandex.messaging.PrivateChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.StaffChatRequest
import com.yandex.messaging.ThreadChatRequest
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.bucket.ChatBucket
import com.yandex.messaging.core.db.chats.ChatEntity
import com.yandex.messaging.core.db.chats.ChatViewEntity
import com.yandex.messaging.core.db.folders.FolderEntity
import com.yandex.messaging.core.db.folders.FolderFilterCrossRefEntity
import com.yandex.messaging.core.db.folders.FolderWithFilters
import com.yandex.messaging.core.db.folders.MainFolderEntity
import com.yandex.messaging.core.db.miniapp.ChatMiniappEntity
import com.yandex.messaging.core.db.users.UserInfo as UserInfo2
import com.yandex.messaging.core.net.entities.HiddenPrivateChatsBucket
import com.yandex.messaging.core.net.entities.Metadata
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.core.net.entities.proto.TimestampRange
import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.domain.statuses.UserStatus
import com.yandex.messaging.domain.statuses.UserStatusPreset
import com.yandex.messaging.internal.ChatIdUtils
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.MessageInfo
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.TimestampMessageRef
import com.yandex.messaging.internal.authorized.chat.ChatAndUser
import com.yandex.messaging.internal.authorized.restrictions.RestrictionsHolder
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.images.MessengerImageUriHandler
import com.yandex.messaging.protojson.ProtoJsonMapper
import com.yandex.messaging.sqlite.SqliteCondition
import chat.contacts.ContactRepository as ContactsStorage
import dagger.Lazy
import app.config.parsing.LegacyFlagExperiment
import app.folders2.toFolderWithFilters
import app.folders2.AffectedFolders as FoldersChange
import app.messages.storage.getIndexBefore
import app.messages.storage.getMaxSeq
import app.messages.storage.getMessagesCursor
import app.messages.storage.getMessagesCursorByType
import app.messages.storage.getMessageCursorById
import app.messages.storage.getMessagesCursorPending
import app.messages.storage.getMessagesCursorRange
import app.messages.storage.getMessagesCursorFiltered
import app.messages.storage.getMessagesCursorLimited
import app.messages.storage.getMessagesCursorBefore
import app.messages.storage.getMessagesCursorByHistoryIds
import app.messages.storage.getMessagesCursorByTypes
import app.messages.storage.getMessagesCursorSince
import app.messages.storage.getMessagesCursorPaged
import app.organization.OrganizationPrefs
import androidx.collection.LongSparseArray as PendingIdList
import sql.SqlChunks
import app.statuses.CustomStatus
import java.util.HashMap
import java.util.HashSet
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import kotlin.NotImplementedError

/**
 * Dependencies wrapped in Lazy or Provider are fetched with get() at the point of use, so building
 * this storage does not build MessengerStorage, Moshi, the contacts repository or the statuses
 * experiment.
 */
class MessengerCacheStorage @Inject constructor(
    private val context: Context,
    private val appDatabase: AppDatabase,
    @Named("messenger_logic") private val logicLooper: Lazy<Looper>,
    private val changesObserver: Lazy<MessengerStorage>,
    private val contactsStorage: Lazy<ContactsStorage>,
    private val transactionFactory: DbComponent.Builder,
    private val cacheOwnerCredentials: Provider<CacheOwnerCredentials>,
    private val moshi: Lazy<Moshi>,
    private val proto: ProtoJsonMapper,
    private val sdkPreferenceStore: OrganizationPrefs,
    private val statusesFeatureToggle: Lazy<LegacyFlagExperiment>
) {

    /**
     * Holds the single open ChatStorage, or null when none is open. beginTransaction sets it and
     * endTransaction clears it, and both check that they run on the logic looper.
     */
    private var transaction: ChatStorage? = null

    @Volatile
    private var personalInfoCache: UserProfile? = null

    /**
     * Counts invalidations of the personal profile. getPersonalInfo reads it before querying and
     * stores its result only if the count has not moved since then.
     */
    @Volatile
    private var personalInfoVersion = 0

    /**
     * Guards the compare-and-store in getPersonalInfo and the bump-and-clear in onPayloadChanged,
     * so neither can interleave with the other.
     */
    private val personalInfoLock = Any()

    init {
        // Registered once, at construction. From then on each committed transaction with a
        // non-null payload reaches onPayloadChanged, and a null payload is skipped. The cast to
        // SparseArray<Any> is unchecked; onPayloadChanged checks the type of each entry before it
        // uses it.
        appDatabase.addListener(object : AppDatabase.TransactionListener {
            override fun onTransactionCommitted(payload: SparseArray<*>?) {
                @Suppress("UNCHECKED_CAST")
                payload?.let { onPayloadChanged(it as SparseArray<Any>) }
            }
        })
    }

    /**
     * Each of the five sync counter getters queries syncCountersDao when called. Nothing is cached
     * here, so two calls in a row can return different values if a commit happens between them.
     */
    fun getServerSeqNumber(): Long {
        return appDatabase.syncCountersDao().getServerSeqNumber()
    }

    fun getLastSyncSeqNumber(): Long {
        return appDatabase.syncCountersDao().getLastSyncSeqNumber()
    }

    fun getMaxSeqNumber(): Long {
        return appDatabase.syncCountersDao().getMaxSeqNumber()
    }

    fun getCurrentLocalVersion(): Long {
        return appDatabase.syncCountersDao().getCurrentLocalVersion()
    }

    fun getPendingSeqNumber(): Long {
        return appDatabase.syncCountersDao().getPendingSeqNumber()
    }

    fun currentUserAlias(): String? {
        // Returns null when no personal row is stored. Otherwise the alias is chosen for the
        // organization id that OrganizationPrefs holds as current.
        val personal = getPersonalInfo() ?: return null
        return personal.aliasFor(sdkPreferenceStore.getCurrentOrgId())
    }

    fun getThreadsCursor(): MessageCursor {
        // The DAO cursor is wrapped with the shared Moshi instance and then owned(), so each row
        // can be compared with the current user's id.
        return MessageCursor(appDatabase.threadsDao().threadsCursor(), moshi.get(), 0L).owned()
    }

    fun getChatThreadsCursor(namespace: Long): MessageCursor {
        return MessageCursor(appDatabase.threadsDao().chatThreadsCursor(namespace), moshi.get(), 0L).owned()
    }

    fun getAllThreadsCursor(): MessageCursor {
        return MessageCursor(appDatabase.threadsDao().allThreadsCursor(), moshi.get(), 0L).owned()
    }

    /** The cache's rows know its owner, so that each row tells whether the user wrote it (MessageCursor.isOwn). */
    private fun MessageCursor.owned(): MessageCursor = apply { owner = { cacheOwnerCredentials.get().currentUserId } }

    fun countMessagesInRange(chatInternalId: Long, since: Long): Int {
        return appDatabase.messagesDao().getIndexBefore(chatInternalId, since)
    }

    fun hasStickerPack(packId: String): Boolean {
        return appDatabase.stickerPacksDao().hasPack(packId)
    }

    fun getMessagesPage(chatInternalId: Long, anchor: Long): MessageCursor {
        // Message queries take two ids: the history id that chatsExtraDao maps from
        // chatInternalId, and chatInternalId itself. Every message cursor method below repeats
        // this lookup before it queries messagesDao.
        val historyChatId = appDatabase.chatsExtraDao().getInternalId(chatInternalId)
        return appDatabase.messagesDao().getMessagesCursorRange(moshi.get(), historyChatId, chatInternalId, anchor).owned()
    }

    fun getThreadCount(): Int {
        return appDatabase.threadsDao().getThreadCount()
    }

    fun getThreadsCount(namespace: Long): Int {
        return appDatabase.threadsDao().getThreadCount(namespace)
    }

    fun getUnreadThreadsCount(): Int {
        return appDatabase.threadsDao().getUnreadThreadsCount()
    }

    fun getChatMetadata(chatInternalId: Long): Metadata? {
        return appDatabase.chatMetadataDao().getMetadata(chatInternalId, proto, moshi.get())
    }

    fun getUserMetadata(userId: String): Metadata? {
        return appDatabase.userMetadataDao().getMetadata(userId, proto, moshi.get())
    }

    fun getChatAdmins(chatInternalId: Long): List<String> {
        return appDatabase.chatAdminsDao().getAdmins(chatInternalId)
    }

    fun getPersonalInfo(): UserProfile? {
        // A cached profile is returned directly, with no database access.
        personalInfoCache?.let { return it }
        // The version is read before the database so that an invalidation which arrives during the
        // queries below can be detected. For example, the version is read as 3, a commit bumps it
        // to 4 while the profile is being built, the check below fails, and the profile is
        // returned but not cached.
        val version = personalInfoVersion
        val info = appDatabase.personalInfoDao().get() ?: return null
        // Only id, names, avatar, registration status, corporate flag and organizations come from
        // storage. Bio is always null, and the guest, blocked and verified flags are always false.
        val profile = UserProfile(
            id = info.userId,
            accountId = info.rowId,
            nickname = info.nickname,
            displayName = info.displayName,
            avatarUrl = info.avatarUrl,
            bio = null,
            registrationStatus = info.registrationStatus,
            isPublic = !info.isCorporate,
            isGuest = false,
            isBlocked = false,
            isVerified = false,
            organizations = appDatabase.organizationsDao().getAll().map {
                    organizationEntity -> UserProfile.Organization.fromEntity(organizationEntity)
            }.toTypedArray()
        )
        // The profile is stored only if no invalidation ran since the version was read. The stored
        // version and the cache are changed together under the same lock in onPayloadChanged.
        synchronized(personalInfoLock) {
            if (version == personalInfoVersion) {
                personalInfoCache = profile
            }
        }
        return profile
    }

    fun takeSnapshot(): SqliteCondition {
        return appDatabase.takeSnapshot()
    }

    fun getChatByInternalId(chatInternalId: Long): ChatInfo? {
        // The chats table is tried first. A miss falls through to the thread table, and a thread
        // becomes a ChatInfo through its parent chat.
        val chatEntry = appDatabase.chatsDao().findByInternalId(chatInternalId)
        if (chatEntry == null) {
            // This method throws, rather than returning null, when neither a chat nor a thread has
            // this id, or when the thread's parent chat cannot be built. getLastOpenedChat calls
            // it and can throw for the same reasons.
            val threadInfo = appDatabase.chatsExtraDao().findThread(chatInternalId)
                ?: throw IllegalArgumentException("No chat or thread found for chatInternalId=$chatInternalId")
            return buildChatInfo(threadInfo)
                ?: throw IllegalArgumentException("No parent chat found for threadId=${threadInfo.chatId}")
        }
        return ChatInfo.fromEntity(chatEntry)
    }

    fun getAliasById(chatInternalId: Long): String? {
        return appDatabase.aliasDao().getAlias(chatInternalId)
    }

    fun getFolderVersions(): Map<String, Long> {
        return appDatabase.foldersDao().getVersions()
    }

    fun getFolders(): List<FolderEntity> {
        return appDatabase.foldersDao().getList()
    }

    val folderList: List<MainFolderEntity>
        get() = appDatabase.foldersDao().getMainFolders()

    val foldersMap: Map<FolderEntity, List<FolderFilterCrossRefEntity>>
        get() = appDatabase.foldersDao().getAllFoldersWithFilters()

    fun getCustomFolders(organizationId: Long): List<FolderEntity> =
        appDatabase.foldersDao().getFoldersByOrganization(organizationId)

    fun hasFolders(): Boolean = appDatabase.foldersDao().hasFolders()

    fun getChatFolders(chatInternalId: Long): List<String> {
        return appDatabase.foldersDao().getChatFolders(chatInternalId)
    }

    fun getFolderInfo(chatInternalId: Long): MainFolderEntity? {
        return appDatabase.foldersDao().getMainFolder(chatInternalId)
    }

    fun getLastOpenedChat(): ChatInfo? {
        // Returns null when no chat is recorded as last opened.
        val lastOpened = appDatabase.chatsExtraDao().getLastOpened() ?: return null
        return getChatByInternalId(lastOpened)
    }

    fun resolveChatRequest(id: ChatRequest): ChatInfo? {
        // Only requests that name a stored chat resolve to one. Alias, channel, family, group and
        // staff requests always give null, and no request is sent to the server.
        return id.map(object : ChatRequest.ChatRequestVisitor<ChatInfo?> {
            override fun visitAlias(chatAliasRequest: ChatAliasRequest): ChatInfo? {
                return null
            }

            override fun visitPrivate(request: PrivateChatRequest): ChatInfo? {
                // A private chat is found by its addressee, which is the other user's id.
                return getChatByGuid(request.userId)
            }

            override fun visitCreateChannel(createChannel: CreateChannelRequest): ChatInfo? {
                return null
            }

            override fun visitCreateFamily(request: CreateFamilyChatRequest): ChatInfo? {
                return null
            }

            override fun visitCreateGroup(request: CreateGroupChatRequest): ChatInfo? {
                return null
            }

            override fun visitExisting(existing: ExistingChatRequest): ChatInfo? {
                return getChatByChatId(existing.getChatId())
            }

            override fun visitInvite(request: InviteChatRequest): ChatInfo? {
                // Returns null when no stored chat carries this invite hash.
                val chatId = appDatabase.chatsExtraDao().findChatIdByInviteHash(request.inviteHash)
                    ?: return null
                return getChatByChatId(chatId)
            }

            override fun visitInviteThread(request: InviteThreadChatRequest): ChatInfo? {
                val parentChatId = appDatabase.chatsExtraDao().findChatIdByInviteHash(request.inviteHash)
                    ?: return null
                // The thread's chat id is built from the parent's chat id and the request's thread
                // id, and then looked up like any other chat id.
                return getChatByChatId(ChatIdUtils.threadChatId(parentChatId, request.threadId))
            }

            override fun visitNone(): ChatInfo? {
                // A request that names no chat resolves to the last opened chat, or to null when
                // none is recorded.
                return getLastOpenedChat()
            }

            override fun visitStaff(request: StaffChatRequest): ChatInfo? {
                return null
            }

            override fun visitThread(request: ThreadChatRequest): ChatInfo? {
                return getChatByChatId(request.getChatId())
            }
        })
    }

    fun countChatsByIds(chatIds: Set<Long>): ChatViewEntity.ChatUnseenReadInfo {
        var totalUnread = 0
        // An empty set returns zeros without querying.
        if (chatIds.isEmpty()) {
            return ChatViewEntity.ChatUnseenReadInfo(0, 0)
        }
        val dao = appDatabase.chatsDao()
        var totalUnreadMuted = 0
        // The ids are queried in chunks from SqlChunks.split and the counts are summed. For
        // example, chunks reporting 3 and 2 unread chats give 5.
        for (chunk in SqlChunks.split(chatIds.toList())) {
            val counts = dao.countByIds(chunk.toSet())
            totalUnread += counts.unreadChatsCount
            totalUnreadMuted += counts.unreadMutedChatsCount
        }
        return ChatViewEntity.ChatUnseenReadInfo(totalUnread, totalUnreadMuted)
    }

    fun getFirstFolderEntry(folderId: String, organizationId: Long): FolderWithFilters? {
        // Only the first folder from the converted list is returned, or null when the folder is
        // not stored for that organization.
        return appDatabase.foldersDao().getFolderWithFilters(folderId, organizationId).toFolderWithFilters().firstOrNull()
    }

    fun getFolderEntry(folderId: String, chatInternalId: Long): FolderEntity? {
        return appDatabase.foldersDao().getFolder(folderId, chatInternalId)
    }

    fun getCurrentUserStatus(): UserStatus? {
        // Returns null whenever the statuses experiment is off, even if a status row is stored.
        if (!statusesFeatureToggle.get().isEnabled()) {
            return null
        }
        val personal = getPersonalInfo() ?: return null
        // The status is looked up by the current user's id, so it also returns null when no
        // personal info is stored.
        val status = appDatabase.userStatusesDao().get(personal.id) ?: return null
        return UserStatus.fromEntity(personal.id, status)
    }

    fun getCustomUserStatuses(): Array<UserStatusPreset> {
        val presets = appDatabase.customStatusesDao().getAll()
        // Presets keep the order in which the DAO returned them. An availability value that
        // fromValue cannot map throws at the !!. The third argument is true only when
        // notificationMode is exactly 1.
        val presetArray = Array(presets.size) {
            val preset = presets[it]
            UserStatusPreset(
                CustomStatus(preset.emoji, preset.text, preset.iconName),
                StatusAvailability.CREATOR.fromValue(preset.availability)!!,
                preset.notificationMode == 1
            )
        }
        return presetArray
    }

    fun getMessageVersion(chatInternalId: Long, messageId: String): Int {
        return appDatabase.messagesIndexDao().getPosition(chatInternalId, messageId)
    }

    fun getBucketVersion(bucketName: String): Long {
        return appDatabase.bucketVersionsDao().getVersion(bucketName)
    }

    /** The version the last contacts download reached, kept in the bucket version table under "contacts". */
    fun getContactsVersion(): Long {
        return appDatabase.bucketVersionsDao().getVersion("contacts")
    }

    fun getHiddenPrivateChatsBucket(): HiddenPrivateChatsBucket {
        val bucket = HiddenPrivateChatsBucket().apply {
            bucketValue = appDatabase.hiddenPrivateChatsDao().getAll()
            // The version is read from the bucket version table under
            // "local_hidden_private_chats", in a separate query from the hidden chats themselves.
            version = appDatabase.bucketVersionsDao().getVersion("local_hidden_private_chats")
        }
        return bucket
    }

    fun getPrivacyBucket(): PrivacyBucket {
        // The version and the value are read in two separate queries, under the key "privacy".
        val version = appDatabase.bucketVersionsDao().getVersion("privacy")
        val value = appDatabase.privacyDao().get()
        return PrivacyBucket(value, version)
    }

    fun getPreviewMessagesByTimestamp(chatInternalId: Long, ref: ServerMessageRef): MessageCursor {
        val historyChatId = appDatabase.chatsExtraDao().getInternalId(chatInternalId)
        // The window ends at the ref's timestamp and starts 999 below it. For example, timestamp
        // 5000 asks for 4001 to 5000.
        return appDatabase.messagesDao().getMessagesCursorSince(moshi.get(), historyChatId, chatInternalId, ref.timestamp - 999L, ref.timestamp).owned()
    }

    fun getLastMessageTimestamp(chatInternalId: Long): Long {
        return appDatabase.messagesDao().getMaxSeq(chatInternalId)
    }

    fun getRestrictions(): RestrictionsHolder {
        return RestrictionsHolder(appDatabase.restrictionsDao().getRestrictions())
    }

    fun getBlockedUsers(): Set<String> {
        // The DAO result is copied into a new HashSet.
        return HashSet(appDatabase.restrictionsDao().getBlockedUsers())
    }

    fun isUserBlocked(userId: String): Boolean {
        return appDatabase.restrictionsDao().isBlocked(userId)
    }

    fun getPinnedChatIds(): Array<String> {
        return appDatabase.pinnedChatsDao().getAll()
    }

    fun getMiniAppInfo(chatId: String): ChatMiniappEntity? {
        return appDatabase.miniappDao().get(chatId)
    }

    fun getChatBucket(chatId: String): ChatBucket {
        // A chat with no stored bucket gets ChatBucket.empty for its id instead of null.
        return appDatabase.chatBucketsDao().get(chatId) ?: ChatBucket.empty(chatId)
    }

    fun getLastSyncId(): Long {
        // Returns 0 when no sync id is stored.
        return appDatabase.chatBucketsDao().getLastSyncId() ?: 0L
    }

    fun getChatMembers(chatInternalId: Long): List<String> {
        return appDatabase.chatMembersDao().getMembers(chatInternalId)
    }

    fun getUnseenChatsCounter(showOnlyMuted: Boolean = false, includeMuted: Boolean = true): ChatCreateController {
        // showOnlyMuted is checked first and wins over includeMuted. With the defaults (false,
        // true) the unseenCounterMuted query is used, and unseenCounterAll is used only when both
        // flags are false. The two overloads below choose their queries the same way.
        val counter = if (showOnlyMuted) {
            appDatabase.chatsDao().unseenCounter()
        } else if (includeMuted) {
            appDatabase.chatsDao().unseenCounterMuted()
        } else {
            appDatabase.chatsDao().unseenCounterAll()
        }
        return ChatCreateController(counter)
    }

    fun getThreadUnseenCounter(showOnlyMuted: Boolean = false, includeMuted: Boolean = true): ChatCreateController {
        val counter = if (showOnlyMuted) {
            appDatabase.chatsDao().unseenThreadsCounter()
        } else if (includeMuted) {
            appDatabase.chatsDao().unseenThreadsMuted()
        } else {
            appDatabase.chatsDao().unseenThreadsAll()
        }
        return ChatCreateController(counter)
    }

    fun getUnseenChatsCounter(chatInternalId: Long, showOnlyMuted: Boolean = false, includeMuted: Boolean = true): ChatCreateController {
        val counter = if (showOnlyMuted) {
            appDatabase.chatsDao().getCounterForChat(chatInternalId)
        } else if (includeMuted) {
            appDatabase.chatsDao().getCounterMuted(chatInternalId)
        } else {
            appDatabase.chatsDao().getCounterAll(chatInternalId)
        }
        return ChatCreateController(counter)
    }

    fun getChatMemberRights(chatAndUser: ChatAndUser): Int {
        val rights = appDatabase.memberRightsDao().getRights(chatAndUser.internalChatId, chatAndUser.userId)
        // Returns -1 when no rights row exists for this chat and user.
        return rights ?: -1
    }

    fun getPrivateChatPeerId(chatId: String): String? {
        // Returns null for ids that do not parse or that are not private chats. For a private chat
        // id, the current user's id is passed in so that the other participant is returned.
        return when (val result = ChatId.parseOrNull(chatId)) {
            is ChatId.PrivateChatId -> result.getOtherUserId(currentUserId())
            else -> null
        }
    }

    fun getChatVersion(chatInternalId: Long): Long {
        return appDatabase.chatsExtraDao().getVersion(chatInternalId) ?: 0L
    }

    fun getChatTimestamp(chatInternalId: Long): Long {
        return appDatabase.chatsExtraDao().getTimestamp(chatInternalId)
    }

    fun getChatByGuid(guid: String): ChatInfo? {
        // Returns null when no chat has this addressee.
        val chatEntity = appDatabase.chatsDao().findByAddressee(guid) ?: return null
        return ChatInfo.fromEntity(chatEntity)
    }

    fun getChatByChatId(chatId: String): ChatInfo? {
        // Thread ids are looked up in the thread table and built through the parent chat. All
        // other ids go to the chats table. Either path returns null on a miss instead of throwing.
        if (ChatIdUtils.isThread(chatId)) {
            val thread = appDatabase.chatsExtraDao().findThreadByChatId(chatId) ?: return null
            return buildChatInfo(thread)
        }
        return appDatabase.chatsDao().findByChatId(chatId)?.let { ChatInfo.fromEntity(it) }
    }

    fun getUserPhone(guid: String): String? {
        // Takes the first contact of phone type. Other contact types are skipped, and null is
        // returned when there is none.
        val contact = appDatabase.userContactsDao().getContacts(guid).firstOrNull {
            it.type == UserData.Contact.TYPE_PHONE
        }
        return contact?.value
    }

    /** The user's e-mail from their stored contacts, shown under the name where e-mails are on. */
    fun getContactDisplayName(guid: String): String? {
        return appDatabase.userContactsDao().getContacts(guid).firstOrNull {
            it.type == UserData.Contact.TYPE_EMAIL
        }?.value
    }

    fun hasChat(persistentChat: PersistentChat): Boolean {
        return appDatabase.chatsExtraDao().exists(persistentChat.chatInternalId)
    }

    // Only these range kinds can be checked against the local storage.
    fun isRangeLoaded(chatInternalId: Long, range: MessagesRange): Boolean {
        if (range.loadingType != MessagesRange.LoadingType.FromNewest &&
            range.loadingType != MessagesRange.LoadingType.AroundNewest
        ) {
            if (range.loadingType != MessagesRange.LoadingType.FromOldest) {
                throw NotImplementedError()
            }
            val first = appDatabase.messagesIndexDao().findFirstFrom(chatInternalId, range.anchor)
            return first != null && first == range.anchor
        }
        return appDatabase.messagesIndexDao().hasTimestamp(chatInternalId, range.anchor)
    }

    fun getUsersToTalkCursor(): UsersToTalkCursor {
        return UsersToTalkCursor(appDatabase.usersToTalkDao().usersToTalk())
    }

    fun getAllUsersToTalkCursor(): UsersToTalkCursor {
        return UsersToTalkCursor(appDatabase.usersToTalkDao().allUsersToTalk())
    }

    fun getUsersToTalkCursor(chatInternalId: Long): UsersToTalkCursor {
        return UsersToTalkCursor(appDatabase.usersToTalkDao().usersToTalk(chatInternalId))
    }

    fun getUsersCursor(): UsersCursor {
        // The four methods below only wrap DAO cursors. They do no filtering here, and no thread
        // check is made.
        return UsersCursorImpl.wrap(appDatabase.usersDao().allCursor())
    }

    fun getChatUsersCursor(chatInternalId: Long): UsersCursor {
        return UsersCursorImpl.wrap(appDatabase.usersDao().chatUsersCursor(chatInternalId))
    }

    fun searchChatUsers(chatInternalId: Long, query: String): UsersCursor {
        // Searches must run on the logic looper, and the same check guards searchUsers and
        // searchChats.
        Assert.assertEquals("MessengerCacheStorage: wrong thread", logicLooper.get(), Looper.myLooper())
        return UsersCursorImpl.wrap(appDatabase.usersDao().searchChatUsers(chatInternalId, query))
    }

    fun searchUsers(query: String): UsersCursor {
        Assert.assertEquals("MessengerCacheStorage: wrong thread", logicLooper.get(), Looper.myLooper())
        return UsersCursorImpl.wrap(appDatabase.usersDao().search(query))
    }

    fun getAllUsersCursor(): UsersCursor {
        return UsersCursorImpl.wrap(appDatabase.usersDao().allUsersCursor())
    }

    fun searchChats(query: String): UsersCursor {
        Assert.assertEquals("MessengerCacheStorage: wrong thread", logicLooper.get(), Looper.myLooper())
        return UsersCursorImpl.wrap(appDatabase.usersDao().searchChats(query))
    }

    fun hasUser(guid: String): Boolean {
        return appDatabase.usersDao().exists(guid)
    }

    fun hasAnyUser(): Boolean {
        // Opens the full user cursor only to read its count, and use closes it even if reading
        // fails.
        return appDatabase.usersDao().allUsersCursor().use { it.count > 0 }
    }

    fun hasChatMessages(persistentChat: PersistentChat): Boolean {
        // Builds the chat's full message cursor and closes it after reading its count.
        return getMessagesCursor(persistentChat.chatInternalId).use { it.count > 0 }
    }

    /** A guid counts as stored when the user's contacts hold an entry for it. */
    fun hasStoredGuid(guid: String): Boolean {
        // True when at least one contact of any type is stored for this user id.
        return appDatabase.userContactsDao().getContacts(guid).isNotEmpty()
    }

    fun getChatOrganizations(persistentChat: PersistentChat): List<Long>? {
        // Threads take their organizations from the parent chat. A thread with no parent id or no
        // parent row gets an empty list, while a non-thread chat gets the DAO result as it is,
        // which may be null.
        if (persistentChat.isThreadNamespace) {
            val parentInternalId = persistentChat.parentInternalId
            if (parentInternalId != null) {
                val organizations = appDatabase.chatOrganizationsDao().getByChat(parentInternalId.toLong())
                if (organizations != null) {
                    return organizations
                }
            }
            return emptyList()
        }
        return appDatabase.chatOrganizationsDao().getByChat(persistentChat.chatInternalId)
    }

    fun isChatInOrganization(persistentChat: PersistentChat): Boolean {
        if (persistentChat.isThreadNamespace) {
            // A thread with no parent id counts as outside every organization.
            val parentInternalId = persistentChat.parentInternalId ?: return false
            return appDatabase.chatOrganizationsDao().hasAny(parentInternalId.toLong())
        }
        return appDatabase.chatOrganizationsDao().hasAny(persistentChat.chatInternalId)
    }

    // The default organization counts as visible unless it is stored as hidden.
    fun isChatInVisibleOrganization(chatInternalId: Long): Boolean {
        // For example, with stored organizations 0 (enabled), 7 (disabled) and 9 (enabled), the
        // ids checked are 0, 9 and DEFAULT_ID, so a chat only in 7 gives false. If organization 0
        // is stored as disabled, DEFAULT_ID is not added to the ids.
        val chatOrganizations = appDatabase.chatOrganizationsDao().getOrganizationIds(chatInternalId)
        val organizations = appDatabase.organizationsDao().getAll()
        val defaultHidden = organizations.any { it.organizationId == 0L && it.disabled }
        val visibleIds = organizations.filter { !it.disabled }.map { it.organizationId }
        val ids = if (!defaultHidden) visibleIds + PersonalUserData.Organization.DEFAULT_ID else visibleIds
        return ids.any { chatOrganizations.contains(it) }
    }

    fun hasOrganizations(): Boolean {
        return appDatabase.organizationsDao().hasAny()
    }

    fun getMessagesCursor(chatInternalId: Long): MessageCursor {
        val historyChatId = appDatabase.chatsExtraDao().getInternalId(chatInternalId)
        return appDatabase.messagesDao().getMessagesCursor(moshi.get(), historyChatId, chatInternalId).owned()
    }

    fun getMessagesCursorInRange(chatInternalId: Long, range: TimestampRange): MessageCursor {
        val historyChatId = appDatabase.chatsExtraDao().getInternalId(chatInternalId)
        return appDatabase.messagesDao().getMessagesCursorSince(moshi.get(), historyChatId, chatInternalId, range.min, range.max).owned()
    }

    fun getMessagesBefore(chatInternalId: Long, to: Long, limit: Int): MessageCursor {
        val historyChatId = appDatabase.chatsExtraDao().getInternalId(chatInternalId)
        // Long.MIN_VALUE as the lower end leaves the range unbounded below, so only the upper end
        // and the limit restrict the result.
        return appDatabase.messagesDao().getMessagesCursorBefore(moshi.get(), historyChatId, chatInternalId, Long.MIN_VALUE, to, limit).owned()
    }

    /** Up to [limit] rows at or below [messageHistoryId], newest first (GapDetector). */
    fun getMessagesCursorFromId(chatInternalId: Long, messageHistoryId: Long, limit: Int): MessageCursor {
        val historyChatId = appDatabase.chatsExtraDao().getInternalId(chatInternalId)
        // The DAO is given messageHistoryId + 1. For example, 500 becomes 501. The clamp turns
        // Long.MAX_VALUE into Long.MAX_VALUE - 1 first, so the addition cannot wrap around to
        // Long.MIN_VALUE.
        return appDatabase.messagesDao().getMessagesCursorLimited(moshi.get(), historyChatId, chatInternalId, messageHistoryId.coerceAtMost(Long.MAX_VALUE - 1) + 1, limit).owned()
    }

    fun getMessagesCursorBefore(chatInternalId: Long, before: Long, limit: Int, anchorTimestamp: Long): MessageCursor {
        val historyChatId = appDatabase.chatsExtraDao().getInternalId(chatInternalId)
        // The bound given to the DAO is one below before. For example, before = 100 passes 99.
        return appDatabase.messagesDao().getMessagesCursorFiltered(moshi.get(), historyChatId, chatInternalId, before - 1L, limit, anchorTimestamp).owned()
    }

    fun getLastMessagesCursor(chatInternalId: Long, limit: Int): MessageCursor {
        val historyChatId = appDatabase.chatsExtraDao().getInternalId(chatInternalId)
        return appDatabase.messagesDao().getMessagesCursorByType(moshi.get(), historyChatId, chatInternalId, limit).owned()
    }

    fun getMessagesCursorByHistoryIds(chatInternalId: Long, historyIds: List<Long>, ascending: Boolean): MessageCursor {
        val historyChatId = appDatabase.chatsExtraDao().getInternalId(chatInternalId)
        return appDatabase.messagesDao().getMessagesCursorByHistoryIds(moshi.get(), historyChatId, chatInternalId, historyIds, ascending).owned()
    }

    fun getMessagesCursorByTypes(chatInternalId: Long, from: Long, to: Long, limit: Int, types: IntArray, ascending: Boolean): MessageCursor {
        val historyChatId = appDatabase.chatsExtraDao().getInternalId(chatInternalId)
        return appDatabase.messagesDao().getMessagesCursorByTypes(moshi.get(), historyChatId, chatInternalId, from, to, limit, types, ascending).owned()
    }

    fun getMessagesCursorSince(chatInternalId: Long, from: Long, to: Long, limit: Int, anchorTimestamp: Long, ascending: Boolean): MessageCursor {
        val historyChatId = appDatabase.chatsExtraDao().getInternalId(chatInternalId)
        return appDatabase.messagesDao().getMessagesCursorPaged(moshi.get(), historyChatId, chatInternalId, from, to, limit, anchorTimestamp, ascending).owned()
    }

    fun <T> runIfReadyToReadLocked(block: CacheAccessBlock<T>): T? {
        // The block gets this storage and runs through AppDatabase's runIfReadyToReadLocked.
        // Whatever that call returns, null included, is passed back.
        return appDatabase.runIfReadyToReadLocked { block.apply(this@MessengerCacheStorage) }
    }

    fun toUserEntity(user: UserData): UserInfo2 {
        val displayName = UserNames.getDisplayName(user, context)
        val avatarUri = MessengerImageUriHandler.createUri(user.avatarId)
        // A contact is looked up only when the user has a phone id.
        val contact = user.phoneId?.let {
            contactsStorage.get().getContactInfo(it)
        }

        // The contact's name replaces the server display name only when a contact was found, the
        // user is not the current user, and the contact's name is not blank. For example, the
        // current user always keeps their own server name.
        val fullName = if (contact == null || currentUserId() == user.userId || contact.displayName.isNullOrBlank()) {
            displayName
        } else {
            contact.displayName
        }

        return UserInfo2(
            shownName = fullName,
            avatarUrl = avatarUri,
            guid = user.userId,
            nickname = user.nickname,
            phoneId = user.phoneId,
            contactId = contact?.systemContactId,
            lookupId = contact?.systemLookupId,
            isRobot = user.isRobot,
            cannotBeBlocked = user.robotInfo?.cannotBeBlocked ?: false,
            isSupportBot = user.robotInfo?.isSupport ?: false,
            disablePrivates = user.robotInfo?.disablePrivates ?: false,
            version = user.version,
            displayName = user.displayName,
            deleted = user.accountDeleted
        )
    }

    /**
     * use closes the storage even when the block throws, while commit runs only when the block
     * returns normally. Because this is inline, a return inside the block skips commit but still
     * closes.
     */
    inline fun runInTransaction(block: (ChatStorage) -> Unit) {
        beginTransaction().use { ourTransaction ->
            block(ourTransaction)
            ourTransaction.commit()
        }
    }

    /**
     * The same as runInTransaction, but the block gets the storage as its receiver.
     */
    inline fun doWithTransaction(block: ChatStorage.() -> Unit) = runInTransaction(block)

    fun <T> runInTransactionForResult(block: (ChatStorage) -> T): T {
        // The block's result is returned only after commit. If the block throws, nothing is
        // committed and the storage is still closed.
        return beginTransaction().use { ourTransaction ->
            val result = block(ourTransaction)
            ourTransaction.commit()
            result
        }
    }

    /**
     * Runs a read against this storage and returns its result; no transaction is opened.
     */
    fun <T> runWithDatabase(block: (MessengerCacheStorage) -> T): T = block(this)

    fun beginTransaction(): ChatStorage {
        // Checks run before any state changes: the caller must be on the logic looper, and no
        // other transaction may be open.
        Assert.assertEquals("MessengerCacheStorage: wrong thread", logicLooper.get(), Looper.myLooper())
        Assert.assertNull("MessengerCacheStorage: Only one transaction can be running at the moment", transaction)
        // Each call builds a new DbComponent and takes its storage, so no ChatStorage is reused
        // across transactions.
        val newTransaction = transactionFactory.build().storage
        transaction = newTransaction
        return newTransaction
    }

    fun endTransaction(cacheTransaction: ChatStorage): Boolean {
        // Returns false when nothing is open, and this exit comes before the thread check.
        if (transaction == null) {
            return false
        }
        Assert.assertEquals("MessengerCacheStorage: wrong thread", logicLooper.get(), Looper.myLooper())
        // Only the storage that beginTransaction handed out may end it. The field is cleared only
        // after both checks.
        Assert.assertEquals("MessengerCacheStorage: wrong transaction", transaction, cacheTransaction)
        transaction = null
        return true
    }

    fun deleteChatsByFilter(namespaces: List<Long>, guids: List<String>): Int {
        val chatsDao = appDatabase.chatsDao()
        // With both lists empty the assertion fails and 0 is returned, so an empty filter never
        // deletes all chats. With one list empty, only the other list filters; with both given,
        // the two filters are combined. The DAO's row count is returned.
        if (namespaces.isEmpty() && guids.isEmpty()) {
            Assert.fail("No chats filtered")
            return 0
        }
        return if (namespaces.isEmpty()) {
            chatsDao.deleteByGuids(guids)
        } else if (guids.isEmpty()) {
            chatsDao.deleteByNamespaces(namespaces)
        } else {
            chatsDao.deleteByNamespacesAndGuids(namespaces, guids)
        }
    }

    fun hasPersonalMessages(chatIds: Set<Long>): Boolean {
        // An empty set returns false without querying.
        if (chatIds.isEmpty()) {
            return false
        }
        val dao = appDatabase.personalChatsDao()
        // Returns true at the first chunk with a positive count, so later chunks are not queried.
        for (chunk in SqlChunks.split(chatIds.toList())) {
            if (dao.countByIds(chunk.toSet()) > 0) {
                return true
            }
        }
        return false
    }

    // Subtracts the requested organization's counters and the requested chat's own unseen count.
    fun getChatUnreadRecordCount(organizationId: Long?, request: ChatRequest?): RecordCount? {
        // Returns null when no unseen counters are stored.
        val counters = appDatabase.unseenCountersDao().get() ?: return null
        var totalUnseen = counters.total
        var threadsUnseen = counters.threads
        var chatUnseen = 0
        var organizationUnseen: Int
        // With an organization, the total and threads counters are replaced by that organization's
        // own counts. For example, total 20 with organization chats 3 and threads 2 gives
        // organizationUnseen 5 and totalUnseen 15, and the returned threads count becomes 2.
        if (organizationId != null) {
            val chatsUnseen: Int
            if (organizationId == PersonalUserData.Organization.DEFAULT_ID) {
                threadsUnseen = appDatabase.threadsDao().getDefaultOrganizationUnseenCount()
                chatsUnseen = appDatabase.chatsDao().getDefaultOrganizationUnseenCount()
            } else {
                threadsUnseen = appDatabase.threadsDao().getUnseenCount(organizationId)
                chatsUnseen = appDatabase.chatsDao().getUnseenCount(organizationId)
            }
            organizationUnseen = chatsUnseen + threadsUnseen
            totalUnseen -= organizationUnseen
        } else {
            organizationUnseen = 0
        }
        if (request == null) {
            // Without a request, the chat count is 0 and no chat is resolved.
            return RecordCount(totalUnseen, organizationUnseen, 0, threadsUnseen)
        }
        // Requests refused by ChatAccessVisitor give null, not zero counts. A request that passes
        // but resolves to no chat keeps chatUnseen at 0; staff requests always end this way,
        // because resolveChatRequest returns null for them.
        if (!request.matches(ChatAccessVisitor())) {
            return null
        }
        val chat = resolveChatRequest(request)
        if (chat != null) {
            // A thread's unseen count is taken only when the user is a member, and it is never
            // subtracted from the total or organization counts.
            if (chat.isThread) {
                if (chat.isMember) {
                    chatUnseen = chat.unseenCount
                }
            } else {
                // Continuing the example above, a non-thread chat with 4 unseen that is counted in
                // the total, not muted and not hidden reduces the total from 15 to 11 and the
                // organization count from 5 to 1. A muted or hidden chat still reports its 4 as
                // chatUnseen but subtracts nothing.
                if (chat.isPrivate || chat.isMember || chat.isSubscriber) {
                    chatUnseen = chat.unseenCount
                }
                if (chat.isCountedInTotal() && !chat.isMuted && !chat.isHidden) {
                    totalUnseen -= chatUnseen
                }
                if (organizationId != null && !chat.isMuted && !chat.isHidden) {
                    organizationUnseen -= chatUnseen
                }
            }
        }
        return RecordCount(totalUnseen, organizationUnseen, chatUnseen, threadsUnseen)
    }

    fun markMessagesRead(hostChatId: String, messageRefs: List<ServerMessageRef>, lastSeenHistoryId: Int): Boolean {
        // Only the refs' timestamps reach the DAO, and the DAO's Boolean is returned.
        val timestamps = messageRefs.map { it.timestamp }
        return appDatabase.messagesDao().markRead(hostChatId, timestamps, lastSeenHistoryId)
    }

    fun hasMessage(chatInternalId: Long, messageId: String): Boolean {
        return appDatabase.messagesIndexDao().exists(chatInternalId, messageId)
    }

    fun getChatAlias(chatId: String): String? {
        return appDatabase.chatsExtraDao().getAlias(chatId)
    }

    /**
     * The invite hash the server takes with a chat's id (media history of a chat joined by link);
     * null when the chat has none or is not stored.
     */
    fun getChatServerId(chatId: String): String? {
        return appDatabase.chatsExtraDao().findByChatId(chatId)?.inviteHash
    }

    fun isServerMessagePresent(serverMessageRef: ServerMessageRef): Boolean {
        // A chat id with no internal id gives false without querying the message index.
        val chatInternalId = appDatabase.chatsExtraDao().getInternalIdOrNull(serverMessageRef.requiredChatId)
        return chatInternalId?.let { appDatabase.messagesIndexDao().hasTimestamp(it, serverMessageRef.timestamp) } ?: false
    }

    fun isChatMuted(chatId: String): Boolean {
        return appDatabase.mutingsDao().isMuted(chatId)
    }

    /**
     * A chat with no stored muting row gets ChatMutingsEntity.defaultFor its id instead of null.
     */
    fun getChatMutings(chatId: String): com.yandex.messaging.core.db.bucket.ChatMutingsEntity =
        appDatabase.mutingsDao().getChatMuting(chatId) ?: com.yandex.messaging.core.db.bucket.ChatMutingsEntity.defaultFor(chatId)

    fun isChatDisabled(chatId: String): Boolean {
        // Only an explicit false counts as disabled. A null from isMember counts as not disabled.
        return appDatabase.chatsDao().isMember(chatId) == false
    }

    fun hasPersonalChatByGuid(persistentChat: PersistentChat?): Boolean {
        // Returns false for a null chat or a chat without an addressee. Otherwise the answer comes
        // from hiddenPrivateChatsDao.isHidden with the chat's last message timestamp.
        if (persistentChat == null) {
            return false
        }
        val addresseeId = persistentChat.addresseeId ?: return false
        return hasPersonalChatEntry(addresseeId, getLastMessageTimestamp(persistentChat.chatInternalId))
    }

    fun getMessageCursorByLocalRef(chatInternalId: Long, ref: LocalMessageRef): MessageCursor {
        // A non-zero timestamp selects by timestamp. Only when the timestamp is 0 is the message
        // id used, and a null id then throws IllegalStateException.
        if (ref.timestamp != 0L) {
            return appDatabase.messagesDao().getMessagesCursorPending(moshi.get(), chatInternalId, ref.timestamp).owned()
        }
        val messageId = ref.messageId ?: throw IllegalStateException()
        return appDatabase.messagesDao().getMessageCursorById(moshi.get(), chatInternalId, messageId).owned()
    }

    fun getMessageCursorAfter(chatInternalId: Long, ref: ServerMessageRef): MessageCursor {
        // This and getMessageCursorByPosition run the same pending cursor query with the ref's
        // timestamp as the local-ref path above.
        return appDatabase.messagesDao().getMessagesCursorPending(moshi.get(), chatInternalId, ref.timestamp).owned()
    }

    fun getMessageCursorByPosition(chatInternalId: Long, ref: TimestampMessageRef): MessageCursor {
        return appDatabase.messagesDao().getMessagesCursorPending(moshi.get(), chatInternalId, ref.timestamp).owned()
    }

    fun isStorageReady(): Boolean {
        return appDatabase.isReadable
    }

    private fun hasPersonalChatEntry(guid: String, lastMessageTimestamp: Long): Boolean {
        return appDatabase.hiddenPrivateChatsDao().isHidden(guid, lastMessageTimestamp)
    }

    private fun currentUserId(): String {
        return cacheOwnerCredentials.get().currentUserId
    }

    // A thread is represented by its parent chat with the thread's own ids and counters.
    private fun buildChatInfo(thread: ChatEntity): ChatInfo? {
        // Returns null when the thread has no parent id, the parent row is missing, or
        // ChatInfo.fromEntity gives null for the parent.
        thread.parentInternalId?.let { parentInternalId ->
            appDatabase.chatsDao().findByInternalId(parentInternalId)?.let { parentEntity ->
                ChatInfo.fromEntity(parentEntity)?.let { parent ->
                    val summary = appDatabase.threadsDao().findSummary(thread.internalId)
                    val unreadMentions = appDatabase.mentionsDao().getUnreadCount(thread.internalId)
                    // The copy keeps the parent's other fields. Hidden, read-only and subscriber
                    // are always forced to false for threads.
                    return parent.copy(
                        chatInternalId = thread.internalId,
                        chatId = thread.chatId,
                        unseenCount = summary?.unseenCount ?: 0,
                        lastSeenSeqNo = summary?.lastSeenSeqNo,
                        unreadMentionsCount = unreadMentions ?: 0,
                        isHidden = false,
                        isReadOnly = false,
                        isMember = summary != null && summary.isMember,
                        isSubscriber = false,
                        parentInternalId = thread.parentInternalId,
                        parentMessageTimestamp = thread.parentMessageTimestamp,
                        repliesCount = thread.repliesCount?.toInt() ?: 0
                    )
                }
            }
        }
        return null
    }

    /**
     * Decides which requests getChatUnreadRecordCount will resolve. Private, existing, invite,
     * none, staff and thread requests pass, while alias, creation and invite-thread requests are
     * refused.
     */
    private inner class ChatAccessVisitor : ChatRequest.ChatRequestFilter {
        override fun visitAlias(chatAliasRequest: ChatAliasRequest): Boolean {
            return false
        }

        override fun visitPrivate(request: PrivateChatRequest): Boolean {
            return true
        }

        override fun visitCreateChannel(createChannel: CreateChannelRequest): Boolean {
            return false
        }

        override fun visitCreateFamily(request: CreateFamilyChatRequest): Boolean {
            return false
        }

        override fun visitCreateGroup(request: CreateGroupChatRequest): Boolean {
            return false
        }

        override fun visitExisting(existing: ExistingChatRequest): Boolean {
            return true
        }

        override fun visitInvite(request: InviteChatRequest): Boolean {
            return true
        }

        override fun visitInviteThread(request: InviteThreadChatRequest): Boolean {
            return false
        }

        override fun visitNone(): Boolean {
            return true
        }

        override fun visitStaff(request: StaffChatRequest): Boolean {
            return true
        }

        override fun visitThread(request: ThreadChatRequest): Boolean {
            return true
        }
    }

    companion object

    fun onPayloadChanged(payload: SparseArray<Any>) {
        // Each payload key is checked on its own, in the fixed order below. One commit can
        // therefore trigger several observer calls, and keys that are absent or of an unexpected
        // type are skipped.
        if (payload.get(R.id.payload_chat_list_changed) != null) {
            changesObserver.get().reset()
        }
        // A thread list change calls both flush here and clearRestrictions below.
        if (payload.get(R.id.payload_thread_list_changed) != null) {
            changesObserver.get().flush()
        }
        if (payload.get(R.id.payload_unseen_changed) != null ||
            payload.get(R.id.payload_thread_list_changed) != null
        ) {
            changesObserver.get().clearRestrictions()
        }

        // The timeline entry must be a LongSparseArray keyed by chat id. Each value is cast to
        // MessageInfo, may be null, and is sent in key order.
        val messages = payload.get(R.id.payload_timeline_changed)
        if (messages is PendingIdList<*>) {
            // Only a stored Boolean true suppresses notifications; a missing value or any other
            // value leaves them on.
            val withoutNotifications = payload.get(R.id.payload_update_without_notifications) == true
            var index = 0
            val len = messages.size()
            while (true) {
                if (index >= len) {
                    break
                }
                val key = messages.keyAt(index)
                changesObserver.get().updateMessage(key, messages.valueAt(
                    index
                ) as MessageInfo?, withoutNotifications)
                index++
            }
        }

        // Each key is sent with its value cast to a collection of strings, and the cast is not
        // checked.
        val guids = payload.get(R.id.payload_message_changed)
        if (guids is PendingIdList<*>) {
            var index = 0
            val len = guids.size()
            while (true) {
                if (index >= len) {
                    break
                }
                val key = guids.keyAt(index)
                @Suppress("UNCHECKED_CAST")
                changesObserver.get().addMessages(
                    key,
                    guids.valueAt(index) as Collection<String>
                )
                index++
            }
        }

        // Values are cast to ChatUpdate and may be null.
        val updates = payload.get(R.id.payload_owner_seen_marker_changed)
        if (updates is PendingIdList<*>) {
            var index = 0
            val len = updates.size()
            while (true) {
                if (index >= len) {
                    break
                }
                val key = updates.keyAt(index)
                changesObserver.get().updateChatState(key, updates.valueAt(
                    index
                ) as ChatUpdate?)
                index++
            }
        }

        // Only the keys are used here; the values are ignored.
        val members = payload.get(R.id.payload_members_changed)
        if (members is PendingIdList<*>) {
            var index = 0
            val len = members.size()
            while (true) {
                if (index >= len) {
                    break
                }
                val key = members.keyAt(index)
                changesObserver.get().markRead(key)
                index++
            }
        }

        val admins = payload.get(R.id.payload_admins_changed)
        if (admins is PendingIdList<*>) {
            var index = 0
            val len = admins.size()
            while (true) {
                if (index >= len) {
                    break
                }
                val chatInternalId = admins.keyAt(index)
                changesObserver.get().removeChat(chatInternalId)
                index++
            }
        }

        val users = payload.get(R.id.payload_users_changed)
        // Each element is cast to String, so an element of another type throws ClassCastException.
        if (users is HashSet<*>) {
            for (value in users) {
                changesObserver.get().addMember(value as String)
            }
        }

        val chatIds = payload.get(R.id.payload_chats_inserted)
        if (chatIds is HashSet<*>) {
            // The whole set is passed once, and an empty set is skipped.
            if (!chatIds.isEmpty()) {
                @Suppress("UNCHECKED_CAST")
                changesObserver.get().setIds(chatIds as HashSet<String>)
            }
        }

        if (payload.get(R.id.payload_users_to_talk_changed) != null) {
            changesObserver.get().beginTransaction()
        }

        val chatId = payload.get(R.id.payload_chat_view_changed)
        // Each element is cast to String and sent one at a time.
        if (chatId is HashSet<*>) {
            for (value in chatId) {
                changesObserver.get().removeById(value as String)
            }
        }

        val chatAndUsers = payload.get(R.id.payload_chat_member_rights_changed)
        val hashSet = if (chatAndUsers is HashSet<*>) chatAndUsers else null
        if (hashSet != null) {
            for (t in hashSet) {
                // Each element is cast to ChatAndUser.
                changesObserver.get().saveState(t as ChatAndUser)
            }
        }

        val translations = payload.get(R.id.payload_chat_translation_changed)
        val hashMap = if (translations is HashMap<*, *>) translations else null
        if (hashMap != null) {
            for ((key, value) in hashMap) {
                // Keys may be any Number and are widened to Long, while names may be null.
                changesObserver.get().updateChatName((key as Number).toLong(), value as String?)
            }
        }
        if (payload.get(R.id.payload_personal_user_info_changed) != null) {
            // The bump and the clear happen together under the lock. A getPersonalInfo already
            // querying then sees a changed version and does not cache its result.
            synchronized(personalInfoLock) {
                personalInfoVersion++
                personalInfoCache = null
            }
            changesObserver.get().clearCache()
        }
        if (payload.get(R.id.payload_personal_preferences_changed) != null) {
            changesObserver.get().clearAll()
        }
        val branchesList = payload.get(R.id.payload_restrictions_changed)
        if (branchesList is HashSet<*>) {
            // Each element is passed to markDeleted first, and clearUsers runs once after all of
            // them.
            for (value in branchesList) {
                changesObserver.get().markDeleted(value as String)
            }
            changesObserver.get().clearUsers()
        }
        if (payload.get(R.id.payload_pin_chats_changes) != null) {
            changesObserver.get().clearPinned()
        }
        val spamChats = payload.get(R.id.payload_chat_spam_marker)
        if (spamChats is HashSet<*>) {
            // Each element is cast to String.
            for (value in spamChats) {
                changesObserver.get().deleteChat(value as String)
            }
        }
        if (payload.get(R.id.payload_privacy_changed) != null) {
            changesObserver.get().clearMessages()
        }
        val organizations = payload.get(R.id.payload_chat_organizations_changed)
        // The whole set is passed in one call, empty or not.
        if (organizations is HashSet<*>) {
            @Suppress("UNCHECKED_CAST")
            changesObserver.get().removeAll(organizations as HashSet<String>)
        }

        val entries = payload.get(R.id.payload_chat_metadata_changed)
        if (entries is HashSet<*>) {
            for (value in entries) {
                changesObserver.get().removeOne(value as String)
            }
        }

        val updatesList = payload.get(R.id.payload_chat_miniapp_info_changed)
        if (updatesList is HashSet<*>) {
            for (value in updatesList) {
                changesObserver.get().addUser(value as String)
            }
        }

        val push = payload.get(R.id.payload_user_status_changed)
        // Only a String value is used; any other type is ignored.
        if (push is String) {
            changesObserver.get().deleteUser(push)
        }
        if (payload.get(R.id.payload_custom_user_statuses_changed) != null) {
            changesObserver.get().endTransaction()
        }

        payload.get(R.id.payload_folders_changed)?.let {
            // Any non-null value is cast to FoldersChange, so a value of another type throws
            // ClassCastException.
            changesObserver.get().saveProfile(it as FoldersChange)
        }
    }
}
