/*
 * Pages one chat's media messages from the messaging server into a paging data source, with
 * message timestamps serving as history ids. Each load runs in a coroutine on the IO scope. It
 * requests one page in a single direction, builds the messages and keeps only those of this chat,
 * and writes them to the cache in one transaction. It then reads the displayable items back
 * through a cursor over those ids. Results and errors reach the caller only through the
 * LoadCallback, and cancel() stops pending loads; channels yield an empty result.
 */
package chat.mediahistory

import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.net.entities.GetMediaMessagesParams
import com.yandex.messaging.core.net.entities.MediaMessageListData
import com.yandex.messaging.core.net.entities.RequestMessageType
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.net.getMediaMessages
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.paging.DataSource2
import app.factories.CoroutineDispatchers
import app.history.callbackFlow
import app.common.ThreadUtils
import app.timeline.di.MessageBuilder
import app.mediabrowser.BaseMediaBrowserLoader
import app.mediabrowser.LocalMessageSource
import result.ApiError
import result.ApiErrorException
import result.Result2
import debug.Assertions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

class MediaHistoryPager(
    private val chatId: String,
    private val sessionId: String?,
    private val database: AppDatabase,
    private val storage: MessengerCacheStorage,
    private val userScopeBridge: UserComponentScheduler,
    private val dispatchers: CoroutineDispatchers,
    private val messageTypes: Array<RequestMessageType>,
    private val dataReader: BaseMediaBrowserLoader,
    private val messageBuilder: MessageBuilder,
) : DataSource2 {

    /**
     * All loads launch here on the IO dispatcher; cancel() cancels this scope's job, so loads
     * launched afterwards never run.
     */
    private val scope: CoroutineScope = CoroutineScope(dispatchers.io)

    /**
     * Resolved on first use on the IO thread; if the chat is missing, requireNotNull throws, and
     * loadMessagesCb reports that as error 0.
     */
    private val chatInfo: ChatInfo by lazy {
        val chatView = requireNotNull(database.chatsDao().findByChatId(chatId))
        ChatInfo.fromEntity(chatView)
    }

    private val remoteChatId: String? by lazy {
        storage.getChatServerId(chatInfo.chatId)
    }

    /**
     * Takes the messaging API from the first value the user scope emits, and turns an API failure
     * into ApiErrorException carrying its code.
     */
    private suspend fun requestMessages(startId: Long, before: Int, after: Int): MediaMessageListData {
        val params = GetMediaMessagesParams(chatId, remoteChatId, startId, before, after, messageTypes, sessionId)
        return when (val result = userScopeBridge.callbackFlow().first().getMessagingApi()
            .getMediaMessages<Result2<MediaMessageListData, ApiError>>(params)) {
            is Result2.Failure -> throw ApiErrorException(result.error.code)
            is Result2.Success -> result.value
        }
    }

    /**
     * Timestamps are both the history ids for the cursor query and the edges of the fetched range.
     */
    private fun List<Message>.mapToIds(): List<Long> = map { it.timestamp }

    /**
     * If a page has no readable items, this recurses from one past the fetched edge while the
     * server reports more in that direction; e.g. before=12 with timestamps 100..150 and hasPrev
     * gives next start 99, after=12 with hasNext gives 151.
     */
    private suspend fun loadMessages(startId: Long, before: Int, after: Int): DataSource2.Result {
        // Either before or after could be provided, but not both
        if (!Assertions.isDisabled() && !((before > 0) xor (after > 0))) {
            Assertions.fail("Can download only in one direction.")
        }

        if (chatInfo.isChannel) {
            return DataSource2.Result.empty()
        }

        val mediaData = requestMessages(startId, before, after)
        val builtMessages = messageBuilder.buildMessages(mediaData.messages.toTypedArray())
            ?.filterNotNull()
            ?.filter { it.chatId == chatId }

        // Also empty when every returned message belonged to another chat and was filtered out.
        if (builtMessages.isNullOrEmpty() || !dataReader.isFetchResultAccepted(mediaData)) {
            return DataSource2.Result.empty()
        }

        // Saved before reading so the cursor below finds these messages by history id.
        saveMessages(builtMessages)

        // use closes the cursor once items are read, even if readItems throws.
        val items = requestCursor(builtMessages.mapToIds()).use {
            dataReader.readItems(it, mediaData)
        }.ifEmpty {
            // Nothing readable on this page: continue from the edge of the fetched range
            val nextStartId = if (before > 0 && mediaData.info.hasPrev) {
                builtMessages.mapToIds().minOrNull()?.let { it - 1 }
            } else if (after > 0 && mediaData.info.hasNext) {
                builtMessages.mapToIds().maxOrNull()?.let { it + 1 }
            } else {
                null
            }
            // Recursion stops once hasPrev or hasNext reports nothing more in the requested
            // direction.
            return if (nextStartId == null) {
                DataSource2.Result.empty()
            } else {
                loadMessages(nextStartId, before, after)
            }
        }
        return DataSource2.Result(items, hasNext = mediaData.info.hasNext, hasPrev = mediaData.info.hasPrev)
    }

    /**
     * One transaction for the whole page, synced once at the end; must run off the main thread.
     */
    private fun saveMessages(messages: List<Message>) {
        ThreadUtils.requireNotMainThread()
        val storeChat = PersistentChat.create(chatInfo)
        storage.beginTransaction().use { transaction ->
            messages.forEach {
                transaction.processMessage(storeChat, it, true)
            }
            transaction.syncAll()
        }
    }

    private fun requestCursor(messageIds: List<Long>): MessageCursor {
        ThreadUtils.requireNotMainThread()
        return storage.getMessagesCursorByHistoryIds(chatInfo.chatInternalId, messageIds, true)
    }

    /**
     * CancellationException is rethrown so cancelling the scope does not reach the callback as an
     * error.
     */
    private fun loadMessagesCb(startId: Long, before: Int, after: Int, callback: DataSource2.LoadCallback) {
        scope.launch {
            try {
                // API errors go to the callback with their code, other failures with 0 (no status), so
                // the loader can retry.
                callback.onResult(loadMessages(startId, before, after))
            } catch (e: ApiErrorException) {
                callback.onError(e.code)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                callback.onError(0)
            }
        }
    }

    override fun cancel() {
        scope.coroutineContext.cancel()
    }

    /**
     * Starts one below the key so the item with that key is not fetched again; key 500 starts at
     * 499 and loads pageSize older messages.
     */
    fun loadBeforeKey(key: Long, pageSize: Int, callback: DataSource2.LoadCallback) {
        loadMessagesCb(key - 1, pageSize, 0, callback)
    }

    /**
     * Starts one above the key, loading pageSize newer messages, e.g. key 500 starts at 501.
     */
    fun loadAfterKey(key: Long, pageSize: Int, callback: DataSource2.LoadCallback) {
        loadMessagesCb(key + 1, 0, pageSize, callback)
    }

    fun getItemKey(item: LocalMessageSource): Long = item.key

    override fun loadInitial(callback: DataSource2.LoadCallback) {
        // Long.MAX_VALUE as start with before=12 asks for the newest page.
        loadMessagesCb(Long.MAX_VALUE, INITIAL_PAGE_SIZE, 0, callback)
    }

    override fun loadBefore(
        key: Any,
        pageSize: Int,
        callback: DataSource2.LoadCallback
    ) {
        // The key must be a Long; any other type throws ClassCastException on the caller's thread,
        // before any coroutine starts.
        loadBeforeKey(key as Long, pageSize, callback)
    }

    override fun loadAfter(
        key: Any,
        pageSize: Int,
        callback: DataSource2.LoadCallback
    ) {
        loadAfterKey(key as Long, pageSize, callback)
    }

    /**
     * Returns the same key values that loadBefore and loadAfter later receive.
     */
    override fun getKey(item: Any): Any = getItemKey(item as LocalMessageSource)

    companion object {
        const val INITIAL_PAGE_SIZE = 12
    }
}
