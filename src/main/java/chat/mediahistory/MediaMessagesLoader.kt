/*
 * Pages a chat's media messages for DataSource2 by timestamp: the server reply fills the local
 * cache, and each page is read back from that cache. A load call casts its key to a timestamp and
 * picks the older or newer direction from newestFirst. For a remote chat it then calls
 * MessagingApi through UserComponentScheduler. The reply is built into messages, filtered to this
 * chat and saved to MessengerCacheStorage, and the page is then read through the subclass's
 * queryMessages. Subclasses supply the message types, the cache query and optionally the item key.
 * Subscriptions are attached to a main-looper coroutine scope whose context cancel() cancels.
 */
package chat.mediahistory

import android.os.Handler
import android.os.Looper
import app.factories.attachCloseable
import app.timeline.di.MessageBuilder
import com.yandex.messaging.core.net.entities.GetMediaMessagesParams
import com.yandex.messaging.core.net.entities.MediaMessageListData
import com.yandex.messaging.core.net.entities.RequestMessageType
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.paging.DataSource2
import com.yandex.messaging.paging.DataSource2.LoadCallback
import app.mediabrowser.LocalMessageSource
import com.yandex.messaging.Cancellable
import com.yandex.messaging.internal.authorized.AuthorizedComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.cancel

abstract class MediaMessagesLoader<T : LocalMessageSource>(
    private val chatId: String,
    private val storage: MessengerCacheStorage,
    private val userScopeBridge: UserComponentScheduler,
    private val messageBuilder: MessageBuilder,
    private val newestFirst: Boolean
) : DataSource2 {
    /**
     * The handler and the scope's dispatcher share the main looper, so coroutines in this scope
     * run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val scope: CoroutineScope = CoroutineScope(mainHandler.asCoroutineDispatcher())

    /**
     * The chat is looked up on first use and kept for the loader's life. A null result is cached
     * too, so a chat stored later is not seen by this instance.
     */
    private val chatState: Lazy<ChatInfo?> = lazy { resolveChatState() }

    protected abstract fun getMessageTypes(): Array<RequestMessageType>

    private fun getChatKey(): String? = storage.getChatServerId(chatId)

    protected abstract fun queryMessages(
        chatInfo: ChatInfo,
        timestampCeiling: Long,
        timestampFloor: Long,
        limit: Int
    ): List<T>

    /**
     * The unchecked cast assumes the pager hands back items that this loader produced; an item
     * without a key maps to 0L.
     */
    override fun getKey(loadedItem: Any): Any {
        @Suppress("UNCHECKED_CAST")
        return getItemKey(loadedItem as T) ?: 0L
    }

    protected fun isNewestFirst(): Boolean = newestFirst

    override fun loadAfter(
        requestKey: Any, pageSize: Int,
        callback: LoadCallback
    ) {
        // The key must be a Long timestamp; any other type throws ClassCastException here.
        loadNewerPage(requestKey as Long, pageSize, callback)
    }

    override fun loadBefore(
        requestKey: Any, pageSize: Int,
        callback: LoadCallback
    ) {
        return loadOlderPage(requestKey as Long, pageSize, callback)
    }

    private fun fetchOlderPage(
        chatInfo: ChatInfo,
        requestTimestamp: Long,
        pageSize: Int,
        callback: LoadCallback,
    ) {
        // This runs once per server reply. When the cache yields nothing new, it starts another
        // fetch from the oldest returned timestamp instead of reporting, so one load can make
        // several requests and only the last reply reaches the callback.
        val observer: (MediaMessageListData) -> Unit = { data: MediaMessageListData ->
            val messages = messageBuilder
                .buildMessages(data.messages.toTypedArray())
                ?.filterNotNull()
                ?.filter { it.chatId == chatInfo.chatId }
            saveMessages(messages)
            val firstMessage = messages?.firstOrNull()
            val timestampCeiling = if (messages == null || firstMessage == null) {
                0L
            } else {
                firstMessage.timestamp
            }
            val cached = queryOlderMessages(chatInfo, requestTimestamp, pageSize, timestampCeiling - 1)
            if (cached.isEmpty() && messages != null && messages.isNotEmpty() && data.info.hasPrev) {
                fetchOlderPage(chatInfo, timestampCeiling, pageSize, callback)
            } else {
                // The server's hasNext and hasPrev pass through unchanged when newestFirst is true
                // and are swapped otherwise, so the flags follow the display order.
                val result = DataSource2.Result(
                    page = cached,
                    hasNext = if (newestFirst) data.info.hasNext else data.info.hasPrev,
                    hasPrev = if (newestFirst) data.info.hasPrev else data.info.hasNext,
                )
                callback.onResult(result)
            }
        }
        // The page size goes in the fourth argument here and in the fifth in fetchNewerPage; the
        // other slot is 0.
        val params = GetMediaMessagesParams(chatInfo.chatId, getChatKey(), requestTimestamp, pageSize, 0, getMessageTypes())
        // The error code goes straight to the caller's callback, with no retry.
        requestMediaMessages(params, observer) { code ->
            callback.onError(code)
        }
    }

    private fun fetchNewerPage(
        chatInfo: ChatInfo,
        requestTimestamp: Long,
        pageSize: Int,
        callback: LoadCallback,
    ) {
        val observer: (MediaMessageListData) -> Unit = { data: MediaMessageListData ->
            val messages = messageBuilder
                .buildMessages(data.messages.toTypedArray())
                ?.filterNotNull()
                ?.filter { it.chatId == chatInfo.chatId }
            saveMessages(messages)
            val lastMessage = messages?.lastOrNull()
            var timestampFloor = if (messages == null || lastMessage == null) {
                Long.MAX_VALUE
            } else {
                lastMessage.timestamp
            }
            val cached = queryNewerMessages(chatInfo, requestTimestamp, pageSize, timestampFloor + 1)
            if (cached.isEmpty() && messages != null && messages.isNotEmpty() && data.info.hasNext) {
                fetchNewerPage(chatInfo, timestampFloor, pageSize, callback)
            } else {
                val result = DataSource2.Result(
                    page = cached,
                    hasNext = if (newestFirst) data.info.hasNext else data.info.hasPrev,
                    hasPrev = if (newestFirst) data.info.hasPrev else data.info.hasNext,
                )
                callback.onResult(result)
            }
        }
        val params = GetMediaMessagesParams(chatInfo.chatId, getChatKey(), requestTimestamp, 0, pageSize, getMessageTypes())
        requestMediaMessages(params, observer) { code ->
            callback.onError(code)
        }
    }

    private fun fetchNewerIfRemote(
        timestamp: Long,
        pageSize: Int,
        callback: LoadCallback,
    ) {
        val chatInfo = getChatState()
        // A chat missing from storage, or one with a local chat id, gets an empty page at once and
        // no network request.
        if (chatInfo != null && !ChatNamespaces.isLocalChatId(chatInfo.chatId)) {
            fetchNewerPage(chatInfo, timestamp, pageSize, callback)
        } else {
            DataSource2.Result.EMPTY_FACTORY.empty()
                .let { callback.onResult(it) }
        }
    }

    private fun fetchOlderIfRemote(
        timestamp: Long,
        pageSize: Int,
        callback: LoadCallback,
    ) {
        val chatInfo = getChatState()
        if (chatInfo != null && !ChatNamespaces.isLocalChatId(chatInfo.chatId)) {
            fetchOlderPage(chatInfo, timestamp, pageSize, callback)
        } else {
            callback.onResult(DataSource2.Result.EMPTY_FACTORY.empty())
        }
    }

    private fun queryOlderMessages(
        chatInfo: ChatInfo,
        startTimestamp: Long,
        limit: Int,
        timestampFloor: Long
    ): List<T> {
        // The floor goes first and the start timestamp second; in the traced examples the smaller
        // bound comes first in both directions (799, 1000 and 1000, 1201).
        return queryMessages(chatInfo, timestampFloor, startTimestamp, limit)
    }

    private fun queryNewerMessages(
        chatInfo: ChatInfo,
        timestampFloor: Long,
        limit: Int,
        timestampCeiling: Long,
    ): List<T> {
        return queryMessages(chatInfo, timestampFloor, timestampCeiling, limit)
    }

    private fun saveMessages(messages: List<Message>?) {
        // Nothing is saved when the chat is unknown or the reply built no message list.
        getChatState()?.let { chatInfo -> PersistentChat.create(chatInfo) }
            ?.let { persistentChat ->
                if (messages == null) return@let
                // All messages of one reply go through a single transaction, with syncAll after
                // the last one; use closes the transaction afterwards.
                storage.beginTransaction().use { transaction ->
                    val it = messages.iterator()
                    while (it.hasNext()) {
                        transaction.processMessage(persistentChat, it.next(), true)
                    }
                    transaction.syncAll()
                }
            }
    }

    private fun resolveChatState(): ChatInfo? {
        return storage.getChatByChatId(chatId)
    }

    private fun requestMediaMessages(
        params: GetMediaMessagesParams,
        successListener: (MediaMessageListData) -> Unit,
        errorListener: (Int) -> Unit
    ) {
        // The delegate receives an AuthorizedComponent, and the request is made through that
        // component's MessagingApi.
        val sub = userScopeBridge.createSubscription(object : UserComponentScheduler.SubscriptionDelegate {
            override fun createSubscription(component: AuthorizedComponent): Cancellable =
            component.getMessagingApi().getMediaMessages(MediaListCallback(successListener, errorListener), params)
        })
        // This binds the subscription to the scope's context, the same context that cancel()
        // cancels.
        sub.attachCloseable(scope.coroutineContext)
    }

    protected fun getChatState(): ChatInfo? = chatState.value

    open fun getItemKey(item: T): Long? = item.key

    protected fun getStorage(): MessengerCacheStorage = storage

    open fun loadNewerPage(
        timestamp: Long,
        pageSize: Int,
        callback: LoadCallback
    ) {
        // With newestFirst false the directions swap, so "newer" in display order fetches older
        // server pages.
        if (newestFirst) {
            fetchNewerIfRemote(timestamp, pageSize, callback)
        } else {
            fetchOlderIfRemote(timestamp, pageSize, callback)
        }
    }

    open fun loadOlderPage(
        timestamp: Long,
        pageSize: Int,
        callback: LoadCallback
    ) {
        // This is the reverse of loadNewerPage for each value of newestFirst.
        if (newestFirst) {
            fetchOlderIfRemote(timestamp, pageSize, callback)
        } else {
            fetchNewerIfRemote(timestamp, pageSize, callback)
        }
    }

    override fun cancel() {
        // A null token removes every pending callback and message posted through this handler.
        mainHandler.removeCallbacksAndMessages(null)
        scope.coroutineContext.cancel()
    }


    /**
     * Adapts MessagingApi's untyped callback to two lambdas; onResult assumes the response is a
     * MediaMessageListData and throws ClassCastException otherwise.
     */
    internal class MediaListCallback(
        private val onSuccess: (MediaMessageListData) -> Unit,
        private val onError: (Int) -> Unit
    ) : MessagingApi.ErrorCallback<Any> {
        override fun onResult(response: Any) {
            deliverResponse(response as MediaMessageListData)
        }

        fun deliverResponse(response: MediaMessageListData) {
            onSuccess(response)
        }

        override fun onError(error: Int): Boolean {
            onError(error)
            return true
        }
    }
}
