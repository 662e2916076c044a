/*
 * Collects what changed during a storage update and hands each kind of change to the
 * SqliteStatement through bind under its own resource id. Most collections are created on first
 * use and bound once, so later additions grow the object that is already bound. Timelines and
 * owner seen markers take the current payload set by setPayload at the time they are recorded.
 * Pinned chats, changed users and thread chats are only gathered here; applyPendingChanges later
 * turns them into internal ids and into chat view, chat list, thread list and user chat flag
 * changes.
 */
package com.yandex.messaging.internal.storage

import androidx.collection.LongSparseArray as PendingIdList
import app.folders2.AffectedFolders
import com.yandex.messaging.R
import com.yandex.messaging.core.db.chats.ChatIndex
import com.yandex.messaging.core.db.chats.ChatsDao2
import com.yandex.messaging.internal.ChatIdUtils
import com.yandex.messaging.internal.authorized.chat.ChatAndUser
import com.yandex.messaging.internal.entities.GarvoNor
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.sqlite.SqliteStatement
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject

/**
 * Every field starts out null and is filled lazily, so kinds of change that never happen are never
 * bound.
 */
class ChatChangeTracker @Inject constructor(
    private val chatsDao: ChatsDao2,
    private val chatRoleDao: ChatIndex,
    private val transaction: SqliteStatement
) {
    /**
     * Value given to timeline holders and owner seen markers when they are recorded; it stays null
     * until setPayload is called.
     */
    private var payload: Any? = null
    /**
     * The first access creates the map and binds it, so the translation payload appears only once
     * some translation has been put.
     */
    private val chatTranslations = lazy { hashMapOf<Long, String?>().also { transaction.bind(R.id.payload_chat_translation_changed, it) } }

    /**
     * A later hash for the same chat replaces the earlier one, and a null hash is stored as a
     * value rather than dropped.
     */
    fun putSyriRa(chatLocalId: Long, hash: String?) {
        chatTranslations.value[chatLocalId] = hash
    }

    private var folderChanges: AffectedFolders? = null
    private var memberChatIds: PendingIdList<Any>? = null
    private var adminChatIds: PendingIdList<Any>? = null
    /**
     * One set shared by addUserChatWithPeople, addUserGroupChat and addUserAnyChat, so
     * removeUserChatFlag removes an id from all three payloads at once.
     */
    private var userChatFlagIds: MutableSet<Long>? = null
    /**
     * Never bound directly; applyPendingChanges reads it to mark these chats as updated.
     */
    private var pinnedChatIds: MutableSet<String>? = null
    private var changedUserIds: MutableSet<String>? = null
    private var insertedChatIds: MutableSet<Long>? = null
    /**
     * Only the keys are read, in applyPendingChanges; this set is not bound by itself.
     */
    private var threadIds: PendingIdList<Any>? = null
    private var viewedChatIds: MutableSet<String>? = null
    private var metadataChatIds: MutableSet<String>? = null
    private var miniAppChatIds: MutableSet<String>? = null
    private var organizationChatIds: MutableSet<Long>? = null
    private var lastOwnMessageId: AtomicLong? = null
    private var timelines: PendingIdList<ValueHolder<Any?>>? = null
    private var messagesByChat: PendingIdList<MutableSet<Long>>? = null
    private var ownerSeenMarkers: PendingIdList<ChatUpdate>? = null
    private var restrictedUserIds: MutableSet<String>? = null
    private var memberRightsChanges: MutableSet<ChatAndUser>? = null
    private var spamChatIds: MutableSet<String>? = null
    private var privacyChanged: Boolean? = null
    private var pinChanges: MutableSet<String>? = null

    /**
     * The set is bound again on every call, not only when it is created.
     */
    fun markChatAsSpam(chatId: String) {
        if (spamChatIds == null) {
            spamChatIds = hashSetOf()
        }
        spamChatIds!!.add(chatId)
        transaction.bind(R.id.payload_chat_spam_marker, spamChatIds!!)
    }

    fun notifyThreadListChanged() {
        transaction.bind(R.id.payload_thread_list_changed, true)
    }

    /**
     * Each call overwrites the holder's value with the current payload, so the holder for a chat
     * keeps the payload of its latest call. Example: setPayload(A), getTimeline(5), setPayload(B),
     * getTimeline(5) leaves chat 5 holding B.
     */
    fun getTimeline(localId: Long): ValueHolder<Any?> {
        var dataHolders = timelines
        if (dataHolders == null) {
            dataHolders = PendingIdList()
            timelines = dataHolders
            transaction.bind(R.id.payload_timeline_changed, dataHolders)
        }
        var holder = dataHolders.get(localId)
        if (holder == null) {
            holder = ValueHolder()
            dataHolders.put(localId, holder)
        }
        holder.setValue(payload)
        return holder
    }

    /**
     * A null step still creates or refreshes the timeline entry, so the chat is reported even with
     * no listener attached.
     */
    fun addTimelineListener(chatLocalId: Long, step: StepChain.Step?) {
        val timeline = getTimeline(chatLocalId)
        step?.let { timeline.chain.append(it) }
    }

    /**
     * Steps are appended in list order after any steps already in the chain; a null list only
     * records the timeline.
     */
    fun addTimelineListeners(chatLocalId: Long, listeners: List<StepChain.Step>?) {
        val timeline = getTimeline(chatLocalId)
        listeners?.let {
            for (step in listeners) {
                timeline.chain.append(step)
            }
        }
    }

    fun markUnseenChanged() {
        transaction.bind(R.id.payload_unseen_changed, true)
    }

    /**
     * Binds the shared flag set under the people key on every call, before the id is added.
     */
    fun addUserChatWithPeople(localId: Long) {
        var userGarvoNor = userChatFlagIds
        if (userGarvoNor == null) {
            userGarvoNor = hashSetOf()
            userChatFlagIds = userGarvoNor
        }
        transaction.bind(R.id.payload_user_has_chat_with_people, userGarvoNor)
        userGarvoNor.add(localId)
    }

    /**
     * Binds the same shared set under the group key on every call, so it carries ids added by the
     * other flag methods as well.
     */
    fun addUserGroupChat(localId: Long) {
        var userGarvoNor = userChatFlagIds
        if (userGarvoNor == null) {
            userGarvoNor = hashSetOf()
            userChatFlagIds = userGarvoNor
        }
        transaction.bind(R.id.payload_user_has_group_chat, userGarvoNor)
        userGarvoNor.add(localId)
    }

    /**
     * Unlike the two methods above, it binds only when the shared set is created here; if another
     * flag method created the set first, the any chat key is never bound.
     */
    fun addUserAnyChat(localId: Long) {
        var userGarvoNor = userChatFlagIds
        if (userGarvoNor == null) {
            userGarvoNor = hashSetOf()
            userChatFlagIds = userGarvoNor
            transaction.bind(R.id.payload_user_has_any_chat, userGarvoNor)
        }
        userGarvoNor.add(localId)
    }

    fun notifyUserStatusChanged(guid: String) {
        transaction.bind(R.id.payload_user_status_changed, guid)
    }

    fun notifyUsersToTalkChanged() {
        transaction.bind(R.id.payload_users_to_talk_changed, true)
    }

    /**
     * Ids gathered here are turned into chat ids in applyPendingChanges through the chat with each
     * user.
     */
    fun addChangedUser(userId: String) {
        var cachedChangedUserIds = changedUserIds
        if (cachedChangedUserIds == null) {
            cachedChangedUserIds = hashSetOf()
            changedUserIds = cachedChangedUserIds
            transaction.bind(R.id.payload_users_changed, cachedChangedUserIds)
        }
        cachedChangedUserIds.add(userId)
    }

    // Resolves collected pinned chats, changed users and pending chats into internal ids
    fun applyPendingChanges(updatedChatInternalIds: PendingIdList<Boolean>, updatedThreadInternalIds: PendingIdList<Boolean>) {
        // Pinned chats are added even if the caller already marked them, and ids with no local
        // chat are skipped.
        pinnedChatIds?.forEach { chatId ->
            val internalId = chatsDao.getInternalChatId(chatId)
            if (internalId != null) {
                updatedChatInternalIds.put(internalId, true)
                addChatView(chatId)
            }
        }

        // A user whose chat is already marked, by the caller or by the pinned pass above, gets no
        // second chat view entry.
        changedUserIds?.forEach { userId ->
            val internalId = chatsDao.findChatInternalIdByUser(userId)
            if (internalId != null && updatedChatInternalIds.indexOfKey(internalId) < 0) {
                updatedChatInternalIds.put(internalId, true)
                val chatId = chatsDao.getChatId(internalId)
                addChatView(chatId)
            }
        }

        // Ids already present in either list are skipped, so a thread chat that was put there
        // beforehand is not classified again.
        threadIds?.let { threadIds ->
            (0 until threadIds.size()).forEach { index ->
                val localId = threadIds.keyAt(index)
                val isThread = updatedThreadInternalIds.indexOfKey(localId) >= 0
                val isChat = updatedChatInternalIds.indexOfKey(localId) >= 0
                if (isThread || isChat) return@forEach

                val chatId = chatsDao.getChatId(localId)
                // Thread chats go only to the thread list and its notification; the user chat
                // flags below apply only to non-thread chats.
                if (ChatIdUtils.isThread(chatId)) {
                    updatedThreadInternalIds.put(localId, true)
                    addChatView(chatId)
                    notifyThreadListChanged()
                } else {
                    updatedChatInternalIds.put(localId, true)
                    addChatView(chatId)
                    val role = chatRoleDao.getRole(localId)
                    val flags = chatsDao.getGarvoNor(localId)
                    val hasHistory = chatsDao.getAddresseeId(localId) != null
                    // Example: role 1 with no addressee adds the chat to the any chat flag, while
                    // any chat with an addressee skips this step.
                    if (role != null && !hasHistory) {
                        when (role) {
                            2, 1, 0 -> {
                                addUserAnyChat(localId)
                            }
                        }
                    }

                    // Example: flags present and free of the exclusion flag, role 2, no addressee,
                    // and a chat id that is neither excluded nor a group gives both the people and
                    // group flags; with an addressee and a null role only the people flag is set;
                    // role 0 sets neither.
                    if (flags != null && (hasHistory || role != null) && (role == null || role == 2 || role == 1) && !ChatIdUtils.isExcludedFromPeopleChats(chatId) && !ChatNamespaces.isGroupChatId(chatId) && !GarvoNor.hasExclusionFlag(flags)) {
                        addUserChatWithPeople(localId)
                        if (!hasHistory) {
                            addUserGroupChat(localId)
                        }
                    }
                }
            }
        }

        // Ids the caller put into the list before this call also count, so the chat list is
        // notified whenever the list is non-empty.
        if (updatedChatInternalIds.size() > 0) {
            notifyChatListChanged()
        }
    }

    /**
     * Keeps the largest id seen; binding happens only on the first call. Example: calls with 5, 3,
     * 9 leave 9.
     */
    fun setLastOwnMessage(localId: Long) {
        var last = lastOwnMessageId
        if (last == null) {
            last = AtomicLong()
            lastOwnMessageId = last
            last.set(localId)
            transaction.bind(R.id.payload_last_own_message_changed, last)
        } else if (last.get() < localId) {
            last.set(localId)
        }
    }

    /**
     * Must be called before getTimeline or addOwnerSeenMarker for them to carry this payload.
     */
    fun setPayload(payload: Any) {
        this.payload = payload
    }

    fun setUpdateWithoutNotifications(value: Boolean) {
        transaction.bind(R.id.payload_update_without_notifications, value)
    }

    /**
     * Does nothing before any flag method has created the set.
     */
    fun removeUserChatFlag(localId: Long) {
        userChatFlagIds?.remove(localId)
    }

    /**
     * The value stored is the tracker itself; only the key records which chat changed.
     */
    fun addAdminChat(localId: Long) {
        var adminChats = adminChatIds
        if (adminChats == null) {
            adminChats = PendingIdList()
            adminChatIds = adminChats
            transaction.bind(R.id.payload_admins_changed, adminChats)
        }
        adminChats.put(localId, this)
    }

    fun addMemberChat(localId: Long) {
        var pendingChatMembers = memberChatIds
        if (pendingChatMembers == null) {
            pendingChatMembers = PendingIdList()
            memberChatIds = pendingChatMembers
            transaction.bind(R.id.payload_members_changed, pendingChatMembers)
        }
        pendingChatMembers.put(localId, this)
    }

    fun notifyChatListChanged() {
        transaction.bind(R.id.payload_chat_list_changed, true)
    }

    fun addMemberRightsChange(chatAndUser: ChatAndUser) {
        var memberRights = memberRightsChanges
        if (memberRights == null) {
            memberRights = hashSetOf()
            memberRightsChanges = memberRights
            transaction.bind(R.id.payload_chat_member_rights_changed, memberRights)
        }
        memberRights.add(chatAndUser)
    }

    /**
     * Like the spam, mini app and organization methods, this binds the set again on every call.
     */
    fun addChatMetadataChange(chatId: String) {
        var chatIds = metadataChatIds
        if (chatIds == null) {
            chatIds = hashSetOf()
            metadataChatIds = chatIds
        }
        chatIds.add(chatId)
        transaction.bind(R.id.payload_chat_metadata_changed, chatIds)
    }

    fun addChatMiniAppChange(chatId: String) {
        var ids = miniAppChatIds
        if (ids == null) {
            ids = hashSetOf()
            miniAppChatIds = ids
        }
        ids.add(chatId)
        transaction.bind(R.id.payload_chat_miniapp_info_changed, ids)
    }

    fun addChatOrganizationChange(localId: Long) {
        var ids = organizationChatIds
        if (ids == null) {
            ids = hashSetOf()
            organizationChatIds = ids
        }
        ids.add(localId)
        transaction.bind(R.id.payload_chat_organizations_changed, ids)
    }

    /**
     * Only collects the id; classifying it as a thread or a chat happens in applyPendingChanges.
     */
    fun addThreadChat(localId: Long) {
        var threads = threadIds
        if (threads == null) {
            threads = PendingIdList()
            threadIds = threads
        }
        threads.put(localId, this)
    }

    fun addInsertedChat(localId: Long) {
        var chatIds = insertedChatIds
        if (chatIds == null) {
            chatIds = hashSetOf()
            insertedChatIds = chatIds
            transaction.bind(R.id.payload_chats_inserted, chatIds)
        }
        chatIds.add(localId)
    }

    fun addAllThreadChats(allChats: List<Long>) {
        allChats.forEach(this::addThreadChat)
    }

    fun addChatView(chatId: String) {
        var chatIds = viewedChatIds
        if (chatIds == null) {
            chatIds = hashSetOf()
            viewedChatIds = chatIds
            transaction.bind(R.id.payload_chat_view_changed, chatIds)
        }
        chatIds.add(chatId)
    }

    fun notifyCustomUserStatusesChanged() {
        transaction.bind(R.id.payload_custom_user_statuses_changed, true)
    }

    /**
     * Both arrays are merged into one pinned set, so chats that were unpinned and chats that were
     * newly pinned are both refreshed. Example: current [a, b] and new [b, c] give {a, b, c}.
     */
    fun updatePinnedChats(currentPinned: Array<String>, newPinned: Array<String>) {
        currentPinned.forEach { chatId ->
            this.addPinnedChat(chatId)
        }

        newPinned.forEach { chatId ->
            this.addPinnedChat(chatId)
        }
    }

    /**
     * Ids are merged into one AffectedFolders across calls; null custom folder ids are dropped.
     */
    fun addFolderChanges(mainFolderOrgIds: Set<String>, customFoldersIds: Set<String?>) {
        var cachedFolderChanges = folderChanges
        if (cachedFolderChanges == null) {
            cachedFolderChanges = AffectedFolders()
            folderChanges = cachedFolderChanges
            transaction.bind(R.id.payload_folders_changed, cachedFolderChanges)
        }
        cachedFolderChanges.mainFolderOrgIds.addAll(mainFolderOrgIds)
        cachedFolderChanges.customFoldersIds.addAll(customFoldersIds.filterNotNull())
    }

    /**
     * Each chat keeps its own insertion ordered set of message ids, so repeated ids are stored
     * once and the first order is kept.
     */
    fun addMessageChange(chatLocalId: Long, messageLocalId: Long) {
        var messages = messagesByChat
        if (messages == null) {
            messages = PendingIdList<MutableSet<Long>>()
            messagesByChat = messages
            transaction.bind(R.id.payload_message_changed, messages)
        }
        var set = messages.get(chatLocalId)
        if (set == null) {
            set = linkedSetOf()
            messages.put(chatLocalId, set)
        }
        set.add(messageLocalId)
    }

    /**
     * Only the first marker for a chat is kept, along with the payload current at that call; later
     * calls for the same chat change nothing.
     */
    fun addOwnerSeenMarker(chatInternalId: Long) {
        var markers = ownerSeenMarkers
        if (markers == null) {
            markers = PendingIdList<ChatUpdate>()
            ownerSeenMarkers = markers
            transaction.bind(R.id.payload_owner_seen_marker_changed, markers)
        }
        val existing = markers.get(chatInternalId)
        if (existing == null) {
            markers.put(chatInternalId, ChatUpdate(payload))
        }
    }

    fun notifyPersonalUserInfoChanged(userId: String?) {
        // A null userId throws NullPointerException before anything is bound.
        transaction.bind(R.id.payload_personal_user_info_changed, userId!!)
    }

    fun notifyPersonalPreferencesChanged() {
        transaction.bind(R.id.payload_personal_preferences_changed, true)
    }

    /**
     * The first call binds a new empty set and later calls do nothing.
     */
    fun notifyPinChatsChanged() {
        var pinChanges = this.pinChanges
        if (pinChanges == null) {
            pinChanges = hashSetOf()
            this.pinChanges = pinChanges
            transaction.bind(R.id.payload_pin_chats_changes, pinChanges)
        }
    }

    /**
     * The value bound is always true; the field only remembers that the flag was set.
     */
    fun notifyPrivacyChanged() {
        if (privacyChanged == null) {
            privacyChanged = true
        }
        transaction.bind(R.id.payload_privacy_changed, privacyChanged!!)
    }

    fun addRestrictedUser(userId: String) {
        var restrictions = restrictedUserIds
        if (restrictions == null) {
            restrictions = hashSetOf()
            restrictedUserIds = restrictions
            transaction.bind(R.id.payload_restrictions_changed, restrictions)
        }
        restrictions.add(userId)
    }

    /**
     * Duplicate ids collapse in the set, so applyPendingChanges looks each chat up only once.
     */
    fun addPinnedChat(chatId: String) {
        var pinnedChats = pinnedChatIds
        if (pinnedChats == null) {
            pinnedChats = hashSetOf()
            pinnedChatIds = pinnedChats
        }
        pinnedChats.add(chatId)
    }
}
