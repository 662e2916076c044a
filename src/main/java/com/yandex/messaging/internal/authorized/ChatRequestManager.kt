/*
 * Resolves chat requests to locally stored chat records and per-chat components, and fetches chats
 * that are not stored yet through the chat create controller. Records are cached per request and
 * components per record, so repeated requests share one component; a component built over a stub
 * record is rebuilt once a full record is available. The subscribe methods send requests through a
 * child-request subscription that first resolves a thread's parent chat, then builds a component,
 * info or delegate subscription for the concrete request (subscribeWithDelegate does this only
 * when no record is stored). Info subscriptions stay in a listener set, so onChatInvalidated can
 * push refreshed info to them. Most methods call dispatchers.checkThread(), so the manager is used
 * from one dispatcher thread.
 */
package com.yandex.messaging.internal.authorized

import app.factories.CoroutineDispatchers
import app.ui.util.CloseableDelegate
import java.io.Closeable
import com.yandex.messaging.CallDelegate
import com.yandex.messaging.Cancellable
import com.yandex.messaging.ChatAliasRequest
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ChatIdMapper as ChatRequestUtils
import com.yandex.messaging.CreateChannelRequest
import com.yandex.messaging.CreateFamilyChatRequest
import com.yandex.messaging.CreateGroupChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.InviteChatRequest
import com.yandex.messaging.InviteThreadChatRequest
import com.yandex.messaging.PrivateChatRequest
import com.yandex.messaging.StaffChatRequest
import com.yandex.messaging.ThreadChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.InviteThread
import com.yandex.messaging.internal.authorized.chat.ChatComponent2
import com.yandex.messaging.internal.authorized.ChatCreateController as ChatFetchController
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.storage.ChatInfoCache
import com.yandex.messaging.internal.storage.ChatStorage2 as ChatStorage
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import dagger.Lazy
import subscriptions.Subscription2 as Disposable
import app.collections3.ListenerSet
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import result.Result2
import javax.inject.Inject
import debug.Assertions

/**
 * Holds the record and component caches and the open info subscriptions; the init block requires
 * construction on the dispatcher thread.
 */
class ChatRequestManager @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val chatComponentBuilder: ChatComponent2.ChatComponentFactory,
    private val cacheStorage: MessengerCacheStorage,
    private val persistentChatReader: ChatStorage,
    private val createController: Lazy<ChatFetchController>,
    private val profileRemovedDispatcher: LifecycleDispatcher,
    private val chatInfoCache: ChatInfoCache
) {
    /**
     * onComponentReady fires once the component exists; onInfo fires again whenever
     * onChatInvalidated matches the chat or its parent chat, and does nothing by default.
     */
    interface ChatRequestCallback {
        fun onInfo(info: ChatInfo) {}
        fun onComponentReady(info: ChatInfo, chatComponent: ChatComponent2)
        fun onError(error: Error)
    }

    /**
     * Receives a resolved component; the returned Cancellable is kept by ChatCreationSubscription
     * until that subscription closes.
     */
    interface ChatComponentDelegate {
        fun attachComponent(chatComponent: ChatComponent2): Cancellable
    }

    /**
     * Gets the component once, or the error of the fetch; used by subscribeComponent and
     * chatComponentFlow.
     */
    interface ChatComponentCallback {
        fun onComponent(chatComponent: ChatComponent2)
        fun onError(error: Error)
    }

    /**
     * One component per record, looked up by PersistentChat equality; an entry is overwritten only
     * when a stub-backed component is upgraded in createChatComponent.
     */
    private val componentsByStorage = HashMap<PersistentChat, ChatComponent2>()
    /**
     * Last record read for each request; a cached stub is not trusted and is read again from
     * storage on every lookup.
     */
    private val recordsByRequest = HashMap<ChatRequest, PersistentChat>()
    /**
     * Open ChatInfoSubscriptions: each adds itself in its init and removes itself in close, and
     * onChatInvalidated walks the set.
     */
    private val subscriptions = ListenerSet<ChatInfoSubscription>()
    /**
     * A single iterator reused for every invalidation; onChatInvalidated resets it before each
     * walk.
     */
    private val subscriptionIterator = subscriptions.reusableIterator()

    /**
     * Returns the cached record if it is not a stub, otherwise reads storage and caches any
     * non-null result, stubs included. If storage returns null, a previously cached stub stays in
     * the map but null is returned.
     */
    private fun loadRecord(chatRequest: ChatRequest): PersistentChat? {
        recordsByRequest[chatRequest]?.takeIf { !it.isStub }?.let {
            return it
        }
        val record = persistentChatReader.getChatByRequest(chatRequest)
        if (record != null) {
            recordsByRequest[chatRequest] = record
        }
        return record
    }

    /**
     * Reuses the cached component unless it wraps a stub while the given record does not.
     * Examples: cached over a stub and given a full record, a new component replaces it; cached
     * over a full record, it is reused; cached over a stub and given a stub, it is reused.
     */
    private fun createChatComponent(storage: PersistentChat, chatRequest: ChatRequest): ChatComponent2 {
        dispatchers.checkThread()
        val component = componentsByStorage[storage]
        if (component != null && (!component.persistentChat().isStub || storage.isStub)) {
            return component
        }
        return chatComponentBuilder.create(storage, chatRequest).also { componentsByStorage[storage] = it }
    }

    /**
     * Fetches a chat for subscribeWithDelegate and hands the resolved component to the delegate.
     * It is created only inside ChildRequestSubscription, so request is already the child request.
     */
    private inner class ChatCreationSubscription(
        private val request: ChatRequest,
        private val delegate: ChatComponentDelegate
    ) : Disposable, ChatFetchController.ChatCreateCallback {
        private var createChatDisposable: Closeable? by CloseableDelegate()
        private var subOperation: Cancellable? by CallDelegate()

        init {
            // Starts the fetch at construction without looking at storage first.
            createChatDisposable = createController.get().fetchChat(request, this)
        }

        override fun onError(error: Error) {
        }

        override fun onChatId(chatId: String) {
            dispatchers.checkThread()
            // Drops the fetch handle before attaching, since the fetch has produced its result.
            createChatDisposable = null
            // requireNotNull throws if storage has no record for the returned id; the code relies
            // on the controller having stored the chat before calling back.
            val record = requireNotNull(loadRecord(ChatIdMapper.fromChatId(chatId)))
            subOperation = delegate.attachComponent(createChatComponent(record, request))
        }

        override fun close() {
            dispatchers.checkThread()
            // Clears whichever stage was reached: the pending fetch, or the handle returned by
            // attachComponent.
            createChatDisposable = null
            subOperation = null
        }
    }

    /**
     * Delivers a chat's component and info, then keeps listening for invalidations. record stays
     * null until the chat is resolved, so onChatChanged ignores invalidations before then.
     */
    private inner class ChatInfoSubscription(
        private val request: ChatRequest,
        private val delegate: ChatRequestCallback
    ) : Disposable, ChatFetchController.ChatCreateCallback {
        private var createChatDisposable: Closeable? by CloseableDelegate()
        private var record: PersistentChat? = null
        private var chatComponent: ChatComponent2? = null
        private var parentChatId: String? = null
        private var closed: Boolean = false
        init {
            // Registers before the lookup, so it is already in the listener set while a fetch is
            // pending.
            subscriptions.addListener(this)
            loadRecord(request)?.let {
                record = it
                chatComponent = createChatComponent(it, request)
                parentChatId = parseParentChatId(it.chatId)
                // For a stored chat the callback fires inside the constructor, before
                // subscribeInfo returns.
                delegate.onComponentReady(getChatInfo(it), chatComponent!!)
            } ?: run {
                createChatDisposable = createController.get().fetchChat(request, this)
            }
        }

        /**
         * Uses the valid cached info when there is one; otherwise reads it by internal id (the !!
         * throws if absent) and stores it in chatInfoCache under the chat id and this request.
         */
        private fun getChatInfo(chatStorage: PersistentChat): ChatInfo {
            return chatInfoCache.getValidChatInfo(chatStorage.chatId)
                ?: cacheStorage.getChatByInternalId(chatStorage.chatInternalId)!!
                    .also { info -> chatInfoCache.putChatInfo(chatStorage.chatId, request, info) }
        }

        override fun onError(error: Error) {
            dispatchers.checkThread()
            // These checks run only when Assertions is enabled; when it is disabled, an error that
            // arrives after close still reaches the delegate.
            if (!Assertions.isDisabled() && closed) {
                Assertions.fail("Chat request already closed")
            }
            if (!Assertions.isDisabled() && chatComponent != null) {
                Assertions.fail("Chat component already created")
            }
            delegate.onError(error)
        }

        override fun onChatId(chatId: String) {
            dispatchers.checkThread()
            if (!Assertions.isDisabled() && closed) {
                Assertions.fail("Chat request already closed")
            }
            if (!Assertions.isDisabled() && chatComponent != null) {
                Assertions.fail("Chat component already created")
            }
            if (!Assertions.isDisabled() && record != null) {
                Assertions.fail("Chat component already created")
            }
            // The returned id must map to a stored record, or requireNotNull throws.
            val storage = requireNotNull(loadRecord(ChatIdMapper.fromChatId(chatId)))
            parentChatId = parseParentChatId(storage.chatId)
            chatComponent = createChatComponent(storage, request)
            // Reads info straight from cacheStorage instead of through getChatInfo, so this path
            // does not fill chatInfoCache.
            delegate.onComponentReady(cacheStorage.getChatByInternalId(storage.chatInternalId)!!, chatComponent!!)
            // record is set after the callback, so an invalidation raised during onComponentReady
            // does not match this subscription yet.
            record = storage
        }

        /**
         * Matches the record's own id or, for a thread record, its parent chat's id; getChatInfo
         * then reads fresh info because onChatInvalidated has already invalidated the cached
         * entry.
         */
        fun onChatChanged(chatId: String) {
            ((record?.takeIf { chatId == it.chatId || chatId == parentChatId })
                ?.let {
                    delegate.onInfo(getChatInfo(it))
                })
        }

        /**
         * Marks the subscription closed for the assertions, drops a pending fetch and leaves the
         * listener set, so later invalidations call no onInfo.
         */
        override fun close() {
            dispatchers.checkThread()
            closed = true
            createChatDisposable = null
            subscriptions.removeListener(this)
            chatComponent = null
        }
    }

    /**
     * Works like ChatInfoSubscription but delivers only the component, once, and never joins the
     * listener set.
     */
    private inner class ComponentSubscription(
        private val request: ChatRequest,
        private val delegate: ChatComponentCallback
    ) : Disposable, ChatFetchController.ChatCreateCallback {
        private var createChatDisposable: Closeable? by CloseableDelegate()
        private var record: PersistentChat? = null
        private var chatComponent: ChatComponent2? = null
        private var closed: Boolean = false

        init {
            loadRecord(request)?.let {
                record = it
                chatComponent = createChatComponent(it, request).also { component -> delegate.onComponent(component) }
            } ?: run {
                createChatDisposable = createController.get().fetchChat(request, this)
            }
        }

        override fun onError(error: Error) {
            dispatchers.checkThread()
            if (!Assertions.isDisabled() && closed) {
                Assertions.fail("Chat request already closed")
            }
            if (!Assertions.isDisabled() && chatComponent != null) {
                Assertions.fail("Chat component already created")
            }
            delegate.onError(error)
        }

        override fun onChatId(chatId: String) {
            dispatchers.checkThread()
            if (!Assertions.isDisabled() && closed) {
                Assertions.fail("Chat request already closed")
            }
            if (!Assertions.isDisabled() && chatComponent != null) {
                Assertions.fail("Chat component already created")
            }
            if (!Assertions.isDisabled() && record != null) {
                Assertions.fail("Chat component already created")
            }
            val storage = requireNotNull(loadRecord(ChatIdMapper.fromChatId(chatId)))
            // The component is delivered before record is set; the assertions above treat a second
            // onChatId as an error.
            chatComponent = createChatComponent(storage, request).also { component -> delegate.onComponent(component) }
            record = storage
        }

        override fun close() {
            dispatchers.checkThread()
            closed = true
            createChatDisposable = null
            chatComponent = null
        }
    }

    /**
     * Resolves a request's parent chat first, then builds the real subscription through
     * childRequest. Requests without a parent go straight to childRequest; thread requests either
     * use the stored parent record or fetch the parent, with this object as the fetch callback.
     * childRequest is nulled on close, so a parent result that arrives later creates nothing.
     */
    private inner class ChildRequestSubscription(
        private val request: ChatRequest,
        private val onParentError: (Error) -> Unit = {},
        childRequest: (ChatRequest) -> Disposable?
    ) : Disposable, Cancellable, ChatFetchController.ChatCreateCallback {
        private var createChatDisposable: Closeable? by CloseableDelegate()
        private var childDisposable: Closeable? by CloseableDelegate()
        private var childRequest: ((ChatRequest) -> Disposable?)? = childRequest

        init {
            val parent = resolveParentRequest(request)
            if (parent == null) {
                // No parent: the child is built synchronously for the request as given.
                childDisposable = childRequest.invoke(request)
            } else {
                loadRecord(parent)?.let {
                    // Parent stored: the child request is derived from the parent's chat id.
                    childDisposable = childRequest?.invoke(resolveChildRequest(it.chatId))
                } ?: run {
                    // Parent not stored: the parent's fetch result arrives through onChatId or
                    // onError.
                    createChatDisposable = createController.get().fetchChat(parent, this)
                }
            }
        }

        // Cancel is the same as close, so this object also serves as the Cancellable that
        // subscribeWithDelegate returns.
        override fun cancel() {
            close()
        }

        // A parent failure goes to onParentError only while no child exists and the subscription
        // is not closed; a child that is itself a fetch callback also receives the error.
        override fun onError(error: Error) {
            dispatchers.checkThread()
            // The parent fetch failed, so no child request was issued to hear of it.
            if (childDisposable == null && childRequest != null) {
                onParentError(error)
            }
            (childDisposable as? ChatFetchController.ChatCreateCallback)?.onError(error)
        }

        override fun onChatId(chatId: String) {
            dispatchers.checkThread()
            createChatDisposable = null
            // After close childRequest is null, so a late parent id builds no child.
            childDisposable = childRequest?.invoke(resolveChildRequest(chatId))
        }

        override fun close() {
            dispatchers.checkThread()
            childRequest = null
            createChatDisposable = null
            childDisposable = null
        }

        // Only InviteThread requests are rewritten: the parent's chat id becomes a thread id
        // carrying request.threadId and is mapped back to a request. If that mapping gives null,
        // or for any other request type, the original request is returned.
        private fun resolveChildRequest(chatId: String): ChatRequest {
            if (request is InviteThread) {
                ChatRequestUtils.fromChatId(ChatId.parse(chatId).withThread(request.threadId).id)?.let { return it }
            }
            return request
        }
    }

    /**
     * Returns the parent chat id only for ids that parse as thread ids; a plain chat id or an
     * unparsable string gives null.
     */
    private fun parseParentChatId(chatId: String): String? {
        return (ChatId.parseOrNull(chatId) as? ChatId.ThreadId)?.parentChatId?.id
    }

    // Thread requests resolve to the request of their parent chat; other requests have none.
    private fun resolveParentRequest(request: ChatRequest): ChatRequest? {
        return request.map(object : ChatRequest.ChatRequestVisitor<ChatRequest?> {
            override fun visitExisting(existing: ExistingChatRequest): ChatRequest? {
                // An existing-chat request counts as a thread when its id parses as a thread id;
                // its parent chat is then requested by that parent's id.
                return parseParentChatId(existing.getChatId())?.let(ChatIdMapper::fromChatId)
            }

            override fun visitAlias(chatAliasRequest: ChatAliasRequest) = null
            override fun visitThread(request: ThreadChatRequest) = request.parent()
            override fun visitInviteThread(request: InviteThreadChatRequest) = request.parent()

            override fun visitCreateGroup(request: CreateGroupChatRequest) = null
            override fun visitCreateFamily(request: CreateFamilyChatRequest) = null
            override fun visitCreateChannel(createChannel: CreateChannelRequest) = null
            override fun visitInvite(request: InviteChatRequest) = null
            override fun visitStaff(request: StaffChatRequest) = null
            override fun visitPrivate(request: PrivateChatRequest) = null
            override fun visitNone() = null
        })
    }

    init {
        // The manager must be constructed on the dispatcher thread.
        dispatchers.checkThread()
    }

    /**
     * Emits each component the subscription delivers. Errors are not emitted, and the result of
     * trySend is ignored, so a value the channel refuses is lost. The subscription is closed when
     * collection stops.
     */
    fun chatComponentFlow(chatRequest: ChatRequest) = channelFlow<ChatComponent2> {
        val sub = subscribeComponent(
            chatRequest,
            object : ChatComponentCallback {
                override fun onError(error: Error) {
                }

                override fun onComponent(chatComponent: ChatComponent2) {
                    trySend(chatComponent)
                }
            }
        )
        awaitClose { sub?.close() }
    }

    /**
     * Both the first component-ready info and later invalidation info become Success, and fetch
     * errors become Failure, so collectors get a stream of results until they cancel.
     */
    fun chatInfoFlow(chatRequest: ChatRequest) = channelFlow<Result2<ChatInfo, Error>> {
        val sub = subscribeInfo(
            chatRequest,
            object : ChatRequestCallback {
                override fun onComponentReady(info: ChatInfo, chatComponent: ChatComponent2) {
                    trySend(Result2.Success(info))
                }

                override fun onInfo(info: ChatInfo) {
                    trySend(Result2.Success(info))
                }

                override fun onError(error: Error) {
                    trySend(Result2.Failure(error))
                }
            }
        )
        awaitClose { sub?.close() }
    }

    /**
     * Drops the cached info for chatId first, so each matching subscription's getChatInfo reads it
     * again; then every open info subscription is told, and each filters by its own id and parent
     * id. Unlike the other public methods it does not check the thread.
     */
    fun onChatInvalidated(chatId: String) {
        chatInfoCache.invalidate(chatId)
        subscriptionIterator.reset()
        while (subscriptionIterator.hasNext()) {
            subscriptionIterator.next().onChatChanged(chatId)
        }
    }

    /**
     * Returns an empty Cancellable once the profile lifecycle is destroyed. A stored record is
     * attached directly without a subscription; otherwise the request goes through
     * ChildRequestSubscription with the default no-op parent-error handler, so a failed parent
     * fetch reaches the delegate through no callback.
     */
    fun subscribeWithDelegate(chatRequest: ChatRequest, delegate: ChatComponentDelegate): Cancellable {
        dispatchers.checkThread()
        return if (profileRemovedDispatcher.isDestroyed()) {
            return Cancellable.empty()
        } else loadRecord(chatRequest)?.let {
            return delegate.attachComponent(createChatComponent(it, chatRequest))
        } ?: ChildRequestSubscription(chatRequest) {
            ChatCreationSubscription(it, delegate)
        }
    }

    /**
     * Always wraps the request in ChildRequestSubscription, even for stored chats;
     * ChatInfoSubscription then serves a stored chat synchronously. Parent fetch failures go to
     * delegate.onError.
     */
    fun subscribeInfo(chatRequest: ChatRequest, delegate: ChatRequestCallback) : Disposable {
        dispatchers.checkThread()
        return if (profileRemovedDispatcher.isDestroyed()) {
            return Disposable.EMPTY
        } else {
            ChildRequestSubscription(chatRequest, delegate::onError) {
                ChatInfoSubscription(
                it,
                delegate
            )
            }
        }
    }

    /**
     * Same shape as subscribeInfo, but builds a ComponentSubscription; after the profile lifecycle
     * is destroyed it returns Disposable.EMPTY.
     */
    fun subscribeComponent(chatRequest: ChatRequest, delegate: ChatComponentCallback) : Disposable {
        dispatchers.checkThread()
        return if (profileRemovedDispatcher.isDestroyed()) {
            return Disposable.EMPTY
        } else {
            ChildRequestSubscription(chatRequest, delegate::onError) {
                ComponentSubscription(
                it,
                delegate
            )
            }
        }
    }

    /**
     * Synchronous lookup: returns null when no record is stored and may create and cache a
     * component. Unlike the subscribe methods it does not check the destroyed state.
     */
    fun getChatComponent(chatRequest: ChatRequest): ChatComponent2? {
        dispatchers.checkThread()
        return loadRecord(chatRequest)?.let {
            createChatComponent(it, chatRequest)
        }
    }

    /**
     * Maps the id to a request and then looks it up like getChatComponent.
     */
    fun getChatComponentById(chatId: String): ChatComponent2? {
        dispatchers.checkThread()
        return getChatComponent(ChatIdMapper.fromChatId(chatId))
    }
}
