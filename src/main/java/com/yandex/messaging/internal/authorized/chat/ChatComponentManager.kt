/*
 * Supplies chat components for a chat request in two ways: as main-thread readers built from a
 * stored chat, or as flows and callbacks driven by the authorized user component on the logic
 * looper. The main-thread lookup resolves a PersistentChat through chatStorages or the database,
 * then returns a ChatComponent kept weakly in readerCache or builds a new one. The flow and
 * listener paths receive ChatComponent2 instances on the logic looper and post each one's
 * persistent chat to the main thread, filling chatStorages so later reader lookups can skip the
 * database. Both maps are read and written only on the main thread.
 */
package com.yandex.messaging.internal.authorized.chat

import android.os.Handler
import android.os.Looper
import app.asserts.Assertions
import app.common.ThreadUtils
import app.factories.CoroutineDispatchers
import app.subscription.Subscription2
import com.yandex.messaging.Cancellable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.ChatRequestManager
import com.yandex.messaging.internal.authorized.UserComponentFlows
import com.yandex.messaging.internal.authorized.UserComponentManager
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.storage.ChatStorage2
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.profile.ProfileCoroutineScope
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.withContext
import result.Result2

class ChatComponentManager @Inject constructor(
    @Named("messenger_logic") private val logicLooper: dagger.Lazy<Looper>,
    private val userScopeBridge: UserComponentScheduler,
    private val userComponentHolder: UserComponentManager,
    private val persistentChatReader: ChatStorage2,
    private val scopeReaderBuilder: ChatComponent.ComponentBuilder,
    private val dispatchers: CoroutineDispatchers,
    private val profileCoroutineScope: ProfileCoroutineScope,
) {
    /**
     * Carries work from the logic looper to the main thread, where the two maps live.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Request-to-stored-chat cache; entries are added here but never removed.
     */
    private val chatStorages = HashMap<ChatRequest, PersistentChat>()

    // Readers are cached weakly per persistent chat.
    private val readerCache = HashMap<PersistentChat, WeakReference<ChatComponent>>()

    /**
     * While the database is not ready this yields null, so the caller returns no reader.
     */
    private fun findPersistentChat(request: ChatRequest): PersistentChat? =
        if (persistentChatReader.isDatabaseReady) persistentChatReader.getChatByRequest(request) else null

    /**
     * Resolves the stored chat, then reuses a reader whose weak reference is still alive or builds
     * and caches a new one; returns null when no stored chat is known yet.
     */
    private fun findOrCreateReader(chatRequest: ChatRequest): ChatComponent? {
        ThreadUtils.requireMainThread()

        // The elvis chain stops at a cached entry, caches a database hit, and on a miss returns
        // null from the whole method.
        chatStorages[chatRequest]
            ?: findPersistentChat(chatRequest)?.also { chatStorages[chatRequest] = it }
            ?: return null

        // Safe to dereference because the chain above either found an entry or stored one.
        val chatStorage = chatStorages[chatRequest]!!
        return readerCache[chatStorage]?.get()
            ?: scopeReaderBuilder.bindStorage(chatStorage).also {
                readerCache[chatStorage] = WeakReference(it)
            }
    }

    /**
     * Suspends until observeComponent emits its first component.
     */
    suspend fun awaitChatComponent(request: ChatRequest): ChatComponent2 =
        observeComponent(request).first()

    /**
     * Each new user component replaces the previous chat component flow, since flatMapLatest
     * cancels the inner flow of the old one.
     */
    fun observeComponent(chatRequest: ChatRequest): Flow<ChatComponent2> =
        UserComponentFlows.componentFlow(userComponentHolder)
            .flatMapLatest { component -> component.chatRequestManager.chatComponentFlow(chatRequest) }
            .onEach {
                Assertions.assertLooper(logicLooper.get(), Looper.myLooper())
                mainHandler.post {
                    // Only an absent entry is filled, so the first stored chat recorded for a
                    // request is kept.
                    if (chatStorages[chatRequest] == null) {
                        chatStorages[chatRequest] = it.persistentChat()
                    }
                }
            }
            // The chat request manager and its components live on the logic looper, whatever the collector's thread.
            .flowOn(dispatchers.logic)

    fun observeChatStorage(chatRequest: ChatRequest): Flow<PersistentChat> =
        observeComponent(chatRequest)
            .map { it.persistentChat() }

    /**
     * Same user-component switching as observeComponent, but emits chat info results and leaves
     * the caches untouched.
     */
    fun observeComponentState(chatRequest: ChatRequest): Flow<Result2<ChatInfo, Error>> =
        UserComponentFlows.componentFlow(userComponentHolder)
            .flatMapLatest { component -> component.chatRequestManager.chatInfoFlow(chatRequest) }
            .flowOn(dispatchers.logic)

    fun getReader(chatRequest: ChatRequest): ChatComponent? {
        dispatchers.prepare()
        return findOrCreateReader(chatRequest)
    }

    fun bindComponent(chatRequest: ChatRequest, delegate: ComponentDelegate): Cancellable {
        ThreadUtils.requireMainThread()
        return userScopeBridge.createSubscription(ComponentListener(chatRequest, delegate))
    }

    /**
     * The block runs in the profile scope's coroutine context rather than the caller's.
     */
    suspend fun <T> withComponent(
        chatRequest: ChatRequest,
        block: suspend (ChatComponent2) -> T
    ): T = withContext(profileCoroutineScope.coroutineContext) {
        block.invoke(awaitChatComponent(chatRequest))
    }

    fun observeReader(chatRequest: ChatRequest, delegate: ReaderDelegate): Subscription2 {
        ThreadUtils.requireMainThread()
        // A reader that can already be resolved is handed over at once, ahead of the
        // scheduler-driven openReader calls.
        findOrCreateReader(chatRequest)?.let {
            delegate.onReaderReady(it)
        }

        return userScopeBridge.observeComponent(
            ReaderListener(chatRequest, delegate)
        )
    }

    private inner class ComponentListener(
        private val request: ChatRequest,
        private val delegate: ComponentDelegate
    ) : UserComponentScheduler.SubscriptionDelegate, ChatRequestManager.ChatComponentDelegate {
        /**
         * Captured when the listener is built on the main thread inside bindComponent; cancel must
         * come back on this same looper.
         */
        private val looper = Looper.myLooper()

        override fun createSubscription(component: AuthorizedComponent): Cancellable {
            Assertions.assertLooper(logicLooper.get(), Looper.myLooper())
            return component.chatRequestManager.subscribeWithDelegate(request, this)
        }

        override fun attachComponent(chatComponent: ChatComponent2): Cancellable {
            Assertions.assertLooper(logicLooper.get(), Looper.myLooper())
            return delegate.attachComponent(chatComponent)
        }

        override fun cancel() {
            Assertions.assertLooper(looper, Looper.myLooper())
            delegate.cancel()
        }
    }

    private inner class ReaderListener(
        private val request: ChatRequest,
        private val delegate: ReaderDelegate
    ) : UserComponentScheduler.ComponentObserver, ChatRequestManager.ChatComponentCallback {
        /**
         * The reader opened for the latest component, so that at most one is open at a time.
         */
        private var currentReader: Subscription2? = null

        override fun attach(component: AuthorizedComponent): Subscription2 {
            Assertions.assertLooper(logicLooper.get(), Looper.myLooper())
            return component.chatRequestManager.subscribeComponent(request, this)
        }

        override fun close() {
            ThreadUtils.requireMainThread()
            delegate.close()
        }

        /**
         * Errors are dropped after the looper check; the delegate is not told.
         */
        override fun onError(error: Error) {
            Assertions.assertLooper(logicLooper.get(), Looper.myLooper())
        }

        override fun onComponent(chatComponent: ChatComponent2) {
            Assertions.assertLooper(logicLooper.get(), Looper.myLooper())
            mainHandler.post {
                if (chatStorages[request] == null) {
                    chatStorages[request] = chatComponent.persistentChat()
                }
            }
            // The previous reader is closed before a new one opens, so a component swap never
            // leaves two open.
            currentReader?.close()
            currentReader = delegate.openReader(chatComponent)
        }

        /**
         * Clearing the field keeps a later onComponent from closing this reader a second time.
         */
        override fun onDetach() {
            Assertions.assertLooper(logicLooper.get(), Looper.myLooper())
            currentReader?.close()
            currentReader = null
        }
    }

    /**
     * attachComponent is called on the logic looper; the default cancel only checks that it runs
     * on the main thread.
     */
    interface ComponentDelegate {
        fun attachComponent(component: ChatComponent2): Cancellable

        fun cancel() {
            ThreadUtils.requireMainThread()
        }
    }

    /**
     * onReaderReady is called on the main thread with a cached or new reader, and openReader is
     * called on the logic looper for each component.
     */
    interface ReaderDelegate {
        fun onReaderReady(reader: ChatComponent) = Unit

        fun openReader(component: ChatComponent2): Subscription2

        fun close() {
            ThreadUtils.requireMainThread()
        }
    }
}
