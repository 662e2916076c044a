/*
 * Turns storage callbacks into change notifications for the rest of the messenger. Each
 * MessengerStorage method asserts it runs on the messenger_logic looper and then does one thing:
 * calls every registered listener of one kind, emits into a SharedFlow, or calls a lazily resolved
 * collaborator such as the restrictions or privacy observable, the pinned chats repository or the
 * chat request manager. Registration methods make the same looper assertion as dispatch. Flow
 * events have no replay, so a collector sees only what is emitted after it starts collecting.
 */
package com.yandex.messaging.internal.storage

import android.os.Looper
import debug.Assertions
import com.yandex.messaging.internal.MessageInfo
import com.yandex.messaging.internal.authorized.UserComponentManager
import com.yandex.messaging.internal.authorized.chat.ChatAndUser
import com.yandex.messaging.internal.authorized.restrictions.RestrictionsObservable
import app.common.ForEachHelper
import flows.FlowEmitter
import app.folders2.AffectedFolders
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.privacy2.PrivacyObservable

/**
 * The collaborators come through dagger.Lazy, so each is resolved at the first call that needs it
 * rather than when this notifier is built.
 */
class StorageChangeNotifier @Inject constructor(
    @Named("messenger_logic") private val logicLooper: Looper,
    private val userComponentHolder: dagger.Lazy<UserComponentManager>,
    private val restrictionsChangesResolver: dagger.Lazy<RestrictionsObservable>,
    private val privacyChangeObserver: dagger.Lazy<PrivacyObservable>,
) : MessengerStorage {

    /**
     * Every callback has an empty default body, so a listener overrides only the events it
     * handles; several are fed by differently named storage methods, for example onChatDeleted by
     * removeChat and onTimestampsRemoved by addMessages.
     */
    @Suppress("DEPRECATION_ERROR")
    interface StorageListener {
        @kotlin.jvm.JvmDefault
        fun onMessageChanged(chatInternalId: Long, changeObject: ChatUpdate) {
        }

        @kotlin.jvm.JvmDefault
        fun onChatUpdated(chatInternalId: Long, name: String?) {
        }

        @kotlin.jvm.JvmDefault
        fun onMessageUpdated(chatInternalId: Long, valueHolder: MessageInfo?, shouldNotify: Boolean) {
        }

        @kotlin.jvm.JvmDefault
        fun onChatRemoved(chatId: String) {
        }

        @kotlin.jvm.JvmDefault
        fun onChatCleared(chatId: String) {
        }

        @kotlin.jvm.JvmDefault
        fun onTimestampsRemoved(chatInternalId: Long, changeObject: Collection<String>) {
        }

        @kotlin.jvm.JvmDefault
        fun onMessagesRead(chatInternalId: Long) {
        }

        @kotlin.jvm.JvmDefault
        fun onChatDeleted(chatInternalId: Long) {
        }

        @kotlin.jvm.JvmDefault
        fun onChatInternalIds(chatInternalIds: HashSet<String>) {
        }
    }

    /**
     * Single-method listener types, each fed by exactly one storage method, so they can be
     * registered as lambdas.
     */
    fun interface CacheResetListener {
        fun onReset()
    }

    fun interface ClearListener {
        fun onClear()
    }

    fun interface SyncListener {
        fun onSync()
    }

    fun interface CacheUpdateListener {
        fun onCacheUpdate()
    }

    fun interface ChatIdsListener {
        fun onChatIds(chatIds: Set<String>)
    }

    fun interface GuidListener {
        fun onGuid(user: String)
    }

    fun interface ObserverListener {
        fun onObserve()
    }

    /**
     * One registry per listener kind; each is read and changed only inside methods that assert the
     * logic looper.
     */
    private val messageListeners = ForEachHelper<StorageListener>()
    private val changeListeners = ForEachHelper<CacheUpdateListener>()
    private val observers = ForEachHelper<ObserverListener>()
    private val guidListeners = ForEachHelper<GuidListener>()
    private val resetListeners = ForEachHelper<CacheResetListener>()
    private val clearListeners = ForEachHelper<ClearListener>()
    private val syncListeners = ForEachHelper<SyncListener>()
    private val chatIdsListeners = ForEachHelper<ChatIdsListener>()
    /**
     * With the default replay of 0, a value reaches only collectors active at emit time; the 2048
     * extra slots let that many values queue for a slow collector before the default suspend
     * overflow applies. Every sink in this class uses the same setup.
     */
    private val chatClearedSink = MutableSharedFlow<String>(extraBufferCapacity = 2048)
    val chatClearedEvents: SharedFlow<String> = chatClearedSink.asSharedFlow()
    private val chatRemovedSink = MutableSharedFlow<String>(extraBufferCapacity = 2048)
    /**
     * Feeds chatRemovedEvents rather than a listener registry; removeById is the path that calls
     * onChatRemoved on StorageListener.
     */
    override fun addUser(chatId: String) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())

        FlowEmitter.emit(chatRemovedSink, chatId)
    }

    /**
     * Property initializers run in declaration order, so each events property must stay below its
     * sink; moved above it, asSharedFlow would be called on a sink that is still null.
     */
    val chatRemovedEvents: SharedFlow<String> = chatRemovedSink.asSharedFlow()
    private val guidSink = MutableSharedFlow<String>(extraBufferCapacity = 2048)
    val guidEvents: Flow<String> = guidSink.asSharedFlow()
    private val chatAndUserSink = MutableSharedFlow<ChatAndUser>(extraBufferCapacity = 2048)
    val chatAndUserEvents: Flow<ChatAndUser> = chatAndUserSink.asSharedFlow()
    private val syncSink = MutableSharedFlow<Unit>(extraBufferCapacity = 2048)
    val syncEvents: Flow<Unit> = syncSink.asSharedFlow()
    private val foldersSink = MutableSharedFlow<AffectedFolders>(extraBufferCapacity = 2048)

    /**
     * Reaches collectors of foldersEvents and of observeFolderChanges, which returns the same
     * flow.
     */
    override fun saveProfile(folders: AffectedFolders) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        FlowEmitter.emit(foldersSink, folders)
    }

    val foldersEvents: Flow<AffectedFolders> = foldersSink.asSharedFlow()

    /** The folder changes of each committed transaction (FoldersRepository reloads on them). */
    fun observeFolderChanges(): Flow<AffectedFolders> = foldersEvents

    override fun clearMessages() {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        // Forwards to the privacy observable only; no listener or flow of this class is notified.
        privacyChangeObserver.get().fetchBuckets()
    }

    override fun clearUsers() {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())

        // Delegates to the restrictions observable; markDeleted uses the same object for a single
        // user.
        restrictionsChangesResolver.get().clear()
    }

    private val updateSink = MutableSharedFlow<Unit>(extraBufferCapacity = 2048)

    override fun clearAll() {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        // Feeds updateEvents; the emitted Unit carries no data and only signals a change.
        FlowEmitter.emit(updateSink, Unit)
    }

    override fun clearPinned() {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        // When no user component exists, the safe calls turn this into a no-op, so pinned chats
        // are refreshed only while a user component is present.
        userComponentHolder.get().getComponent()?.pinnedChatsRepository?.refresh()
    }

    val updateEvents: Flow<Unit> = updateSink.asSharedFlow()
    override fun markDeleted(userId: String) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        restrictionsChangesResolver.get().markUserDeleted(userId)
    }

    fun addMessageListener(listener: StorageListener) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        messageListeners.add(listener)
    }

    fun removeMessageListener(listener: StorageListener) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        messageListeners.remove(listener)
    }

    fun addChangeListener(changeListener: CacheUpdateListener) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        changeListeners.add(changeListener)
    }

    fun removeChangeListener(changeListener: CacheUpdateListener) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        changeListeners.remove(changeListener)
    }

    fun addGuidListener(listener: GuidListener) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        guidListeners.add(listener)
    }

    fun removeGuidListener(listener: GuidListener) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        guidListeners.remove(listener)
    }

    fun addObserver(observer: ObserverListener) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        observers.add(observer)
    }

    fun removeObserver(observer: ObserverListener) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        observers.remove(observer)
    }

    fun addClearListener(listener: ClearListener) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        clearListeners.add(listener)
    }

    fun removeClearListener(listener: ClearListener) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        clearListeners.remove(listener)
    }

    fun addSyncListener(listener: SyncListener) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        syncListeners.add(listener)
    }

    fun removeSyncListener(listener: SyncListener) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        syncListeners.remove(listener)
    }

    fun addChatIdsListener(listener: ChatIdsListener) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        chatIdsListeners.add(listener)
    }

    fun removeChatIdsListener(listener: ChatIdsListener) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        chatIdsListeners.remove(listener)
    }

    fun addResetListener(listener: CacheResetListener) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        resetListeners.add(listener)
    }

    fun removeResetListener(listener: CacheResetListener) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        resetListeners.remove(listener)
    }

    public override fun updateChatState(chatInternalId: Long, changeObject: ChatUpdate) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        // Calls onMessageChanged, not onChatUpdated; the latter comes from updateChatName.
        messageListeners.forEachItem { it.onMessageChanged(chatInternalId, changeObject) }
    }

    override fun updateChatName(chatInternalId: Long, name: String?) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        messageListeners.forEachItem { it.onChatUpdated(chatInternalId, name) }
    }

    public override fun updateMessage(
        chatInternalId: Long,
        valueHolder: MessageInfo?,
        shouldNotify: Boolean
    ) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        // shouldNotify is passed through untouched, leaving its meaning to each listener.
        messageListeners.forEachItem { it.onMessageUpdated(chatInternalId, valueHolder, shouldNotify) }
    }

    override fun clearCache() {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        // Only signals CacheUpdateListener through onCacheUpdate; nothing is cleared in this class
        // itself.
        changeListeners.forEachItem { it.onCacheUpdate() }
    }

    override fun clearRestrictions() {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        // Feeds ObserverListener.onObserve; the restrictions observable is not touched here.
        observers.forEachItem { it.onObserve() }
    }

    override fun removeById(id: String) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        // The chat request manager hears of the invalidation before any StorageListener gets
        // onChatRemoved; with no user component, only the listeners are told.
        userComponentHolder.get().getComponent()?.chatRequestManager?.onChatInvalidated(id)
        messageListeners.forEachItem { it.onChatRemoved(id) }
    }

    override fun deleteChat(chatId: String) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        // Emits to chatClearedEvents; removeOne is the method that calls onChatCleared on
        // listeners.
        FlowEmitter.emit(chatClearedSink, chatId)
    }

    override fun deleteUser(guid: String) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        // Two separate paths carry a guid: this one feeds guidEvents, while addMember calls
        // GuidListener.onGuid.
        FlowEmitter.emit(guidSink, guid)
    }

    public override fun saveState(chatAndUser: ChatAndUser) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        // Feeds chatAndUserEvents with the pair as given.
        FlowEmitter.emit(chatAndUserSink, chatAndUser)
    }

    override fun removeAll(chatIds: MutableSet<String>) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        // The caller's set is handed over as is, seen by listeners through the read-only Set type,
        // and the same object reaches every listener.
        chatIdsListeners.forEachItem { it.onChatIds(chatIds) }
    }

    override fun removeOne(chatId: String) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        messageListeners.forEachItem { it.onChatCleared(chatId) }
    }

    override fun reset() {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        resetListeners.forEachItem { it.onReset() }
    }

    override fun flush() {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        // Calls ClearListener.onClear; reset calls CacheResetListener instead.
        clearListeners.forEachItem { it.onClear() }
    }

    override fun beginTransaction() {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        // SyncListener callbacks fire at beginTransaction, while syncEvents emits at
        // endTransaction, so the two kinds of observer see opposite ends of the same transaction.
        syncListeners.forEachItem { it.onSync() }
    }

    override fun endTransaction() {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        FlowEmitter.emit(syncSink, Unit)
    }

    override fun markRead(chatInternalId: Long) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        messageListeners.forEachItem { it.onMessagesRead(chatInternalId) }
    }

    override fun removeChat(chatInternalId: Long) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        // Calls onChatDeleted with the internal id; removeById instead works with the string id
        // and calls onChatRemoved.
        messageListeners.forEachItem { it.onChatDeleted(chatInternalId) }
    }

    override fun addMember(guid: String) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        guidListeners.forEachItem { it.onGuid(guid) }
    }

    override fun addMessages(parent: Long, timestamps: MutableCollection<String>) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        // The parent internal id and the timestamps go to onTimestampsRemoved as given.
        messageListeners.forEachItem { it.onTimestampsRemoved(parent, timestamps) }
    }

    override fun setIds(chatInternalIds: HashSet<String>) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        // Each message listener gets the same HashSet instance.
        messageListeners.forEachItem { it.onChatInternalIds(chatInternalIds) }
    }
}
