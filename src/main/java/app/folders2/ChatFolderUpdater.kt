/*
 * Recomputes which filters each chat matches, stores the result and reports the affected chat IDs
 * to a ChatChangeTracker. onFiltersChanged rematches every chat against a filter list supplied by
 * the caller. onChatsUpdated reloads the stored filters and rematches only the listed chats, so
 * the chats table must already hold their rows. Both paths go through updateChatFolders, which
 * compares the stored filter IDs with a fresh match and acts only when they differ. When they
 * differ, it replaces the stored IDs and reports the chat together with every chat still linked to
 * a changed filter.
 */
package app.folders2

import app.folders4.ChatFilterMatcher
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.chats.ChatViewEntity
import com.yandex.messaging.core.db.folders.FilterEntity
import com.yandex.messaging.internal.ChatIdUtils
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.storage.ChatChangeTracker
import ids.PendingIdList
import ids.iterator
import sets.SetUtils
import debug.Assertions
import javax.inject.Inject

internal class ChatFolderUpdater @Inject constructor(
    private val appDatabase: AppDatabase,
    private val chatFilterMatcher: ChatFilterMatcher
) {
    /**
     * Resolved once, on first use, then reused for every later lookup.
     */
    private val foldersDao by lazy { appDatabase.foldersStore }

    /**
     * Converts each entity to a filter model and returns the filter IDs the matcher picks for this
     * chat. The result is compared directly with the stored IDs.
     */
    private fun matchFolders(chat: ChatViewEntity, filters: List<FilterEntity>): Set<String> {
        return chatFilterMatcher.filterChats(
            chatInfo = ChatInfo.fromChat(chat),
            filters = filters.map { it.toFilterModel() }
        )
    }

    private fun isThread(chat: ChatViewEntity): Boolean {
        return ChatIdUtils.isThread(chat.chatId)
    }

    /**
     * Collects the chats stored under each changed filter, merges duplicates and reports them all
     * as new IDs with an empty old set. If no chat is found, nothing is reported.
     */
    private fun collectChangedFolders(changedFolders: Set<String>, changes: ChatChangeTracker) {
        val allAffectedChats = changedFolders
            .flatMap { folderId -> foldersDao.getChatIdsForFilter(folderId) }
            .toSet()
        if (allAffectedChats.isNotEmpty()) {
            changes.addFolderChanges(
                oldIds = emptySet(),
                newIds = allAffectedChats
            )
        }
    }

    private fun updateChatFolders(
        chat: ChatViewEntity,
        filters: List<FilterEntity>,
        changes: ChatChangeTracker
    ) {
        val chatId = chat.chatId
        val oldFolderIds = foldersDao.getFilterIdsForChat(chatId).toSet()
        val newFolderIds = matchFolders(chat, filters)

        // Equal sets mean no write and no report. For example, stored {a, b} against a match of
        // {b, c} differs, so the chat is rewritten to [b, c] and reported.
        if (oldFolderIds != newFolderIds) {
            // The IDs SetUtils.diff yields for the old and new sets decide which filters' chats
            // are re-reported.
            val changedFolders = SetUtils.diff(oldFolderIds, newFolderIds)
            // Stored filters are replaced before collecting, so the lookups below already see this
            // chat's new folders; the chat itself is reported directly, since folders it left no
            // longer list it.
            foldersDao.replaceChatFilters(chatId, newFolderIds.toList())
            collectChangedFolders(changedFolders, changes)
            changes.addFolderChanges(
                oldIds = emptySet(),
                newIds = setOf(chatId)
            )
        }
    }

    fun onFiltersChanged(filters: List<FilterEntity>, changesCollector: ChatChangeTracker) {
        // Uses the passed filters rather than the stored ones.
        for (chat in appDatabase.chatStatesDao.getAllChats()) {
            updateChatFolders(chat, filters, changesCollector)
        }
    }

    /** Call this after chats replaced */
    fun onChatsUpdated(updatedChats: PendingIdList, changesCollector: ChatChangeTracker) {
        // Loaded once and shared by every chat in the batch.
        val filters = foldersDao.getAllFilters()
        val chatStatesDao = appDatabase.chatStatesDao

        for (chatId in updatedChats) {
            val chat = chatStatesDao.findChat(chatId)
            if (chat == null) {
                // With assertions disabled, a missing row is skipped silently.
                if (!Assertions.areDisabled()) {
                    Assertions.fail("Record in chats table must exist before")
                }
                continue
            }
            // Thread chats are never rematched or stored under filters here.
            if (isThread(chat)) {
                if (!Assertions.areDisabled()) {
                    Assertions.fail("For now threads do not appear in folders")
                }
                continue
            }

            updateChatFolders(chat, filters, changesCollector)
        }
    }
}
