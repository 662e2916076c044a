/*
 * Implements AppDatabase as a proxy that defers building the Room-backed AppDatabaseRoom until the
 * first call that needs it, then forwards later calls to that single instance. Creation happens in
 * runWithLazyDb through double-checked locking on the volatile database field, so concurrent first
 * callers share one instance obtained from the injected Provider. Transaction listeners registered
 * before creation wait in a local ListenerSet and are moved onto the instance right after it is
 * published. Status checks, runIfReadable and the listener methods only touch an instance that
 * already exists; every other method creates it on demand.
 */
package com.yandex.messaging.internal.storage

import app.factories.CoroutineDispatchers
import namespaces.NoPhoneNamespaceDao
import namespaces.HiddenNamespaceDao
import app.outgoing.PendingMessageDaoBase
import moderation.storage.ChatPreferenceSource
import moderation.storage.ChatLastReadStore
import extra.ExtraDao
import app.cynelor.RevisionStore
import counters.SyncCounters
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.AppDatabaseRoom
import com.yandex.messaging.core.db.bucket.UserStickerPacksDao
import com.yandex.messaging.core.db.bucket.UserVersionsStore
import com.yandex.messaging.core.db.bucket.PrivacyBucketStorage
import com.yandex.messaging.core.db.bucket.RestrictionsBucketStorage
import com.yandex.messaging.core.db.bucket.BucketVersionDao
import com.yandex.messaging.core.db.bucket.ChatMutingsDao
import com.yandex.messaging.core.db.chats.ChatNotificationsDao
import com.yandex.messaging.core.db.chats.ChatOrganizationDaoBase
import com.yandex.messaging.core.db.chats.ChatIndex
import com.yandex.messaging.core.db.chats.ChatsDao
import com.yandex.messaging.core.db.chats.ChatsDao2
import com.yandex.messaging.core.db.chats.ChatEventsDao
import com.yandex.messaging.core.db.chats.ChatInfoDao
import com.yandex.messaging.core.db.chats.ChatHistoryDao
import com.yandex.messaging.core.db.chats.ChatMetadataDao
import com.yandex.messaging.core.db.chats.ChatMessagesDao
import com.yandex.messaging.core.db.chats.ChatsStore
import com.yandex.messaging.core.db.contacts.RemoteContactDao
import com.yandex.messaging.core.db.contacts.LocalContactsDao
import com.yandex.messaging.core.db.contacts.PhoneContactsQuery
import com.yandex.messaging.core.db.folders.FolderDao
import com.yandex.messaging.core.db.folders.FilterChatsDao
import com.yandex.messaging.core.db.members.AdminDao
import com.yandex.messaging.core.db.members.MemberRightsDao
import com.yandex.messaging.core.db.members.MembersDao
import com.yandex.messaging.core.db.messages.MessagesDao
import com.yandex.messaging.core.db.messages.MessageDao
import com.yandex.messaging.core.db.miniapp.ChatMiniappDao
import com.yandex.messaging.core.db.participants.ParticipantsCountDao
import com.yandex.messaging.core.db.personal.PersonalDao
import com.yandex.messaging.core.db.personal.PersonalDao2
import com.yandex.messaging.core.db.personal.PersonalInfoDao
import com.yandex.messaging.core.db.personal.PersonalSettingsDao
import com.yandex.messaging.core.db.pinned.PinnedChatsDao
import com.yandex.messaging.core.db.pinned.PinnedMessagesDao
import com.yandex.messaging.core.db.poll.PendingPollVoteDao
import com.yandex.messaging.core.db.share.SharingDao
import com.yandex.messaging.core.db.stickers.StickerUserPackDao
import com.yandex.messaging.core.db.stickers.StickersDao
import com.yandex.messaging.core.db.translations.ChatTranslationsDao
import com.yandex.messaging.core.db.translations.TranslationsDao
import com.yandex.messaging.core.db.userstotalk.UsersToTalkDao
import com.yandex.messaging.core.db.users.ChatOpenAction
import com.yandex.messaging.core.db.users.UsersDao
import com.yandex.messaging.core.db.users.CustomStatusDao
import com.yandex.messaging.core.db.users.EmployeeInfoDaoBase
import com.yandex.messaging.core.db.users.UserContactDaoBase
import com.yandex.messaging.core.db.users.UserMetadataStore
import com.yandex.messaging.core.db.versions.VersionsDao
import assertions.Assertions
import com.yandex.messaging.sqlite.SqliteCondition
import com.yandex.messaging.sqlite.SqliteStatement
import javax.inject.Inject
import javax.inject.Provider
import listeners.ListenerSet
import internalids.InternalIdDao
import internalids.InternalIdStore

/**
 * The dispatcher helper is used only for the main-thread warning. The Provider is asked for an
 * instance at most once per proxy, always inside the creation lock.
 */
class LazyAppDatabaseStorage @Inject constructor(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val appDatabaseRoomFactory: Provider<AppDatabaseRoom>
) : AppDatabase {
    @Volatile
    private var database: AppDatabaseRoom? = null

    /**
     * When true, isOpen and isReadable report false, runIfReadable returns null and the listener
     * methods return early. runWithLazyDb reports an assertion failure instead when assertions are
     * enabled.
     */
    @Volatile
    private var closed = false

    // Listeners added before the database is created; attached once it exists.
    private val listeners = ListenerSet<AppDatabase.TransactionListener>()

    /**
     * Runs block against the single instance, creating it first if needed. Example: two threads
     * both read null; one takes the lock, calls the Provider and publishes the instance. The other
     * then re-reads inside the lock, finds it and skips creation, so both run block on the same
     * object.
     */
    private fun <T> runWithLazyDb(block: AppDatabaseRoom.() -> T): T {
        // This check only runs when assertions are enabled, and nothing below depends on its
        // result.
        if (!Assertions.isDisabled() && closed) {
            Assertions.fail("Accessing already closed database")
        }
        // Lock-free fast path: once the instance exists, calls read the volatile field once and
        // never synchronize.
        var db = database
        if (db == null) {
            // Reached only when the fast read saw null, so the warning targets calls likely to
            // build the database. A thread that later finds it already created inside the lock has
            // still warned.
            coroutineDispatchers.warnIfMainThread {
                "Creating database instance on main thread"
            }
            synchronized(this) {
                // Re-read under the lock so a thread that waited while another created the
                // instance does not call the Provider a second time.
                db = database
                if (db == null) {
                    // The field is assigned before the queued listeners are drained. addListener
                    // relies on this order, since its second check of database must see the
                    // instance once the drain has happened.
                    db = appDatabaseRoomFactory.get().also {
                        database = it
                        // Locks on the set itself, the same monitor addListener and removeListener
                        // use, so no listener can be added between forEach and clear and then be
                        // dropped.
                        synchronized(listeners) {
                            listeners.forEach(it::addListener)
                            listeners.clear()
                        }
                    }
                }
            }
        }
        // Non-null here because either the fast read or the locked block assigned db.
        return block(db!!)
    }

    /**
     * Reports false while no instance exists rather than creating one. Elvis binds tighter than
     * &&, so a null database yields false.
     */
    override fun isOpen(): Boolean {
        return !closed && database?.isOpen() ?: false
    }

    override fun isReadable(): Boolean {
        return !closed && database?.isReadable() ?: false
    }

    /**
     * Unlike runIfReadable, this creates the database if needed before delegating the transaction
     * to it.
     */
    override fun runInTransaction(block: (AppDatabaseRoom) -> Unit) {
        runWithLazyDb {
            runInTransaction(block)
        }
    }

    /**
     * Returns null when closed or before any instance exists, so block only runs on a database
     * that some other call already created.
     */
    override fun <T> runIfReadable(block: AppDatabaseRoom.() -> T): T? {
        if (closed) {
            return null
        }
        return database?.runIfReadable(block)
    }

    /**
     * A listener given while closed is ignored; otherwise it goes straight to an existing instance
     * or is queued for the drain in runWithLazyDb.
     */
    override fun addListener(listener: AppDatabase.TransactionListener) {
        if (closed) {
            return
        }
        database?.let {
            it.addListener(listener)
            return
        }
        // Queued under the set's lock, matching the drain in runWithLazyDb.
        synchronized(listeners) {
            listeners.add(listener)
        }
        // Covers the race where the instance is published and drained after the first check but
        // before the add above. Example: thread A sees null, thread B creates the instance and
        // drains an empty set, then A adds its listener. This check finds the instance and moves
        // A's listener over; without it, the listener would stay queued, since runWithLazyDb
        // drains only at creation.
        database?.let {
            synchronized(listeners) {
                listeners.forEach(it::addListener)
                listeners.clear()
            }
        }
    }

    /**
     * Removes the listener from both the queue and the live instance, since it may sit in either
     * depending on when it was added. Nothing is removed while closed.
     */
    override fun removeListener(listener: AppDatabase.TransactionListener) {
        if (closed) {
            return
        }
        synchronized(listeners) {
            listeners.remove(listener)
        }
        database?.removeListener(listener)
    }

    /**
     * Like every delegating method below, this goes through runWithLazyDb, so the first such call
     * on any thread may create the database.
     */
    override fun flush() {
        runWithLazyDb {
            flush()
        }
    }

    /**
     * Returns whatever the instance yields; the proxy keeps no reference to it.
     */
    override fun openTransaction(): SqliteStatement {
        return runWithLazyDb {
            openTransaction()
        }
    }

    override fun takeSnapshot(): SqliteCondition {
        return runWithLazyDb {
            takeSnapshot()
        }
    }

    override fun getSynchronousMode(): String {
        return runWithLazyDb {
            getSynchronousMode()
        }
    }

    /**
     * If no instance exists yet, the database is created just to be measured.
     */
    override fun getDatabaseSize(): Long {
        return runWithLazyDb {
            getDatabaseSize()
        }
    }

    /**
     * Each DAO and store getter returns the instance's own object after forcing creation. A getter
     * used only to obtain one DAO still pays the creation cost and may trigger the main-thread
     * warning.
     */
    override fun getBucketDao(): RestrictionsBucketStorage {
        return runWithLazyDb {
            getBucketDao()
        }
    }

    override fun getBucketStorageDao(): BucketVersionDao {
        return runWithLazyDb {
            getBucketStorageDao()
        }
    }

    override fun getBucketEntriesDao(): ChatMutingsDao {
        return runWithLazyDb {
            getBucketEntriesDao()
        }
    }

    override fun getBucketLinksDao(): UserVersionsStore {
        return runWithLazyDb {
            getBucketLinksDao()
        }
    }

    override fun getBucketLinksStore(): UserStickerPacksDao {
        return runWithLazyDb {
            getBucketLinksStore()
        }
    }

    override fun getBucketsStore(): PrivacyBucketStorage {
        return runWithLazyDb {
            getBucketsStore()
        }
    }

    override fun getChatsDao(): ChatIndex {
        return runWithLazyDb {
            getChatsDao()
        }
    }

    override fun getChatsDataStore(): ChatNotificationsDao {
        return runWithLazyDb {
            getChatsDataStore()
        }
    }

    override fun getChatsExtraDao(): ChatsDao2 {
        return runWithLazyDb {
            getChatsExtraDao()
        }
    }

    override fun getChatPreferenceSource(): ChatPreferenceSource {
        return runWithLazyDb {
            getChatPreferenceSource()
        }
    }

    override fun getChatsStore(): ChatsStore {
        return runWithLazyDb {
            getChatsStore()
        }
    }

    override fun getChatStatesDao(): ChatsDao {
        return runWithLazyDb {
            getChatStatesDao()
        }
    }

    override fun getChatsViewDao(): ChatMetadataDao {
        return runWithLazyDb {
            getChatsViewDao()
        }
    }

    override fun getChatsSummaryDao(): ChatMessagesDao {
        return runWithLazyDb {
            getChatsSummaryDao()
        }
    }

    override fun getChatsPinsDao(): ChatEventsDao {
        return runWithLazyDb {
            getChatsPinsDao()
        }
    }

    override fun getChatsStateDao(): ChatInfoDao {
        return runWithLazyDb {
            getChatsStateDao()
        }
    }

    override fun getChatLastReadStore(): ChatLastReadStore {
        return runWithLazyDb {
            getChatLastReadStore()
        }
    }

    override fun getChatsLinksDao(): ChatHistoryDao {
        return runWithLazyDb {
            getChatsLinksDao()
        }
    }

    override fun getChatHistoryDao(): ChatOrganizationDaoBase {
        return runWithLazyDb {
            getChatHistoryDao()
        }
    }

    override fun getContactsStore(): LocalContactsDao {
        return runWithLazyDb {
            getContactsStore()
        }
    }

    override fun getContactsDao(): PhoneContactsQuery {
        return runWithLazyDb {
            getContactsDao()
        }
    }

    override fun getContactsSync(): RemoteContactDao {
        return runWithLazyDb {
            getContactsSync()
        }
    }

    override fun getFoldersDao(): FolderDao {
        return runWithLazyDb {
            getFoldersDao()
        }
    }

    override fun getFoldersStore(): FilterChatsDao {
        return runWithLazyDb {
            getFoldersStore()
        }
    }

    override fun getInternalIdDao(): InternalIdDao {
        return runWithLazyDb {
            getInternalIdDao()
        }
    }

    override fun getInternalIdStore(): InternalIdStore {
        return runWithLazyDb {
            getInternalIdStore()
        }
    }

    override fun getMembersStore(): MembersDao {
        return runWithLazyDb {
            getMembersStore()
        }
    }

    override fun getMembersDao(): AdminDao {
        return runWithLazyDb {
            getMembersDao()
        }
    }

    override fun getMemberRolesDao(): MemberRightsDao {
        return runWithLazyDb {
            getMemberRolesDao()
        }
    }

    override fun getMessagesDao(): MessagesDao {
        return runWithLazyDb {
            getMessagesDao()
        }
    }

    override fun getMessagesStore(): MessageDao {
        return runWithLazyDb {
            getMessagesStore()
        }
    }

    override fun getMiniappDao(): ChatMiniappDao {
        return runWithLazyDb {
            getMiniappDao()
        }
    }

    /**
     * The id comes entirely from the instance; this proxy adds no caching or counting of its own.
     */
    override fun getNextInternalId(): Long {
        return runWithLazyDb {
            getNextInternalId()
        }
    }

    override fun getParticipantsDao(): ParticipantsCountDao {
        return runWithLazyDb {
            getParticipantsDao()
        }
    }

    override fun getPersonalDao(): PersonalSettingsDao {
        return runWithLazyDb {
            getPersonalDao()
        }
    }

    override fun getPersonalCacheDao(): PersonalDao {
        return runWithLazyDb {
            getPersonalCacheDao()
        }
    }

    override fun getPinnedDao(): PinnedMessagesDao {
        return runWithLazyDb {
            getPinnedDao()
        }
    }

    override fun getPinnedMessagesDao(): PinnedChatsDao {
        return runWithLazyDb {
            getPinnedMessagesDao()
        }
    }

    override fun getPollDao(): PendingPollVoteDao {
        return runWithLazyDb {
            getPollDao()
        }
    }

    override fun getNoPhoneNamespaceDao(): NoPhoneNamespaceDao {
        return runWithLazyDb {
            getNoPhoneNamespaceDao()
        }
    }

    override fun getHiddenNamespaceDao(): HiddenNamespaceDao {
        return runWithLazyDb {
            getHiddenNamespaceDao()
        }
    }

    override fun getPendingMessageDao(): PendingMessageDaoBase {
        return runWithLazyDb {
            getPendingMessageDao()
        }
    }

    override fun getShareDao(): SharingDao {
        return runWithLazyDb {
            getShareDao()
        }
    }

    override fun getStickersDao(): StickersDao {
        return runWithLazyDb {
            getStickersDao()
        }
    }

    override fun getStickersStore(): StickerUserPackDao {
        return runWithLazyDb {
            getStickersStore()
        }
    }

    override fun getExtraDao(): ExtraDao {
        return runWithLazyDb {
            getExtraDao()
        }
    }

    override fun getTranslationsDao(): ChatTranslationsDao {
        return runWithLazyDb {
            getTranslationsDao()
        }
    }

    override fun getTranslationsStore(): TranslationsDao {
        return runWithLazyDb {
            getTranslationsStore()
        }
    }

    override fun getRevisionStore(): RevisionStore {
        return runWithLazyDb {
            getRevisionStore()
        }
    }

    override fun getUserDao(): UsersDao {
        return runWithLazyDb {
            getUserDao()
        }
    }

    override fun getUserAvatarsDao(): CustomStatusDao {
        return runWithLazyDb {
            getUserAvatarsDao()
        }
    }

    override fun getUserRelationsDao(): EmployeeInfoDaoBase {
        return runWithLazyDb {
            getUserRelationsDao()
        }
    }

    override fun getUserProfilesDao(): UserContactDaoBase {
        return runWithLazyDb {
            getUserProfilesDao()
        }
    }

    override fun getUsersDao(): ChatOpenAction {
        return runWithLazyDb {
            getUsersDao()
        }
    }

    override fun getUsersSync(): UserMetadataStore {
        return runWithLazyDb {
            getUsersSync()
        }
    }

    override fun getUsersToTalkDao(): UsersToTalkDao {
        return runWithLazyDb {
            getUsersToTalkDao()
        }
    }

    override fun getVersionsDao(): VersionsDao {
        return runWithLazyDb {
            getVersionsDao()
        }
    }

    override fun getPersonalDaoBase(): PersonalDao2 {
        return runWithLazyDb {
            getPersonalDaoBase()
        }
    }

    override fun getSyncCounters(): SyncCounters {
        return runWithLazyDb {
            getSyncCounters()
        }
    }

    /**
     * Last of the forwarders. Any member added to AppDatabase needs a matching override here,
     * routed through runWithLazyDb, so that it also triggers lazy creation and the closed check.
     */
    override fun getPersonalStore(): PersonalInfoDao {
        return runWithLazyDb {
            getPersonalStore()
        }
    }
}
