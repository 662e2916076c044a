/*
 * AppDatabase gathers every DAO and store of the messenger database behind one interface, along
 * with transaction control, guarded reads, snapshots and flushing. Many stores have both a
 * property and a function form, and the default function bodies return that same property, so both
 * names reach one object. Transactions open through openTransaction or runInTransaction.
 * Registered TransactionListeners hear of a transaction's start, its commit and its end.
 * getOrCreateInternalId combines internalIdStore with nextInternalId to give each chat id a stable
 * numeric id, handing out a new one only when none is stored.
 */
package com.yandex.messaging.core.db

import android.util.SparseArray
import com.yandex.messaging.core.db.bucket.BucketVersionDao
import com.yandex.messaging.core.db.bucket.ChatBucketsDao
import com.yandex.messaging.core.db.bucket.ChatMutingsDao
import com.yandex.messaging.core.db.bucket.PrivacyBucketStorage
import com.yandex.messaging.core.db.bucket.RestrictionsBucketStorage
import com.yandex.messaging.core.db.bucket.UserStickerPacksDao
import com.yandex.messaging.core.db.bucket.UserVersionsStore
import com.yandex.messaging.core.db.chats.ChatEventsDao
import com.yandex.messaging.core.db.chats.ChatHistoryDao
import com.yandex.messaging.core.db.chats.ChatIndex
import com.yandex.messaging.core.db.chats.ChatInfoDao
import com.yandex.messaging.core.db.chats.ChatMessagesDao
import com.yandex.messaging.core.db.chats.ChatMetadataDao
import com.yandex.messaging.core.db.chats.ChatNotificationsDao
import com.yandex.messaging.core.db.chats.ChatOrganizationDaoBase
import com.yandex.messaging.core.db.chats.ChatSummaryDao
import com.yandex.messaging.core.db.chats.EditHistoryTimestampsIndex
import com.yandex.messaging.core.db.chats.ChatsDao
import com.yandex.messaging.core.db.chats.ChatsDao2
import com.yandex.messaging.core.db.chats.ChatsStore
import com.yandex.messaging.core.db.chats.UnseenCountersDao
import com.yandex.messaging.core.db.contacts.LocalContactsDao
import com.yandex.messaging.core.db.contacts.PhoneContactsQuery
import com.yandex.messaging.core.db.contacts.RemoteContactDao
import com.yandex.messaging.core.db.folders.FilterChatsDao
import com.yandex.messaging.core.db.folders.FolderDao
import com.yandex.messaging.core.db.members.AdminDao
import com.yandex.messaging.core.db.members.MemberRightsDao
import com.yandex.messaging.core.db.members.MembersDao
import com.yandex.messaging.core.db.messages.MessageDao
import com.yandex.messaging.core.db.messages.MessagesDao
import com.yandex.messaging.core.db.messages.MessagesIndexDao
import com.yandex.messaging.core.db.miniapp.ChatMiniappDao
import com.yandex.messaging.core.db.participants.ParticipantsCountDao
import com.yandex.messaging.core.db.personal.PersonalDao
import com.yandex.messaging.core.db.personal.PersonalDao2
import com.yandex.messaging.core.db.personal.PersonalInfoDao
import com.yandex.messaging.core.db.personal.PersonalOrganizationDao
import com.yandex.messaging.core.db.personal.MentionsDao
import com.yandex.messaging.core.db.personal.PersonalChatsDao
import com.yandex.messaging.core.db.personal.PersonalPreferencesDao
import com.yandex.messaging.core.db.personal.PersonalStorage
import com.yandex.messaging.core.db.pinned.PinnedChatsDao
import com.yandex.messaging.core.db.pinned.PinnedMessagesDao
import com.yandex.messaging.core.db.poll.PendingPollVoteDao
import com.yandex.messaging.core.db.share.SharingDao
import com.yandex.messaging.core.db.stickers.StickerDao
import com.yandex.messaging.core.db.stickers.StickerUserPackDao
import com.yandex.messaging.core.db.translations.ChatTranslationsDao
import com.yandex.messaging.core.db.translations.TranslationsDao
import com.yandex.messaging.core.db.users.CustomStatusDao
import com.yandex.messaging.core.db.users.EmployeeInfoDaoBase
import com.yandex.messaging.core.db.users.UserAvatarsDao
import com.yandex.messaging.core.db.users.UserContactDaoBase
import com.yandex.messaging.core.db.users.UserDao
import com.yandex.messaging.core.db.users.UserMetadataStore
import com.yandex.messaging.core.db.users.UsersDao
import com.yandex.messaging.core.db.users.UserStatusesDao
import com.yandex.messaging.core.db.userstotalk.UsersToTalkDao
import com.yandex.messaging.core.db.versions.VersionsDao
import com.yandex.messaging.sqlite.SqliteCondition
import com.yandex.messaging.sqlite.SqliteStatement
import moderation.storage.ChatLastReadStore
import moderation.storage.ChatPreferenceSource
import lastread.LastReadEntriesDao
import app.outgoing.PendingMessageDaoBase
import app.cynelor.RevisionStore
import storage.StorageDao
import storage.StorageEntriesDao
import sync.SyncCounters
import storage.internalid.ChatInternalIdStorage
import storage.internalid.InternalIdDao
import threads.ThreadsDao
import namespaces.NoPhoneNamespaceDao

interface AppDatabase {
    /**
     * In AppDatabaseRoom this is true while Room has the database open and close has not
     * completed, and runIfReadable and runIfReadyToReadLocked run their block only while it holds.
     */
    val isReadable: Boolean

    val isDatabaseOpen: Boolean

    val databaseSize: Long

    val synchronousMode: String?

    val nextInternalId: Long

    /**
     * Holds the chat-id-to-internal-id mapping that getOrCreateInternalId looks up first and
     * writes to when it assigns a new id.
     */
    val internalIdStore: ChatInternalIdStorage

    val chatHistoryDao: ChatHistoryDao

    val chatIdsDao: ChatIndex

    val chatInfoDao: ChatInfoDao

    val userMetadataStore: UserMetadataStore
    /**
     * The default body returns the property itself, so userMetadataDao() and userMetadataStore are
     * the same store. The other function aliases below follow the same pattern.
     */
    fun userMetadataDao(): UserMetadataStore = userMetadataStore

    val privacyBucketStorage: PrivacyBucketStorage
    fun privacyDao(): PrivacyBucketStorage = privacyBucketStorage

    val chatSummaryDao: ChatSummaryDao

    val pendingMessageDaoBase: PendingMessageDaoBase

    val archivedMessagesStore: MessageDao
    /**
     * The default getter returns archivedMessagesStore, so both names reach one MessageDao unless
     * an implementation overrides it.
     */
    val messagesStore: MessageDao get() = archivedMessagesStore

    val pinnedMessagesStore: PinnedMessagesDao

    val userRelationsStore: MembersDao
    fun chatMembersDao(): MembersDao = userRelationsStore

    val internalIdDao: InternalIdDao

    val translationsDao: TranslationsDao

    val revisionStore: RevisionStore

    val messagesDao: MessagesDao
    fun messagesDao(): MessagesDao = messagesDao

    val restrictionsBucketStorage: RestrictionsBucketStorage
    fun restrictionsDao(): RestrictionsBucketStorage = restrictionsBucketStorage

    val pinnedChatsDao: PinnedChatsDao
    fun pinnedChatsDao(): PinnedChatsDao = pinnedChatsDao

    val userDao: UserDao

    val storageEntriesDao: StorageEntriesDao

    val personalInfoDao: PersonalInfoDao
    fun personalInfoDao(): PersonalInfoDao = personalInfoDao

    val userContactDao: UserContactDaoBase
    fun userContactsDao(): UserContactDaoBase = userContactDao

    val syncCounters: SyncCounters
    fun syncCountersDao(): SyncCounters = syncCounters

    val miniappDao: ChatMiniappDao
    fun miniappDao(): ChatMiniappDao = miniappDao

    val pendingPollVoteDao: PendingPollVoteDao

    val sharingDao: SharingDao

    val userAvatarsDao: UserAvatarsDao

    val chatLastReadStore: ChatLastReadStore

    val bucketVersionDao: BucketVersionDao
    fun bucketVersionsDao(): BucketVersionDao = bucketVersionDao

    val personalDao: PersonalDao

    val storageDao: StorageDao

    val chatMetadataDao: ChatMetadataDao
    fun chatMetadataDao(): ChatMetadataDao = chatMetadataDao

    val stickerDao: StickerDao

    val usersDao: UsersDao
    fun usersDao(): UsersDao = usersDao

    val chatTranslationsDao: ChatTranslationsDao

    val chatEventsDao: ChatEventsDao

    val usersToTalkDao: UsersToTalkDao
    fun usersToTalkDao(): UsersToTalkDao = usersToTalkDao

    val phoneContactsQuery: PhoneContactsQuery
    val contactsDao: PhoneContactsQuery get() = phoneContactsQuery

    val adminDao: AdminDao
    fun chatAdminsDao(): AdminDao = adminDao

    val chatNotificationsDao: ChatNotificationsDao

    val memberRightsDao: MemberRightsDao
    fun memberRightsDao(): MemberRightsDao = memberRightsDao

    val filterChatsDao: FilterChatsDao

    val customStatusDao: CustomStatusDao
    fun customStatusesDao(): CustomStatusDao = customStatusDao

    val chatMutingsDao: ChatMutingsDao
    fun mutingsDao(): ChatMutingsDao = chatMutingsDao

    val personalStorage: PersonalStorage

    val folderDao: FolderDao
    fun foldersDao(): FolderDao = folderDao

    val userStickerPacksDao: UserStickerPacksDao
    fun stickerPacksDao(): UserStickerPacksDao = userStickerPacksDao

    val personalSettingsDao: PersonalPreferencesDao

    val chatOrganizationDao: ChatOrganizationDaoBase
    fun chatOrganizationsDao(): ChatOrganizationDaoBase = chatOrganizationDao

    val versionsDao: VersionsDao

    val threadsDao: ThreadsDao
    fun threadsDao(): ThreadsDao = threadsDao

    val chatMessagesDao: ChatMessagesDao

    val lastReadEntriesDao: LastReadEntriesDao

    val contactsStore: LocalContactsDao

    val userVersionsStore: UserVersionsStore
    /**
     * Returns userVersionsStore unchanged, so this name and the property reach the same object.
     */
    fun hiddenPrivateChatsDao(): UserVersionsStore = userVersionsStore

    val participantsCountDao: ParticipantsCountDao

    val stickerUserPackDao: StickerUserPackDao

    val remoteContactDao: RemoteContactDao
    /**
     * Another name for remoteContactDao; the default getter adds no behaviour of its own.
     */
    val contactsSync: RemoteContactDao get() = remoteContactDao

    val chatsDao: ChatsDao
    fun chatsDao(): ChatsDao = chatsDao

    val chatsExtraDao: ChatsDao2
    fun chatsExtraDao(): ChatsDao2 = chatsExtraDao
    /**
     * aliasDao() and chatsExtraDao() both return the chatsExtraDao property, so they give the same
     * ChatsDao2.
     */
    fun aliasDao(): ChatsDao2 = chatsExtraDao

    val chatsStore: ChatsStore

    val chatPreferenceSource: ChatPreferenceSource

    val userRelationsDao: EmployeeInfoDaoBase

    val personalDaoBase: PersonalDao2
    /**
     * From here down the DAO accessors have no property and no default body, so each
     * implementation must supply them.
     */
    fun organizationsDao(): PersonalOrganizationDao

    fun chatBucketsDao(): ChatBucketsDao

    fun messagesIndexDao(): MessagesIndexDao

    fun mentionsDao(): MentionsDao

    fun personalChatsDao(): PersonalChatsDao

    fun unseenCountersDao(): UnseenCountersDao

    fun userStatusesDao(): UserStatusesDao

    fun noPhoneNamespacesDao(): NoPhoneNamespaceDao

    fun editHistoryDao(): EditHistoryTimestampsIndex

    /**
     * Returns null when the database is not readable. Because of that, a block that itself returns
     * null gives the caller the same result as a skipped block.
     */
    fun runIfReadable(block: (AppDatabase) -> Any?): Any?

    fun <T> runIfReadyToReadLocked(block: () -> T): T?

    fun runInTransaction(block: (AppDatabase) -> Unit)

    /**
     * Listeners hear onTransactionStart only when the outermost transaction opens, and
     * onTransactionCommitted after a successful outermost commit. They hear onTransactionEnd when
     * a transaction finishes, unless a flush is under way.
     */
    fun addListener(listener: AppDatabase.TransactionListener)

    fun removeListener(listener: AppDatabase.TransactionListener)

    /**
     * In AppDatabaseRoom, each call nests a new transaction under the one already open. The caller
     * must call execute to mark success and close the statement to end the transaction, as
     * runInTransaction does.
     */
    fun openTransaction(): SqliteStatement

    /**
     * In AppDatabaseRoom the condition is built from the count of committed outermost
     * transactions.
     */
    fun takeSnapshot(): SqliteCondition

    /**
     * In AppDatabaseRoom this checkpoints the write-ahead log into the main file and then closes
     * the database. After that, isReadable is false and guarded reads return null.
     */
    fun flush()

    /**
     * Returns the stored id when one exists; otherwise it takes the next id and saves it. For
     * example, with no mapping for a chat and a counter at 7, the call stores and returns 7, and
     * every later call for that chat returns 7 again.
     */
    fun getOrCreateInternalId(chatId: String): Long {
        val dao: ChatInternalIdStorage = this.internalIdStore
        // A stored value of 0 or below counts as no mapping, so such a chat gets a fresh id.
        val existing: Long? = dao.getInternalId(chatId).takeIf { it > 0L }
        if (existing != null) {
            return existing
        }
        // Reading nextInternalId in AppDatabaseRoom advances the counter, so it is read exactly
        // once and that same value is both stored and returned.
        val nextId: Long = this.nextInternalId
        dao.setInternalId(chatId, nextId)
        return nextId
    }

    /**
     * onTransactionStart and onTransactionEnd default to doing nothing, so an implementation must
     * only provide onTransactionCommitted.
     */
    interface TransactionListener {
        fun onTransactionStart() {}

        /**
         * In AppDatabaseRoom, chatsChanged carries the payloads of the transaction that closed,
         * and it may be null.
         */
        fun onTransactionCommitted(chatsChanged: SparseArray<*>?)

        fun onTransactionEnd() {}
    }

    companion object
}
